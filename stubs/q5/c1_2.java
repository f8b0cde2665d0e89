package q5;

/** Stand-in for the gms measurement event listener wrapper; compile-only, never made at run time. */
public class c1_2 {
    public c1_2(v7.b_2 listener) {
    }
}
