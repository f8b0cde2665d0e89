/*
 * Handles the result of an interstitial load in one of two modes chosen by variant. Variant 0
 * shows the ad at once over its ItemCallback owner. If that load fails, it advances the shared
 * activity counter and releases the Releasable context. Any other variant stores the ad in
 * AdManager for later, records that loading ended, and finishes the splash screen of its
 * ConfigFetchListener owner whether the load succeeded or not.
 */
package app.ads;

import android.content.Context;

import app.splash.ConfigFetchListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdCallbackAdapter extends InterstitialAdLoadCallback {
    public final Object context;
    public final int variant;
    public final Object owner;

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.variant) {
            case 0:
                ItemCallback.onAdFailed();
                try {
                    // Wraps the counter back into 0..activityCount-1; for example 2 with a count
                    // of 3 becomes 0. A count of 0 throws ArithmeticException, which the catch
                    // logs, so release below still runs.
                    AdManager.activityCounter = (AdManager.activityCounter + 1) % AdManager.adConfig.activityCount;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Releasable) this.context).release();
                return;
            default:
                AdManager.interstitialLoading = false;
                AdManager.interstitialAd = null;
                ((ConfigFetchListener) this.owner).activity.finishSplash();
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (this.variant) {
            case 0:
                showAd(ad);
                return;
            default:
                showAd(ad);
                return;
        }
    }

    public final void showAd(InterstitialAd ad) {
        int i = this.variant;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ItemCallback itemCallback = (ItemCallback) obj;
                ad.show(itemCallback);
                ActivityFlags.adShowing = true;
                ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, 1));
                ContactClickListener2.registerInterstitial(ad, itemCallback);
                return;
            default:
                AdManager.interstitialLoading = false;
                AdManager.interstitialAd = ad;
                ((ConfigFetchListener) obj).activity.finishSplash();
                ContactClickListener2.registerInterstitial(ad, (Context) this.context);
                return;
        }
    }

    /**
     * The first argument becomes owner and the third becomes context, the reverse of the order the
     * fields are declared in.
     */
    public AdCallbackAdapter(Object obj, int i, Object obj2) {
        this.variant = i;
        this.owner = obj;
        this.context = obj2;
    }
}
