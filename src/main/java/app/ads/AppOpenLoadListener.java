package app.ads;

/**
 * Loads the splash's app-open ad: a loaded ad is kept in ActivityFlags and shown, and either way the
 * listener goes on.
 */
public final class AppOpenLoadListener extends g4.a_2 {

    public final ActivityFlags flags;
    public final ProceedListener listener;
    public final int kind;

    public AppOpenLoadListener(ActivityFlags flags, ProceedListener listener, int kind) {
        this.flags = flags;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void j(Object ad) {
        flags.pendingAppOpenAd = ad;
        flags.showAppOpenAd(listener);
    }

    @Override
    public void i(e4.k_2 error) {
        flags.pendingAppOpenAd = null;
        listener.proceed();
    }
}
