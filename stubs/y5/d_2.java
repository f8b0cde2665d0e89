package y5;

/** Stand-in for Play services tasks' OnFailureListener (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface d_2 {
    void y(Exception exception);
}
