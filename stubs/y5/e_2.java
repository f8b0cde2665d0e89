package y5;

/** Stand-in for Play services tasks' OnSuccessListener (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface e_2 {
    void n(Object result);
}
