package app.ui.actions;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.DispatchTask;
import phone.contacts.dialer.calls.activity.MoveContactActivity;

/** The move-contacts screen's buttons: 0 moves the chosen contacts to the picked account off the main thread, 1 goes back. */
public final class MoveClickListener implements View.OnClickListener {

    public final MoveContactActivity activity;
    public final int kind;

    public MoveClickListener(MoveContactActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.finish();
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchTask(20, activity));
        executor.shutdown();
    }
}
