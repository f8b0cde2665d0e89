/*
 * Turns a label choice from a popup into label text and hands it to NumberAdapter.applyLabel
 * together with the target view and row position. The modes are laid out as LabelPopupRunnable
 * assigns them: 0 to 3 for the e-mail popup and 4 to 12 for the phone popup.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.TextView;

import phone.contacts.dialer.calls.R;

public final class LabelClickListener implements View.OnClickListener {
    private final NumberAdapter owner;
    private final TextView view;
    private final int position;
    // 0-3: e-mail labels, 4-12: phone number labels
    private final int mode;

    @Override
    public final void onClick(View v) {
        NumberAdapter adapter = this.owner;
        TextView target = this.view;
        int pos = this.position;
        String label;
        switch (this.mode) {
            // Several modes share a string: 0 and 5 are work, 1 and 6 are home, and 2 and 11 are
            // Other.
            case 0:
                label = adapter.context.getString(R.string.work);
                break;
            case 1:
                label = adapter.context.getString(R.string.home);
                break;
            case 2:
                label = adapter.context.getString(R.string.Other);
                break;
            case 3:
                label = adapter.context.getString(R.string.Custom);
                break;
            case 4:
                label = adapter.context.getString(R.string.mobile);
                break;
            case 5:
                label = adapter.context.getString(R.string.work);
                break;
            case 6:
                label = adapter.context.getString(R.string.home);
                break;
            case 7:
                label = adapter.context.getString(R.string.Main);
                break;
            case 8:
                label = adapter.context.getString(R.string.Workfax);
                break;
            case 9:
                label = adapter.context.getString(R.string.homwfax);
                break;
            case 10:
                label = adapter.context.getString(R.string.Pager);
                break;
            case 11:
                label = adapter.context.getString(R.string.Other);
                break;
            // Mode 12, and any value not matched above, gives Custom.
            default:
                label = adapter.context.getString(R.string.Custom);
                break;
        }
        // The string is resolved from the adapter's context at tap time, so it follows the current
        // locale.
        adapter.applyLabel(target, label, pos);

    }


    public LabelClickListener(NumberAdapter owner, TextView view, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.position = position;
    }
}
