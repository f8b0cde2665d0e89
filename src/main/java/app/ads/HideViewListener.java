/*
 * Reacts to ad load results by variant. Variants 0 to 2 hide the given view when loading fails.
 * Any higher variant clears AdManager.appOpenAd on failure and registers it with the ItemCallback
 * on success. Clicks and closes are ignored.
 */
package app.ads;

import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.strings.Strings;

public final class HideViewListener extends AdListener {
    public final int variant;
    /**
     * Typed as KeyEvent.Callback, which both View and Activity implement, so it can hold the
     * ViewGroup for variants 0 to 2 or the ItemCallback for the others.
     */
    public final KeyEvent.Callback view;

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.variant) {
            case 0:
                ((ViewGroup) this.view).setVisibility(8);
                return;
            case 1:
                Strings.decode(-8452871841447L);
                Strings.decode(-8500116481703L);
                // The error text and decoded values are discarded, so the visible effect is the
                // same as in variants 0 and 2.
                Objects.toString(error);
                ((ViewGroup) this.view).setVisibility(8);
                return;
            case 2:
                ((ViewGroup) this.view).setVisibility(8);
                return;
            default:
                AdManager.appOpenAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.variant) {
            case 0:
                return;
            case 1:
                Strings.decode(-8581720860327L);
                Strings.decode(-8628965500583L);
                return;
            case 2:
                return;
            default:
                ContactClickListener2.registerAdView(AdManager.appOpenAd, (ItemCallback) this.view);
                return;
        }
    }

    public HideViewListener(KeyEvent.Callback callback, int i) {
        this.variant = i;
        this.view = callback;
    }
}
