/*
 * Closes the speed-dial picker on any click. The picker sets no result here, so its caller gets
 * nothing back.
 */
package listeners;

import android.view.View;

import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;

/** The back arrow of the speed-dial contact picker: closes it. */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final SpeedDialSelectNumberActivity activity;

    public BackClickListener(int kind, SpeedDialSelectNumberActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
