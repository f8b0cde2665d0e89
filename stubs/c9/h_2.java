package c9;

import java.util.concurrent.Callable;

/** Stand-in for Firebase Remote Config's setConfigSettingsAsync task (not served here): stores the settings on the config. */
public class h_2 implements Callable<Void> {
    public final com.google.firebase.remoteconfig.FirebaseRemoteConfig config;
    public final int kind;
    public final com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings;

    public h_2(com.google.firebase.remoteconfig.FirebaseRemoteConfig config, int kind, com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
