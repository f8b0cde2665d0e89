package k;

import android.view.MenuItem;

/** Stand-in for AppCompat's MenuBuilder.Callback (merged into crash.analytics.AdapterWrapper): r onMenuItemSelected, u onMenuModeChange; compile-only, never made at run time. */
public interface m_2 {
    boolean r(o_2 menu, MenuItem item);

    void u(o_2 menu);
}
