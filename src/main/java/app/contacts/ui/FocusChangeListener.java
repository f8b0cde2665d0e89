/*
 * Turns focus changes into codes for the adapter's typeListener. Owner id 0 reports 1 on gaining
 * focus and 0 on losing it; any other id reports 2 and 3.
 */
package app.contacts.ui;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int ownerId;
    public final NumberAdapter owner;

    public FocusChangeListener(NumberAdapter owner, int ownerId) {
        this.ownerId = ownerId;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int ownerId = this.ownerId;
        switch (ownerId) {
            case 0:
                owner.typeListener.onFocusStateChanged(z ? 1 : 0);
                break;
            default:
                owner.typeListener.onFocusStateChanged(z ? 2 : 3);
                break;
        }
    }
}
