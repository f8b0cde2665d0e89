package app.contacts.ui;

import android.view.View;

/**
 * The mode only decides whether a long press is swallowed. Returning true means no click follows
 * it.
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    private final int mode;

    // Modes 0 to 3 consume the long press, any other mode lets it pass
    @Override
    public final boolean onLongClick(View v) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }


    public ConsumeLongClickListener(int mode) {
        this.mode = mode;
    }
}
