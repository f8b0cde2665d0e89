package adlog;

import android.util.Log;

/** Stand-in for Google Mobile Ads' client logger (not served here); error logs, checkLevel = isLoggable. */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static boolean checkLevel(int level) {
        return Log.isLoggable(TAG, level);
    }
}
