package callui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import phone.contacts.dialer.calls.activity.CallScreenActivity;

/** The call screen's settings (such as "disable_proximity"), read from the default preferences. */
public final class CallStateWatcher {
    public final int kind;
    public final CallScreenActivity activity;
    public final SharedPreferences preferences;

    public CallStateWatcher(CallScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }
}
