package app.observers;

import androidx.lifecycle.DefaultLifecycleObserver;

import phone.contacts.dialer.calls.MyApp;

/**
 * Watches the whole app come to the foreground (ProcessLifecycleOwner). The app-open ad it would
 * show never fills here, so coming to the foreground needs no work of its own.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final MyApp app;

    public AppLifecycleObserver(int kind, MyApp app) {
        this.kind = kind;
        this.app = app;
    }
}
