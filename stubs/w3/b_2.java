package w3;

/** Stand-in for an unidentified library listener (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface b_2 {
    void o(int position);
}
