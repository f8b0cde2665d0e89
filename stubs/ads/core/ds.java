package ads.core;

/** Stand-in for the Google Mobile Ads class the p5_2 callback calls; compile-only, never made at run time. */
public class ds {
    public void d(r5_2 value) {
    }
}
