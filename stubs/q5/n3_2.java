package q5;

/** Stand-in for a gms measurement listener R8 merged with Google Mobile Ads' load callback: u and v what it forwards to; compile-only, never made at run time. */
public class n3_2 {
    public Object u;
    public Object v;

    public n3_2(m3_2 unused) {
    }
}
