/*
 * Forwards one progress step of a contact import to the UI thread. It packs the activity, the
 * count done so far and the total into a ProgressDialogUpdater in import mode with dismiss false.
 * That updater builds the dialog on first use and only updates the bar and text after that.
 */
package app.ui.actions;

import phone.contacts.dialer.calls.activity.ManageContactsActivity;

public final class ImportProgressPoster implements Runnable {
    public final ManageContactsActivity activity;
    public final int progress;
    public final int total;

    public ImportProgressPoster(ManageContactsActivity manageContactsActivity, int progress, int total) {
        this.activity = manageContactsActivity;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        ManageContactsActivity manageContactsActivity = this.activity;
        int progress = this.progress;
        int total = this.total;
        manageContactsActivity.getClass();
        manageContactsActivity.runOnUiThread(new ProgressDialogUpdater(manageContactsActivity, false, total, progress, 0));
    }
}
