/*
 * Runnable, posted to the main thread, that drives a modal progress dialog on a BaseActvitiy; kind
 * chooses the branch and target is the object it acts on. The activity's alertDialog field is the
 * shared state between calls. The non-dismissing path builds a new dialog, titles it by mode and
 * stores it there. A later task with show set dismisses whatever that field holds and clears it,
 * so a show call must precede its dismiss for anything to close.
 */
package app.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Objects;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;

public final class ProgressDialogTask implements Runnable {

    public final int kind;

    public final Object target;

    public final int mode;

    // When set, the current dialog is dismissed instead of shown.
    public final boolean show;

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;

        switch (i) {

            case 0:

                PurchaseNotifier purchaseNotifier = (PurchaseNotifier) obj;

                for (Iterator it = purchaseNotifier.listeners.iterator(); it.hasNext(); ) {

                    a8.l_2.r(it.next());
                    throw null;
                }
                return;
            default:

                BaseActvitiy baseActvitiy = (BaseActvitiy) obj;
                if (this.show) {
                    // Dismissal happens only when a dialog exists and is showing; a dialog that
                    // was created but is not showing keeps its reference in the field.
                    Dialog dialog = baseActvitiy.alertDialog;
                    if (dialog != null && dialog.isShowing()) {
                        baseActvitiy.alertDialog.dismiss();
                        baseActvitiy.alertDialog = null;
                    }
                } else {
                    int defaultFlag = BaseActvitiy.DEFAULT_FLAG;
                    baseActvitiy.getClass();
                    // Inflating with a null root and attachToRoot false ignores the layout root's
                    // own layout params; the window width is set explicitly below instead.
                    View inflate = LayoutInflater.from(baseActvitiy).inflate(R.layout.delete_progressbar_dialog, null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActvitiy);
                    builder.setView(inflate);
                    baseActvitiy.alertDialog = builder.create();
                    TextView textView = (TextView) inflate.findViewById(R.id.loader_tittle);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.progress_text);
                    // Example: mode 0 titles "Recents being deleted" and mode 1 "Contacts being
                    // deleted", both hiding progress_text (8 is View.GONE). Any other value titles
                    // "Contacts being restored" and leaves progress_text visible.
                    int i2 = this.mode;
                    if (i2 == 0) {
                        textView.setText(R.string.Recents_being_deleted);
                        textView2.setVisibility(8);
                    } else if (i2 == 1) {
                        textView.setText(R.string.Contacts_being_deleted);
                        textView2.setVisibility(8);
                    } else {
                        textView.setText(R.string.Contacts_being_restored);
                    }
                    // Not cancelable, so back press or an outside tap cannot close it; only a task
                    // with show set removes it.
                    baseActvitiy.alertDialog.setCancelable(false);
                    Window window = baseActvitiy.alertDialog.getWindow();
                    // Fails fast with NullPointerException if the dialog has no window, before the
                    // background is set.
                    Objects.requireNonNull(window);
                    // Color 0 is fully transparent, so only the inflated layout's own background
                    // is visible.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    baseActvitiy.alertDialog.show();
                    // Width becomes 90% of the screen width in pixels, truncated, e.g. 1080 px
                    // gives 972 px; -2 is WRAP_CONTENT for the height.
                    baseActvitiy.alertDialog.getWindow().setLayout((int) (baseActvitiy.getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
                }
                return;
        }
    }

    /**
     * Parameter order differs from field order: callers pass (target, show, mode, kind).
     * PurchaseNotifier.dispatchProgress, for example, passes itself as target with kind 0.
     */
    public ProgressDialogTask(Object target, boolean show, int mode, int kind) {
        this.kind = kind;
        this.target = target;
        this.show = show;
        this.mode = mode;
    }
}
