package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdError (not served here): a code and a message; no ad is ever shown, so none fails to show. */
public class AdError {
    protected final int code;
    protected final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
