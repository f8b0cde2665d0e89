package q5;

/** Stand-in for a gms measurement client task; compile-only, never made at run time. */
public class r0_2 {
    public r0_2(g1_2 client, c1_2 listener, int kind) {
    }
}
