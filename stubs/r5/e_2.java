package r5;

/** Stand-in for an unidentified library class; compile-only, never made at run time. */
public class e_2 {
}
