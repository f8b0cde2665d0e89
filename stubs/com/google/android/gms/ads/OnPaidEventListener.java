package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' OnPaidEventListener (not served here). Never called: no ad is paid for. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
