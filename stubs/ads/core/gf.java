package ads.core;

/** Stand-in for Google Mobile Ads' flag holder: j a flag, l its value; compile-only, never made at run time. */
public class gf {
    public static gf j;

    public Object l() {
        return null;
    }
}
