package app.observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.ActivityFlags;

import phone.contacts.dialer.calls.MyApp;

/**
 * Watches the whole app (ProcessLifecycleOwner): each time it comes back to the foreground the
 * waiting app-open ad is offered over the screen in front (ActivityFlags decides whether it shows).
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final MyApp app;

    public AppLifecycleObserver(int kind, MyApp app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // Set up once the first screen registers; before that there is no screen to show over.
        if (ActivityFlags.instance != null) {
            ActivityFlags.instance.showAppOpenAd(null);
        }
    }
}
