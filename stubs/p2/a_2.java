package p2;

/** Stand-in for an unidentified library callback; compile-only, never made at run time. */
public class a_2 {
}
