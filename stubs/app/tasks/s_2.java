package app.tasks;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * Stand-in for Firebase Messaging's SharedPreferencesQueue (not served here): u preferences, v the
 * queue, w its key, x the separator.
 */
public class s_2 {
    public final SharedPreferences u;
    public final ArrayDeque<String> v = new ArrayDeque<>();
    public final String w;
    public final String x;

    public s_2(SharedPreferences prefs, String key, String separator) {
        this.u = prefs;
        this.w = key;
        this.x = separator;
    }

    /** An unidentified step of the merged class (DispatchTask kind 2); the queue is never used here. */
    public final void b() {
    }
}
