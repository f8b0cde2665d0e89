package k;

/** Stand-in for AppCompat's MenuBuilder; compile-only, never made at run time. */
public class o_2 {
}
