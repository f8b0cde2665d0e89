package a3;

import android.content.res.Resources;

/** Stand-in for Glide's ResourceLoader; compile-only, never made at run time. */
public class n_2 implements z_2 {
    public n_2(Resources resources, Object loader) {
    }
}
