package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here). There is no Remote
 * Config server: a fetch completes as failed, as offline, and nothing is activated, so the app keeps
 * its defaults; every key reads as Remote Config's default.
 */
public class FirebaseRemoteConfig {
    /** The executor settings are applied on; here the caller's thread. */
    public final Executor b = Runnable::run;
    public FirebaseRemoteConfigSettings settings;

    public final Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("No Remote Config server here."));
    }

    /** False, the default. */
    public final boolean getBoolean(String key) {
        return false;
    }

    /** "", the default. */
    public final String getString(String key) {
        return "";
    }
}
