package ads.core;

import android.content.Context;

/** Stand-in for Google Mobile Ads' flags: a loads them, K8 one flag; compile-only, never made at run time. */
public class ie {
    public static ConfigFlag K8;

    public static void a(Context context) {
    }
}
