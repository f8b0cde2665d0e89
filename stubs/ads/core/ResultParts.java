package ads.core;

/** Stand-in for Google Mobile Ads' pair of result parts (not served here); compile-only, never made at run time. */
public final class ResultParts {
    public Object first;
    public Object second;
}
