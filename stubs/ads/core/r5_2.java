package ads.core;

/** Stand-in for a Google Mobile Ads value; compile-only, never made at run time. */
public class r5_2 {
}
