package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import app.dispatch.TaskRouter;

/**
 * Hands each loaded ad its paid-event listener (TaskRouter kinds 15, 16 and the default), which reports
 * the ad's revenue.
 */
public final class ContactClickListener2 {

    private ContactClickListener2() {
    }

    public static void registerInterstitial(InterstitialAd ad, Context context) {
        ad.setOnPaidEventListener(new TaskRouter(ad, 16, context));
    }

    public static void registerAdView(AdView adView, Context context) {
        adView.setOnPaidEventListener(new TaskRouter(adView, 15, context));
    }

    /** TaskRouter has no native kind, so a native ad reports its revenue here under its unit id. */
    public static void registerNativeAd(NativeAd nativeAd, Context context, String adUnitId) {
        nativeAd.setOnPaidEventListener(value -> adplugin.RevenueReporter.reportRevenue(context, null, value, adUnitId, "native"));
    }
}
