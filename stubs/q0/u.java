package q0;

import android.view.View;

/** Stand-in for androidx.core's AccessibilityViewCommand (merged into crash.analytics.AdapterWrapper): d perform; compile-only, never made at run time. */
public interface u {
    boolean d(View view);
}
