package perf;

import android.content.SharedPreferences;

/** Stand-in for Firebase Performance's DeviceCacheManager (not served here): its preferences, opened lazily. */
public class PrefsHolder {
    public volatile SharedPreferences sharedPreferences;
}
