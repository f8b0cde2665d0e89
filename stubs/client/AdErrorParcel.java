package client;

/** Stand-in for Google Mobile Ads' AdErrorParcel: code the error code (not served here); compile-only, never made at run time. */
public final class AdErrorParcel {
    public int code;
}
