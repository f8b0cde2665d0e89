/*
 * Opens or closes the import progress dialog of the manage contacts screen by posting a
 * ProgressDialogUpdater in import mode to the activity's UI thread.
 */
package app.ui.actions;

import phone.contacts.dialer.calls.activity.ManageContactsActivity;

public final class ImportProgressRunnable implements Runnable {
    // 0: show the progress dialog at zero, otherwise dismiss it
    public final int mode;
    public final ManageContactsActivity activity;
    public final int total;

    public ImportProgressRunnable(ManageContactsActivity manageContactsActivity, int total, int mode) {
        this.mode = mode;
        this.activity = manageContactsActivity;
        this.total = total;
    }

    @Override
    public final void run() {
        ManageContactsActivity manageContactsActivity;
        ProgressDialogUpdater progressDialogUpdater;
        switch (this.mode) {
            case 0: {
                manageContactsActivity = this.activity;
                int total = this.total;
                boolean dismiss = false;
                manageContactsActivity.getClass();
                // This opening call starts the bar at zero. For example, a total of 120 builds the
                // dialog with 0 of 120 shown, if no dialog exists yet.
                progressDialogUpdater = new ProgressDialogUpdater(manageContactsActivity, dismiss, total, 0, 0);
                manageContactsActivity.runOnUiThread(progressDialogUpdater);
                return;
            }
            default: {
                manageContactsActivity = this.activity;
                int total = this.total;
                // Progress is set equal to total, but with dismiss true the updater only closes
                // the dialog and never reads either value.
                int progress = total;
                boolean dismiss = true;
                manageContactsActivity.getClass();
                progressDialogUpdater = new ProgressDialogUpdater(manageContactsActivity, dismiss, total, progress, 0);
                manageContactsActivity.runOnUiThread(progressDialogUpdater);
            }
        }
    }
}
