package ads.core;

import java.util.ArrayList;

/** Stand-in for protobuf-lite's LazyStringArrayList as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class LazyStringArray extends ArrayList {
    public LazyStringArray(int capacity) {
        super(capacity);
    }
}
