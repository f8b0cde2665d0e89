package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a panel stop there and never reach the views behind it (kind 2 the recents dial pad,
 * kind 3 MainActivity's delete bar).
 */
public final class TouchHandler implements View.OnTouchListener {

    public final int kind;
    public final Object owner;

    public TouchHandler(int kind) {
        this(kind, null);
    }

    public TouchHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
