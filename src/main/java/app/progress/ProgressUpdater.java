package app.progress;

import app.billing.ProgressDialogTask;
import phone.contacts.dialer.calls.activity.MoveContactActivity;

/**
 * The move-contacts screen's progress dialog, on the UI thread: shown while contacts are moved to
 * another account (done false) and closed once they are (done true).
 */
public final class ProgressUpdater implements Runnable {

    public final MoveContactActivity activity;
    public final boolean done;
    public final int mode;

    public ProgressUpdater(MoveContactActivity activity, boolean done, int mode) {
        this.activity = activity;
        this.done = done;
        this.mode = mode;
    }

    @Override
    public void run() {
        new ProgressDialogTask(activity, done, mode, 1).run();
    }
}
