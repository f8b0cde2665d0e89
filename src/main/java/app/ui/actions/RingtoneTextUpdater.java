/*
 * Runnable that sets RingtoneActivity's default-ringtone label to the given text. Action 0 also
 * makes the default-set icon visible, while any other action leaves the icon as it is. It updates
 * views, so it has to run on the UI thread.
 */
package app.ui.actions;

import android.view.View;

import phone.contacts.dialer.calls.activity.RingtoneActivity;

public final class RingtoneTextUpdater implements Runnable {
    public final int action;
    public final RingtoneActivity activity;
    public final String text;

    public RingtoneTextUpdater(RingtoneActivity activity, String text, int action) {
        this.action   = action;
        this.activity = activity;
        this.text     = text;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.defaultRingtoneName.setText(text);
                activity.defaultSetIcon.setVisibility(View.VISIBLE);
                return;
            default:
                activity.defaultRingtoneName.setText(text);
                return;
        }
    }
}
