package fetch;

import android.content.SharedPreferences;

/** Stand-in for Firebase Remote Config's ConfigMetadataClient (not served here): its lock and preferences. */
public class FetchMetadata {
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public FetchMetadata(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
