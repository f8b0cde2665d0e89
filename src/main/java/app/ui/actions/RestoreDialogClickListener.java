/*
 * Handles the two buttons of the restore confirmation dialog built by RecycleBinClickListener.
 * Action 0 dismisses the dialog, then runs TaskRunnable action 28 with an AtomicInteger starting
 * at 0 on a single-thread executor. Other actions leave selection mode and dismiss.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.broadcast.TaskRunnable;

import phone.contacts.dialer.calls.activity.RecycleBinActivity;

public final class RestoreDialogClickListener implements View.OnClickListener {
    public final RecycleBinActivity activity;
    public final int action;
    public final Dialog dialog;

    public RestoreDialogClickListener(RecycleBinActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();

                AtomicInteger atomicInteger = new AtomicInteger(0);
                ExecutorService databaseExecutor = Executors.newSingleThreadExecutor();
                databaseExecutor.execute(new TaskRunnable(activity, 28, atomicInteger));
                // shutdown lets the queued task finish and then frees the thread. It does not
                // wait, so onClick returns at once.
                databaseExecutor.shutdown();
                break;
            case 1:
                activity.updateSelectionMode(0);
                dialog.dismiss();
                break;
            default:
                activity.updateSelectionMode(0);
                dialog.dismiss();
                break;
        }
    }
}
