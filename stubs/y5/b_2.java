package y5;

/** Stand-in for Play services tasks' OnCanceledListener (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface b_2 {
    void l();
}
