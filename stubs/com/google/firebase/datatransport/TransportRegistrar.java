package com.google.firebase.datatransport;

/** Stand-in for Firebase's TransportRegistrar (not served here): a(container) makes its components; there are none here. */
public class TransportRegistrar {
    public static Object a(components.DependencyContainer container) {
        return null;
    }
}
