package app.ui;

import android.view.MenuItem;
import k.o_2;
import k.q_2;

/** Stand-in for AppCompat's MenuItemHoverListener (merged into crash.analytics.AdapterWrapper): f the hover exit, c the hover enter; compile-only, never made at run time. */
public interface m2_2 {
    void f(o_2 menu, MenuItem item);

    void c(o_2 menu, q_2 item);
}
