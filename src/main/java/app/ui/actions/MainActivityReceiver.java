/*
 * Broadcast receiver tied to MainActivity, whose behavior is chosen by the action code. Action 0
 * reloads data in the background, 1 shows or hides the bottom navigation and related controls
 * based on a BOTTOM_NAV_ACTION extra, 2 refreshes the selection state, and 3 starts an init task
 * and re-checks permissions. Any other code requests CALL_PHONE. Case 1 reads ContactsFragment's
 * static search field and selection list to decide what the first page shows.
 */
package app.ui.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialer.ui.ContactsFragment;
import app.tasks.DispatchTask;

import androidx.core.app.ActivityCompat;

import phone.contacts.dialer.calls.activity.MainActivity;

public final class MainActivityReceiver extends BroadcastReceiver {
    public final int action;
    public final MainActivity activity;

    public MainActivityReceiver(MainActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (action) {
            case 0:
                activity.loadDataInBackground();
                return;
            case 1:
                View view;
                // Senders must include the BOTTOM_NAV_ACTION extra. close_nav hides the
                // navigation, and any other value shows it.
                if (intent.getStringExtra("BOTTOM_NAV_ACTION").equals("close_nav")) {
                    activity.bottomNavigation.setVisibility(View.GONE);
                    activity.runOnUiThread(new DispatchTask(18, this));
                    activity.divider.setVisibility(View.GONE);
                    activity.fabButton.setVisibility(View.GONE);
                    // On the first page, an open search field hides everything. An empty selection
                    // returns early and leaves the delete layout unchanged, and a non-empty
                    // selection shows the delete layout.
                    if (activity.viewPager.getCurrentItem() == 0) {
                        if (ContactsFragment.et.isShown()) {
                            activity.deleteBtnLayout.setVisibility(View.GONE);
                            activity.bottomNavigation.setVisibility(View.GONE);
                            activity.fabButton.setVisibility(View.GONE);
                            return;
                        } else if (ContactsFragment.selectedList.isEmpty()) {
                            return;
                        } else {
                            view = activity.deleteBtnLayout;
                            view.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else {
                    activity.bottomNavigation.setVisibility(View.VISIBLE);
                    activity.divider.setVisibility(View.VISIBLE);
                    // Showing on the first page restores the FAB, the delete layout and the
                    // navigation, then returns before the delete layout could be hidden below.
                    if (activity.viewPager.getCurrentItem() == 0) {
                        activity.fabButton.setVisibility(View.VISIBLE);
                        activity.deleteBtnLayout.setVisibility(View.VISIBLE);
                        view = activity.bottomNavigation;
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    activity.fabButton.setVisibility(View.GONE);
                }
                // Reached only when the current page is not the first one, whether the navigation
                // is being closed or shown; the delete layout belongs to the first page.
                activity.deleteBtnLayout.setVisibility(View.GONE);
                return;
            case 2:
                activity.updateSelectionState();
                return;
            case 3:
                // The init task runs on its own thread while the permission check and the pager
                // refresh continue here.
                new Thread(new MainAppInitTask(activity, 2)).start();
                activity.checkAndRequestPermissions();
                activity.pagerAdapter.notifyDataSetChanged();
                activity.pagerAdapter.notifyDataSetChanged();
                return;
            default:
                // 3939 identifies this request in the activity's permission-result callback.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 3939);
                return;
        }
    }
}
