package ads.core;

import android.content.Context;
import com.google.android.gms.ads.AdSize;

/** Stand-in for Google Mobile Ads' banner loader: i loads; compile-only, never made at run time. */
public class sn {
    public sn(Context context, AdSize size, Object request, int kind) {
    }

    public void i(q5.n3_2 listener) {
    }
}
