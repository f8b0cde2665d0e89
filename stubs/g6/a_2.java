package g6;

/** Stand-in for a dagger Provider (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface a_2 {
    Object get();
}
