package com.google.firebase.abt.component;

/** Stand-in for Firebase's AbtRegistrar (A/B testing) (not served here): a(container) makes its components; there are none here. */
public class AbtRegistrar {
    public static Object a(components.DependencyContainer container) {
        return null;
    }
}
