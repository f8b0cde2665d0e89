package app.dialer.ui;

import android.view.View;

/** A long press on dial pad key 2 to 9 calls the contact set for that speed-dial number. */
public final class RecentClickListener implements View.OnLongClickListener {

    public final RecentsFragment fragment;
    public final int digit;

    public RecentClickListener(RecentsFragment fragment, int digit) {
        this.fragment = fragment;
        this.digit = digit;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.handleSpeedDialNumber(digit);
        return true;
    }
}
