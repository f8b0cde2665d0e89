/*
 * Click listener for the label pickers in number-edit rows. It first asks the edit screen to hide
 * the keyboard, then posts a LabelPopupRunnable to the main looper 300 ms later, passing along the
 * adapter, the row holder and its position. The kind set at construction picks the runnable's
 * variant: 0 passes 0 and any other value passes 1.
 */
package app.contacts.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;

public final class DelayedClickListener implements View.OnClickListener {
    public final int kind;
    public final NumberAdapter adapter;
    public final NumberEditHolder item;
    public final int position;

    public DelayedClickListener(NumberAdapter adapter, NumberEditHolder item, int pos, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int i = this.position;
        final NumberEditHolder item = this.item;
        final NumberAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // adapter.editListener must be a NewAddUpdateScreenActivity, or this cast throws
                // ClassCastException.
                NewAddUpdateScreenActivity activity = (NewAddUpdateScreenActivity) adapter.editListener;
                activity.hideKeyboard();
                new Handler(Looper.getMainLooper()).postDelayed(new LabelPopupRunnable(adapter, item, i, 0), 300);
                break;
            default:
                NewAddUpdateScreenActivity activity1 = (NewAddUpdateScreenActivity) adapter.editListener;
                activity1.hideKeyboard();
                new Handler(Looper.getMainLooper()).postDelayed(new LabelPopupRunnable(adapter, item, i, 1), 300);
                break;
        }
    }
}
