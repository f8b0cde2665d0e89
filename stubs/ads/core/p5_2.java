package ads.core;

/** Stand-in for a Google Mobile Ads callback (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface p5_2 {
    void e(r5_2 value);
}
