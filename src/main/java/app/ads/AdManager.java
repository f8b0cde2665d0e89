package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import plugin.adsdk.service.api.ListModel;

/**
 * The ad plugin's shared state: the remote settings and the ads loaded ahead of time. Ads are only
 * requested for ids the settings name; a request that doesn't fill leaves the app going on as without
 * ads.
 */
public final class AdManager {

    public static ListModel adConfig = new ListModel();
    /** Screens opened since the last interstitial, wrapping at adConfig.activityCount. */
    public static int activityCounter;
    public static int adsShownCount;
    /** An initial app-open ad is expected at this start. */
    public static boolean firstLoad;
    public static InterstitialAd interstitialAd;
    public static boolean interstitialLoading;
    public static NativeAd nativeAd;
    /** The banner loaded ahead of time for the call-end screen. */
    public static AdView appOpenAd;

    private AdManager() {
    }

    private static AdRequest request() {
        return new AdRequest.Builder().build();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** With app-open optimization set, screens that show their own ad show no app-open ad. */
    public static boolean shouldOptimizeAppOpen() {
        return !TextUtils.isEmpty(adConfig.appOpenOptimization);
    }

    /** Loads a native ad ahead of time into nativeAd. */
    public static void loadNativeAd(ItemCallback activity) {
        if (TextUtils.isEmpty(adConfig.adMob.nativeAd) || nativeAd != null) {
            return;
        }
        new AdLoader.Builder(activity, adConfig.adMob.nativeAd)
                .forNativeAd(new AdLoadCallback(activity, 0))
                .withAdListener(new ClearAdListener(0))
                .build()
                .loadAd(request());
    }

    /** Loads a native ad into the container; the container hides when none fills. */
    public static void loadNativeAdInto(ItemCallback activity, ViewGroup container) {
        new AdLoader.Builder(activity, adConfig.adMob.nativeAd)
                .forNativeAd(new NativeAdLoadCallback(activity, container, 1))
                .withAdListener(new HideViewListener(container, 0))
                .build()
                .loadAd(request());
    }

    /** Shows the native ad loaded ahead of time in the container. */
    public static void showNativeAd(ItemCallback activity, ViewGroup container) {
        new NativeAdLoadCallback(activity, container, 1).onNativeAdLoaded(nativeAd);
    }

    public static void populateNativeAdView(NativeAd ad, NativeAdView adView) {
        adView.setNativeAd(ad);
    }

    /** Loads an interstitial ahead of time unless one is held or loading. */
    public static void loadInterstitialAd(Context context) {
        if (TextUtils.isEmpty(adConfig.adMob.interstitialAd) || interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(context, adConfig.adMob.interstitialAd, request(), new AdLoadListener(context));
    }

    /**
     * Shows the held interstitial when one is due (every activityCount screens) and goes on once it
     * closes; otherwise counts the screen, loads one for later and goes on at once.
     */
    public static void showInterstitialOrLoad(Activity activity, ProceedListener listener) {
        InterstitialAd ad = interstitialAd;
        if (ad != null && activityCounter == 0 && !ActivityFlags.adShowing) {
            interstitialAd = null;
            ActivityFlags.adShowing = true;
            if (adConfig.activityCount > 0) {
                activityCounter = (activityCounter + 1) % adConfig.activityCount;
            }
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    ActivityFlags.adShowing = false;
                    adsShownCount++;
                    loadInterstitialAd(activity);
                    listener.proceed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    ActivityFlags.adShowing = false;
                    listener.proceed();
                }
            });
            ad.show(activity);
        } else {
            if (adConfig.activityCount > 0) {
                activityCounter = (activityCounter + 1) % adConfig.activityCount;
            }
            loadInterstitialAd(activity);
            listener.proceed();
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        ActivityFlags.externalActivityLaunched = true;
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void rateApp(Activity activity) {
        ActivityFlags.externalActivityLaunched = true;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        if (TextUtils.isEmpty(adConfig.privacyPolicyUrl)) {
            return;
        }
        ActivityFlags.externalActivityLaunched = true;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adConfig.privacyPolicyUrl)));
    }
}
