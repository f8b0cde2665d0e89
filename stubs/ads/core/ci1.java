package ads.core;

import android.os.Handler;

/** Stand-in for a Google Mobile Ads internal (ExoPlayer copy) component with a handler (not served here): b its handler. */
public class ci1 {
    public final Handler b;

    public ci1(Handler handler) {
        this.b = handler;
    }
}
