package ads.core;

import android.os.Build;

/** Stand-in for Google Mobile Ads' ExoPlayer copy of Util (not served here): a = SDK_INT. */
public final class ks0 {
    public static final int a = Build.VERSION.SDK_INT;

    private ks0() {
    }
}
