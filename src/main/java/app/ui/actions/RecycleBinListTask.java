/*
 * Runnable for RecycleBinActivity; the action code decides how the given list is used. Code 0
 * shows the list, and code 1 treats it as ids to delete. Codes 2 and above use only its size to
 * drive ProgressDialogUpdater. Codes 1 and above-2 start TaskRunnable action 27 on a new
 * single-thread executor.
 */
package app.ui.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.broadcast.TaskRunnable;
import app.tasks.DispatchTask;

import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class RecycleBinListTask implements Runnable{
    public final int action;
    public final RecycleBinActivity activity;
    public final List items;

    public RecycleBinListTask(int action, List items, RecycleBinActivity activity) {
        this.action =action;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // This branch changes views, so it belongs on the main thread. An empty list shows
                // the empty layout and hides the three-dot icon; a non-empty list does the
                // reverse.
                activity.adapter.submitList(items);
                if (items.isEmpty()) {
                    activity.emptyDataLayout.setVisibility(View.VISIBLE);
                    activity.threeDotIcon.setVisibility(View.GONE);
                } else {
                    activity.emptyDataLayout.setVisibility(View.GONE);
                    activity.threeDotIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // The delete runs on the calling thread before the follow-up work. DispatchTask 23
                // is posted to the main looper so it runs on the UI thread whatever thread this
                // runs on.
                Databasehelper.getInstance(activity).categoryDao().deleteByIds(items);
                Executor databaseExecutor = Executors.newSingleThreadExecutor();
                databaseExecutor.execute(new TaskRunnable(activity, 27, databaseExecutor));
                new Handler(Looper.getMainLooper()).post(new DispatchTask(23, activity));
                break;
            case 2:
                int filteredListSize = items.size();
                activity.runOnUiThread(new ProgressDialogUpdater(activity, false, filteredListSize, 0, 1));
                break;
            default:
                // Both counts come from the same list, so the updater gets equal values, e.g. 5
                // and 5.
                int filteredListSize1 = items.size();
                int selectedContactListSize = items.size();
                activity.runOnUiThread(new ProgressDialogUpdater(activity, true, selectedContactListSize, filteredListSize1, 1));
                activity.updateSelectionMode(0);
                Executor databaseExecutor1 = Executors.newSingleThreadExecutor();
                databaseExecutor1.execute(new TaskRunnable(activity, 27, databaseExecutor1));
                break;
        }
    }
}
