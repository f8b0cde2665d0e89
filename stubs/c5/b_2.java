package c5;

/** Stand-in for a Material callback (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface b_2 {
    void Y();

    void w(int value);
}
