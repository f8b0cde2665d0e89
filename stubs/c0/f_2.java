package c0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for androidx.core's ActivityRecreator$LifecycleCheckCallbacks (DispatchTask kind 3, a library inside). */
public final class f_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public f_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each callback is empty here, unlike androidx.core, which tracks its activity's start, pause
     * and destroy.
     */
    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
