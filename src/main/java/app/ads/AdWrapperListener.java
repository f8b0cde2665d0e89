/*
 * Routes AdMob ad callbacks in one of three modes fixed at construction. Variants 0 and 1 manage a
 * banner container: on load they move the AdView into the container and register it with the
 * ItemCallback, and on failure they hide the container. Variant 2 is built from an e2_2 holder. On
 * load or failure it first passes a value read from the holder's i0_2 remote to its
 * VideoController, then relays callbacks to a replaceable delegate AdListener under a private
 * lock. Variants 0 and 1 ignore click, close, impression and open events.
 */
package app.ads;

import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import java.util.Objects;

import l4.e2_2;
import l4.i0_2;
import l4.x1_2;

import adlog.AdLog;

import app.strings.Strings;

public final class AdWrapperListener extends AdListener {
    /**
     * Holds the AdView in variants 0 and 1 and the forwarded AdListener in variant 2. It is public
     * and not final, and the variant 2 constructor leaves it null, so nothing is forwarded until
     * it is assigned.
     */
    public Object delegate;
    public final int variant;
    public final Object holder;
    /**
     * In variants 0 and 1 this is the container view rather than a monitor, and those variants
     * never synchronize on it.
     */
    public final Object lock;

    /**
     * Variants 0 and 1 need lock to be the container, delegate the view and holder the
     * ItemCallback, as the casts in onAdFailedToLoad and onAdLoaded assume.
     */
    public AdWrapperListener(ViewGroup container, AdView view, ItemCallback itemCallback, int i) {
        this.variant = i;
        this.lock = container;
        this.delegate = view;
        this.holder = itemCallback;
    }

    // Variant 2 forwards each callback to the delegate listener while holding the lock.
    @Override
    public final void onAdClicked() {
        switch (this.variant) {
            case 0:
            case 1:
                return;
            default:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.variant) {
            case 0:
            case 1:
                return;
            default:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        x1_2 result;
        switch (this.variant) {
            case 0:
                Strings.decode(-8719159813799L);
                Strings.decode(-8766404454055L);
                // The string form of the error is built and dropped, as are both decoded values,
                // so only the two view changes below take effect.
                Objects.toString(error);
                ViewGroup viewGroup = (ViewGroup) this.lock;
                // 8 is View.GONE; unlike variant 1, this variant also forces the layout height to
                // 0.
                viewGroup.setVisibility(8);
                viewGroup.getLayoutParams().height = 0;
                return;
            case 1:
                ((ViewGroup) this.lock).setVisibility(8);
                return;
            default:
                e2_2 holder = (e2_2) this.holder;
                VideoController controller = holder.c;
                i0_2 remote = holder.i;
                // A missing remote and a RemoteException both yield a null result, which is still
                // passed to the controller before the delegate is told.
                if (remote != null) {
                    try {
                        result = remote.l();
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                        result = null;
                    }
                } else {
                    result = null;
                }
                controller.a(result);
                // Reading and calling the delegate under the lock keeps it from being swapped
                // midway by code that assigns it while holding the same lock.
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdFailedToLoad(error);
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.variant) {
            // Only variant 2 forwards onAdImpression() and onAdOpened(); the other variants ignore them.
            case 2:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        x1_2 result;
        switch (this.variant) {
            case 0:
                // Variant 0 differs from variant 1 only by these two Strings.decode calls.
                Strings.decode(-8852303799975L);
                Strings.decode(-8899548440231L);
                // A View can have only one parent, so the AdView is detached from any earlier one
                // first; otherwise addView would throw IllegalStateException.
                if (((AdView) this.delegate).getParent() != null) {
                    ((ViewGroup) ((AdView) this.delegate).getParent()).removeView((AdView) this.delegate);
                }
                ViewGroup viewGroup = (ViewGroup) this.lock;
                // Clearing the container drops any earlier banner, so only this one is shown.
                viewGroup.removeAllViews();
                viewGroup.addView((AdView) this.delegate);
                ContactClickListener2.registerAdView((AdView) this.delegate, (ItemCallback) this.holder);
                return;
            case 1:
                if (((AdView) this.delegate).getParent() != null) {
                    ((ViewGroup) ((AdView) this.delegate).getParent()).removeView((AdView) this.delegate);
                }
                ViewGroup viewGroup2 = (ViewGroup) this.lock;
                viewGroup2.removeAllViews();
                viewGroup2.addView((AdView) this.delegate);
                ContactClickListener2.registerAdView((AdView) this.delegate, (ItemCallback) this.holder);
                return;
            default:
                e2_2 holder = (e2_2) this.holder;
                VideoController controller = holder.c;
                i0_2 remote = holder.i;
                if (remote != null) {
                    try {
                        result = remote.l();
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                        result = null;
                    }
                } else {
                    result = null;
                }
                controller.a(result);
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.variant) {
            case 2:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds variant 2 with its own lock object; delegate must be assigned afterwards for events
     * to be forwarded.
     */
    public AdWrapperListener(e2_2 callback) {
        this.variant = 2;
        this.holder = callback;
        this.lock = new Object();
    }
}
