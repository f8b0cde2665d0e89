package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdapterResponseInfo (not served here), made from the adapter's response. */
public final class AdapterResponseInfo {
    public final adclient.AdapterResponse response;

    public AdapterResponseInfo(adclient.AdapterResponse response) {
        this.response = response;
    }
}
