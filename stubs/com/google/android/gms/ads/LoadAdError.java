package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError (not served here): the error every ad request ends with. */
public class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL: no ad was returned. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
