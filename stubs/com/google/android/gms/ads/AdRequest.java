package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (not served here): built from its Builder, carries nothing; a its internal request (read only by AdapterWrapper, never set). */
public class AdRequest {
    public Object a;

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
