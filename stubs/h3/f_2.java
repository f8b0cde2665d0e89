package h3;

import android.os.Bundle;

/** Stand-in for a library class R8 merged by kind, one kind Crashlytics' UnavailableAnalyticsEventLogger; compile-only, never made at run time. */
public class f_2 implements d8.a_2 {
    public f_2(int kind) {
    }

    @Override
    public void c(Bundle params) {
    }
}
