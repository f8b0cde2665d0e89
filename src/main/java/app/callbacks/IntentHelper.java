/*
 * Registered as lifecycle callbacks, it adds each activity to MyApp.pendingItems on creation and
 * removes it on destruction; the other lifecycle steps do nothing, so the list changes only at
 * those two points.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import phone.contacts.dialer.calls.MyApp;

/**
 * Keeps the app's live activities in MyApp.pendingItems, oldest first, so a screen can tell
 * whether another one is open beneath it.
 */
public final class IntentHelper implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final MyApp app;

    public IntentHelper(int kind, MyApp app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appending at creation keeps the list in creation order, so its last entry is the most
        // recently created screen still alive.
        app.pendingItems.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Removing at destruction keeps finished screens from staying in the list.
        app.pendingItems.remove(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
