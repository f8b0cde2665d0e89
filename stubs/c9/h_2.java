package c9;

import java.util.concurrent.Callable;

/** Stand-in for Firebase Remote Config's setConfigSettingsAsync task (not served here): stores the settings on the config. */
public class h_2 implements Callable<Void> {
    public final t9.b_2 config;
    public final int kind;
    public final y0.x_2 settings;

    public h_2(t9.b_2 config, int kind, y0.x_2 settings) {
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
