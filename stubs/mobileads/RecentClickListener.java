package mobileads;

/** Stand-in for Google Mobile Ads' ResponseInfo (not served here), under the name the code uses; adapterInfo = the loaded adapter's info. */
public final class RecentClickListener {
    public AdapterInfo adapterInfo;
}
