package q5;

/** Stand-in for a gms measurement type; compile-only, never made at run time. */
public class m3_2 {
}
