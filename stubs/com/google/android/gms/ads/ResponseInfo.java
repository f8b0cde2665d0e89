package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ResponseInfo (not served here): the loaded adapter's info, if any. Never made: nothing fills. */
public final class ResponseInfo {
    private AdapterResponseInfo loadedAdapterResponseInfo;

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
