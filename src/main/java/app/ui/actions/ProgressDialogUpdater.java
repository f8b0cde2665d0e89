/*
 * Shows, updates or closes a progress dialog and is posted to the UI thread through runOnUiThread.
 * Mode 0 works on ManageContactsActivity.dialog with the Import_contacts title. Any other mode
 * works on RecycleBinActivity.confirmDialog with the Contacts_being_restored title, and both
 * branches follow the same steps. The dialog field is the shared state: null means no dialog yet,
 * so the first non-dismiss call builds and shows one. Later calls only move the bar and rewrite
 * the text, until a dismiss call closes the dialog and sets the field back to null.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;

public final class ProgressDialogUpdater implements Runnable {
    // 0: contact import, otherwise recycle bin restore
    public final int mode;
    public final BaseActvitiy activity;
    // true dismisses the dialog, false shows or updates it
    public final boolean flag;
    /**
     * Maximum of the bar, applied only when the dialog is first built.
     */
    public final int total;
    /**
     * Count done so far, used by both modes for the bar and the text.
     */
    public final int importProgress;

    public ProgressDialogUpdater(BaseActvitiy baseActvitiy, boolean flag, int total, int importProgress, int mode) {
        this.mode = mode;
        this.activity = baseActvitiy;
        this.flag = flag;
        this.total = total;
        this.importProgress = importProgress;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                BaseActvitiy baseActvitiy = this.activity;
                boolean dismiss = this.flag;
                int total = this.total;
                int progress = this.importProgress;
                // The activity must be a RecycleBinActivity for this mode, or the cast throws.
                RecycleBinActivity recycleBinActivity = (RecycleBinActivity) baseActvitiy;
                if (dismiss) {
                    Dialog shownDialog = recycleBinActivity.confirmDialog;
                    // With no dialog, or one that is not showing, break leaves the switch and run
                    // ends. The field keeps whatever it held.
                    if (shownDialog == null || !shownDialog.isShowing()) break;
                    recycleBinActivity.confirmDialog.dismiss();
                    // Clearing the field lets the next non-dismiss call build a fresh dialog.
                    recycleBinActivity.confirmDialog = null;
                    return;
                }
                Dialog currentDialog = recycleBinActivity.confirmDialog;
                if (currentDialog == null) {
                    // The layout is inflated without a parent; the dialog is then built around it
                    // with setView.
                    View view = LayoutInflater.from(recycleBinActivity).inflate(R.layout.delete_progressbar_dialog, null, false);
                    recycleBinActivity.confirmDialog = new AlertDialog.Builder(recycleBinActivity).setView(view).create();
                    TextView loaderTittle = view.findViewById(R.id.loader_tittle);
                    loaderTittle.setText((CharSequence) recycleBinActivity.getString(R.string.Contacts_being_restored));
                    ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                    TextView textView = view.findViewById(R.id.progress_text);
                    // Max is set only here, when the dialog is built. Later calls change only the
                    // progress, so a changed total shows in the text but not in the bar's maximum.
                    progressBar.setMax(total);
                    progressBar.setProgress(progress);
                    String progressText = recycleBinActivity.getString(R.string.import_progress, new Object[]{progress, total});
                    textView.setText((CharSequence) progressText);
                    // The dialog is not cancelable, so back presses and outside taps cannot close
                    // it; only a dismiss call does.
                    recycleBinActivity.confirmDialog.setCancelable(false);
                    // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                    // background shows.
                    recycleBinActivity.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    recycleBinActivity.confirmDialog.show();
                    // The width is 90 percent of the screen, cut to an int; for example 1080 px
                    // gives 972. The -2 is WRAP_CONTENT for the height. This is applied after
                    // show().
                    recycleBinActivity.confirmDialog.getWindow().setLayout((int)((double)recycleBinActivity.getResources().getDisplayMetrics().widthPixels * 0.9), -2);
                    return;
                }
                // Views are looked up in the dialog on every update. A missing bar or text view is
                // skipped instead of throwing.
                ProgressBar progressBar = (ProgressBar)currentDialog.findViewById(R.id.progress_bar);
                TextView textView = (TextView)recycleBinActivity.confirmDialog.findViewById(R.id.progress_text);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                if (textView == null) return;
                String progressText = recycleBinActivity.getString(R.string.import_progress, new Object[]{progress, total});
                textView.setText(progressText);
                return;
            }
            case 0: {
                BaseActvitiy baseActvitiy = this.activity;
                boolean dismiss = this.flag;
                int total = this.total;
                int progress = this.importProgress;
                // The activity must be a ManageContactsActivity for this mode, or the cast throws.
                ManageContactsActivity manageContactsActivity = (ManageContactsActivity) baseActvitiy;
                if (dismiss) {
                    Dialog shownDialog = manageContactsActivity.dialog;
                    // This follows the same dismiss rule as the restore branch: nothing happens
                    // unless a dialog exists and is showing.
                    if (shownDialog == null) return;
                    if (!shownDialog.isShowing()) return;
                    manageContactsActivity.dialog.dismiss();
                    manageContactsActivity.dialog = null;
                    return;
                }
                Dialog currentDialog = manageContactsActivity.dialog;
                // The first call builds the dialog with the same steps as the restore branch; only
                // the title string differs.
                if (currentDialog == null) {
                    View view = LayoutInflater.from(manageContactsActivity).inflate(R.layout.delete_progressbar_dialog, null, false);
                    manageContactsActivity.dialog = new AlertDialog.Builder(manageContactsActivity).setView(view).create();
                    TextView loaderTittle = (TextView)view.findViewById(R.id.loader_tittle);
                    loaderTittle.setText((CharSequence)manageContactsActivity.getString(R.string.Import_contacts));
                    ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
                    TextView textView = (TextView)view.findViewById(R.id.progress_text);
                    progressBar.setMax(total);
                    progressBar.setProgress(progress);
                    String progressText = manageContactsActivity.getString(R.string.import_progress, progress, total);
                    textView.setText((CharSequence)progressText);
                    manageContactsActivity.dialog.setCancelable(false);
                    manageContactsActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    manageContactsActivity.dialog.show();
                    manageContactsActivity.dialog.getWindow().setLayout((int)((double)manageContactsActivity.getResources().getDisplayMetrics().widthPixels * 0.9), -2);
                    return;
                }
                ProgressBar progressBar = (ProgressBar)currentDialog.findViewById(R.id.progress_bar);
                TextView textView = (TextView)manageContactsActivity.dialog.findViewById(R.id.progress_text);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                if (textView != null) {
                    String progressText = manageContactsActivity.getString(R.string.import_progress, new Object[]{progress, total});
                    textView.setText((CharSequence)progressText);
                }
                return;
            }
        }
    }
}
