/*
 * Click handler for the delete-confirmation dialog. Action 0 dismisses the dialog and runs
 * DeleteContactsTask step 0 on a new single-thread executor. Any other action cancels: it clears
 * the shared selection list, ends the action mode and dismisses the dialog.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.broadcast.ClearClickListener;
import app.dialer.ui.ContactsFragment;

import phone.contacts.dialer.calls.activity.MainActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ClearClickListener activity;
    public final Dialog dialog;

    public DialogClickListener(ClearClickListener activity, Dialog dialog, int action) {
        this.action   = action;
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ClearClickListener listener = activity;
                dialog.dismiss();
                ExecutorService pool = Executors.newSingleThreadExecutor();
                pool.execute(new DeleteContactsTask(listener, 0));
                // shutdown accepts no further tasks but lets the queued deletion finish, after
                // which the executor's thread ends.
                pool.shutdown();
                return;
            default:
                ClearClickListener owner = activity;
                // The static list is cleared first, so any code that runs when the action mode
                // finishes sees no selection.
                ContactsFragment.selectedList.clear();
                ((MainActivity) owner.target).selectionHelper.actionMode.finish();
                dialog.dismiss();
                return;
        }
    }
}
