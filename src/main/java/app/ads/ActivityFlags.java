package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * The app-open ad's state. An app-open ad is held back while another full-screen ad shows, while the
 * user is on an outside screen the app opened (a picker, the store, a share sheet), and on the screens
 * named in pending. It shows over the screen in front, which the lifecycle callbacks track.
 */
public final class ActivityFlags implements Application.ActivityLifecycleCallbacks {

    public static ActivityFlags instance;
    /** Screens that show no app-open ad. */
    public static final Set<Class<?>> pending = new HashSet<>();
    /** An outside screen opened by the app is in front; cleared shortly after the user is back. */
    public static boolean externalActivityLaunched;
    public static boolean adShowing;
    public static boolean dialogShown;

    public final WeakReference<Context> contextRef;
    /** The loaded app-open ad waiting to be shown (a GMA AppOpenAd), or null. */
    public Object pendingAppOpenAd;
    private WeakReference<Activity> front = new WeakReference<>(null);

    private ActivityFlags(Activity activity) {
        contextRef = new WeakReference<>(activity.getApplicationContext());
        front = new WeakReference<>(activity);
    }

    /** Sets up the app-open ad state for the app, once. */
    public static void register(Activity activity) {
        if (instance == null) {
            instance = new ActivityFlags(activity);
            activity.getApplication().registerActivityLifecycleCallbacks(instance);
        }
    }

    /** This screen shows no app-open ad. */
    public static void apply(Activity activity) {
        pending.add(activity.getClass());
    }

    /**
     * Shows the waiting app-open ad over the screen in front unless something holds it back. The
     * listener (a ProceedListener, may be null) goes on when the ad closes or when there is none.
     */
    public void showAppOpenAd(Object listener) {
        Activity activity = front.get();
        if (pendingAppOpenAd instanceof AppOpenAd && activity != null
                && !adShowing && !externalActivityLaunched && !pending.contains(activity.getClass())) {
            AppOpenAd ad = (AppOpenAd) pendingAppOpenAd;
            pendingAppOpenAd = null;
            adShowing = true;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    adShowing = false;
                    proceed(listener);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    adShowing = false;
                    proceed(listener);
                }
            });
            ad.show(activity);
            return;
        }
        proceed(listener);
        // None waiting: one is asked for, to show on a later return.
        Context context = contextRef.get();
        if (pendingAppOpenAd == null && context != null && !TextUtils.isEmpty(AdManager.adConfig.adMob.appOpenId)) {
            AppOpenAd.load(context, AdManager.adConfig.adMob.appOpenId, new AdRequest.Builder().build(),
                    new AppOpenLoadListener(this, null, 0));
        }
    }

    private static void proceed(Object listener) {
        if (listener instanceof ProceedListener) {
            ((ProceedListener) listener).proceed();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        front = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
