package workers;

import android.view.View;

import callback.BlockedCountCallback;

import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.ContactNumber;

/**
 * Hands a count or id found off the main thread back to a screen. Kind 2: the profile's number of
 * recent-call rows (the delete-recent action shows only when there are some). Kind 3, off the main
 * thread: a contact picked for a button number past the ten speed-dial slots, i.e. from the block
 * list's add button; its numbers are blocked, then the picker closes and the list reloads. Kind 4:
 * the blocked-number count for the settings page.
 */
public final class BlockedCountPoster implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public BlockedCountPoster(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ProfileUpdateActivity) target).deleteRecentView.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
                break;
            case 3: {
                SpeedDialSelectNumberActivity activity = (SpeedDialSelectNumberActivity) target;
                for (ContactNumber number : Databasehelper.getInstance(activity).categoryDao().getContactById(value).getNumber()) {
                    activity.blockNumber(number.getUserNumber());
                }
                activity.runOnUiThread(activity::finish);
                break;
            }
            default:
                ((BlockedCountCallback) target).onCount(value);
                break;
        }
    }
}
