package l4;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;

/**
 * Stand-in for Google Mobile Ads' internal settings manager behind MobileAds (not served here): d() is
 * the instance, d its lock, h the request configuration, f the service binder (none: no ad service here).
 */
public class h2_2 {
    private static final h2_2 INSTANCE = new h2_2();

    public final Object d = new Object();
    public Object h = new RequestConfiguration(-1, -1, null, Collections.<String>emptyList());
    public Object f;

    public static h2_2 d() {
        return INSTANCE;
    }
}
