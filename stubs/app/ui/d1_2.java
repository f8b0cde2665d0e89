package app.ui;

/** Stand-in for an unidentified library listener (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface d1_2 {
    void i(int position);
}
