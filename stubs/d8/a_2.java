package d8;

import android.os.Bundle;

/** Stand-in for Crashlytics' AnalyticsEventLogger: c logs an event; compile-only, never made at run time. */
public interface a_2 {
    void c(Bundle params);
}
