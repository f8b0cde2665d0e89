package app.click;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a click coming sooner than the given time after the last one. */
public abstract class SafeClickListener implements View.OnClickListener {

    private final long intervalMs;
    private long lastClick;

    protected SafeClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMs) {
            return;
        }
        lastClick = now;
        onSafeClick(v);
    }
}
