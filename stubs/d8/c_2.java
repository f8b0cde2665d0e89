package d8;

import android.os.Bundle;
import java.util.concurrent.TimeUnit;

/** Stand-in for Crashlytics' BlockingAnalyticsEventLogger; compile-only, never made at run time. */
public class c_2 implements a_2 {
    public c_2(Object logger, TimeUnit unit) {
    }

    @Override
    public void c(Bundle params) {
    }
}
