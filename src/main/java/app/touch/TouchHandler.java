package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Touches on a panel (kind 2: the recents dial pad) stop there and never reach the list behind it. */
public final class TouchHandler implements View.OnTouchListener {

    public final int kind;

    public TouchHandler(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
