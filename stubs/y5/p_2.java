package y5;

/** Stand-in for Play services tasks' task implementation: d its canceled flag; compile-only, never made at run time. */
public abstract class p_2 extends h_2 {
    public boolean d;
}
