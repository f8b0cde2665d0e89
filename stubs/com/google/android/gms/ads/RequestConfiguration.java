package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' RequestConfiguration (not served here): a child-directed tag, an
 * under-age tag (-1 = unspecified each), a rating and the test device ids.
 */
public class RequestConfiguration {
    private final int childDirected;
    private final int underAge;
    private final String rating;
    private final List<String> testDeviceIds;

    public RequestConfiguration(int childDirected, int underAge, String rating, List<String> testDeviceIds) {
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.rating = rating;
        this.testDeviceIds = testDeviceIds;
    }

    public int getTagForChildDirectedTreatment() {
        return childDirected;
    }

    public int getTagForUnderAgeOfConsent() {
        return underAge;
    }
}
