package com.google.firebase.perf;

/** Stand-in for Firebase's FirebasePerfRegistrar (not served here): a(container) makes its components; there are none here. */
public class FirebasePerfRegistrar {
    public static Object a(components.DependencyContainer container) {
        return null;
    }
}
