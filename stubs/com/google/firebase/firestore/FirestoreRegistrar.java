package com.google.firebase.firestore;

/** Stand-in for Firebase's FirestoreRegistrar (not served here): a(container) makes its components; there are none here. */
public class FirestoreRegistrar {
    public static Object a(components.DependencyContainer container) {
        return null;
    }
}
