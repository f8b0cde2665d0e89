package e4;

/** Stand-in for Google Mobile Ads' AdSize; compile-only, never made at run time. */
public class a_2 {
    public static a_2 BANNER;
}
