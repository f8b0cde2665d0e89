package ads.loader;

import android.content.Context;

/** Stand-in for a Google Mobile Ads internal task (ContactClickListener2 kind 4, a library inside; not served here): its context and settings' host; compile-only, never made at run time. */
public abstract class ConnectionTask {
    public Context context;
    public Settings settings;

    /** Its settings: the host. */
    public abstract static class Settings {
        public String host;
    }
}
