package ads.core;

/** Stand-in for Google Mobile Ads' ad state holder: payload its config (not served here); compile-only, never made at run time. */
public final class AdStateHolder {
    public Object payload;
}
