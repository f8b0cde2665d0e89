package compat;

import android.app.Activity;
import android.app.KeyguardManager;

/** Calls made only on API 26 and up, kept apart so older devices never resolve them. */
public final class DateFormatHelper {
    private DateFormatHelper() {
    }

    /** Asks the system to dismiss the keyguard so the call screen shows over the lock screen. */
    public static void dismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
