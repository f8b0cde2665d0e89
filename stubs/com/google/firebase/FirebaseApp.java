package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Stand-in for Firebase's FirebaseApp (not served here); only Remote Config is there. */
public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private final RemoteConfigComponent remoteConfig = new RemoteConfigComponent();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** The component of that type, or null: only RemoteConfigComponent is registered. */
    @SuppressWarnings("unchecked")
    public final <T> T get(Class<T> type) {
        return type == RemoteConfigComponent.class ? (T) remoteConfig : null;
    }
}
