package startup;

import java.util.List;

import app.ui.actions.ProgressDialogUpdater;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;

/** The recycle bin restore's progress, on the UI thread: progress contacts of the list's size are back. */
public final class ProgressUpdate implements Runnable {

    public final RecycleBinActivity activity;
    public final int progress;
    public final List list;
    public final int kind;

    public ProgressUpdate(RecycleBinActivity activity, int progress, List list, int kind) {
        this.activity = activity;
        this.progress = progress;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ProgressDialogUpdater(activity, false, list.size(), progress, 1).run();
    }
}
