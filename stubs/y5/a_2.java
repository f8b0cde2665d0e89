package y5;

/** Stand-in for Play services tasks' Continuation (merged into crash.analytics.AdapterWrapper): h then; compile-only, never made at run time. */
public interface a_2 {
    Object h(h_2 task);
}
