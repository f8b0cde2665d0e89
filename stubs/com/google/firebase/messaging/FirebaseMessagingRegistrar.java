package com.google.firebase.messaging;

/** Stand-in for Firebase's FirebaseMessagingRegistrar (not served here): a(container) makes its components; there are none here. */
public class FirebaseMessagingRegistrar {
    public static Object a(components.DependencyContainer container) {
        return null;
    }
}
