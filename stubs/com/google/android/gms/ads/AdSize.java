package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize; compile-only, never made at run time. */
public class AdSize {
    public static AdSize BANNER;
}
