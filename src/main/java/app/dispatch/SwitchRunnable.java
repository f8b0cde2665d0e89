/*
 * Runs one of five small actions on the UI side, chosen by kind. Kind 0 only reads a static field
 * of the alarm broadcast receiver. Kinds 1 to 3 read an activity constant and clear the
 * external-activity flag. Any other kind scrolls the contacts search list back to its first item.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.RingtoneActivity;

import app.ads.ActivityFlags;
import app.dialer.ui.ContactsFragment;

public final class SwitchRunnable implements Runnable {
    public final int kind;

    public SwitchRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                int noAction = ManageContactsActivity.NO_ACTION;
                // Clearing the flag is the only effect of kinds 1, 2 and 3.
                ActivityFlags.externalActivityLaunched = false;
                return;
            case 2:
                int selectDefault = RingtoneActivity.SELECT_DEFAULT;
                ActivityFlags.externalActivityLaunched = false;
                return;
            case 3:
                int ringtoneSelect = RingtoneActivity.SELECT_DEFAULT;
                ActivityFlags.externalActivityLaunched = false;
                return;
            default:
                // The static searchRecyclerView must be set before this runs, or the call throws
                // NullPointerException.
                ContactsFragment.searchRecyclerView.scrollToPosition(0);
                return;
        }
    }
}
