package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' AdView (not served here): a banner that never fills (see BaseAdView). */
public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
