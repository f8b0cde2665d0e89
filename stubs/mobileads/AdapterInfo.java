package mobileads;

/** Stand-in for Google Mobile Ads' AdapterResponseInfo (not served here), made from the adapter's response. */
public final class AdapterInfo {
    public final adclient.AdapterResponse response;

    public AdapterInfo(adclient.AdapterResponse response) {
        this.response = response;
    }
}
