package com.google.firebase.installations;

/** Stand-in for Firebase's FirebaseInstallationsRegistrar (not served here): a(container) makes its components; there are none here. */
public class FirebaseInstallationsRegistrar {
    public static Object a(components.DependencyContainer container) {
        return null;
    }
}
