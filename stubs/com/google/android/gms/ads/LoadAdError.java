package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Stand-in for Google Mobile Ads' LoadAdError (not served here): the error every ad request ends with. */
public class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL: no ad was returned. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Hands the receiver a "No fill." error on the main looper, as every ad request here ends. */
    public static void noFillLater(Consumer<LoadAdError> receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.accept(new LoadAdError(NO_FILL, "No fill.")));
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
