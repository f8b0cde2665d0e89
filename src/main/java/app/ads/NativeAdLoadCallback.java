/*
 * Renders a freshly loaded native ad into a container. Variant 0 inflates the big layout; any
 * other variant inflates the medium layout and also resizes the container to the medium ad height.
 * The ad fills the inflated NativeAdView, which replaces whatever the container held, and is then
 * registered with the activity under the configured native ad unit.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import phone.contacts.dialer.calls.R;

public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int variant;
    public final ItemCallback activity;
    public final ViewGroup container;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        int i = this.variant;
        ViewGroup container = this.container;
        ItemCallback activity = this.activity;
        switch (i) {
            case 0:
                // Inflated with a null parent, so the container supplies default layout params
                // when the view is added below.
                NativeAdView bigAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_big, null);
                AdManager.populateNativeAdView(nativeAd, bigAdView);
                container.removeAllViews();
                container.addView(bigAdView);
                ContactClickListener2.registerNativeAd(nativeAd, activity, AdManager.adConfig.adMob.nativeAd);
                return;
            default:
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_medium, null);
                // getDimension returns pixels as a float and the cast truncates it; for example
                // 250.7 becomes 250.
                container.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.medium_native_ad_height);
                AdManager.populateNativeAdView(nativeAd, nativeAdView);
                container.removeAllViews();
                container.addView(nativeAdView);
                ContactClickListener2.registerNativeAd(nativeAd, activity, AdManager.adConfig.adMob.nativeAd);
                return;
        }
    }

    public NativeAdLoadCallback(ItemCallback context, ViewGroup container, int i) {
        this.variant = i;
        this.activity = context;
        this.container = container;
    }
}
