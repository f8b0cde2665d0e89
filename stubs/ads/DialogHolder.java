package ads;

import android.app.Dialog;

/** Stand-in for the ad plugin's loading-dialog holder (not served here): the dialog shown while an ad loads. */
public final class DialogHolder {
    public static Dialog dialog;

    private DialogHolder() {
    }
}
