package b5;

/** Stand-in for the Material class the c5.b_2 callback calls; compile-only, never made at run time. */
public abstract class d_2 implements c5.b_2 {
}
