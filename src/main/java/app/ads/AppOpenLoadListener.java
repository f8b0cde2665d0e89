package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad into ActivityFlags: the splash's (kind 1) is shown at once and either way its
 * listener goes on; one asked for on a return (kind 0, no listener) waits for the next.
 */
public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {

    public final ActivityFlags flags;
    public final ProceedListener listener;
    public final int kind;

    public AppOpenLoadListener(ActivityFlags flags, ProceedListener listener, int kind) {
        this.flags = flags;
        this.listener = listener;
        this.kind = kind;
    }

    /** Kind 1 (the splash) shows the ad at once; kind 0 keeps it for the next return. */
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        flags.pendingAppOpenAd = ad;
        if (kind == 1) flags.showAppOpenAd(listener);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        flags.pendingAppOpenAd = null;
        if (listener != null) listener.proceed();
    }
}
