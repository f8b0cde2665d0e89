package plugin.adsdk.service.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad plugin's remote settings, read from remote config as JSON (Gson, field names as keys) and
 * kept in preferences. The defaults are what the app runs with when no settings arrived: no ad ids,
 * so no ad is requested.
 */
public class ListModel {

    /** The ad unit ids. */
    public static class AdMob {
        public String appOpenId = "";
        public String interstitialAd = "";
        public String nativeAd = "";
        public String callEndBannerId = "";
        public String callEndNativeId = "";
    }

    public AdMob adMob = new AdMob();
    public boolean callendBannerAd;
    public boolean callendNativeAd;
    public boolean hideCallEndNavbar;
    /** Comma-separated country codes where ads are reduced. */
    public String limitedCountries = "";
    public boolean blockInitialAppOpen;
    public boolean initialAppOpen;
    public boolean onDemandAppOpen;
    public String appOpenOptimization = "";
    public int repeatScreenCount;
    public String screenCount = "";
    public List<String> startScreens = new ArrayList<>();
    public int startScreenRepeatCount;
    public int activityCount = 1;
    public boolean preloadNative;
    public boolean preloadInterstitial;
    public boolean forcedAppUpdate;
    public String privacyPolicyUrl = "";

    /** After a no-ads purchase: every ad id is cleared and every ad switched off. */
    public void migrateToNoAds() {
        adMob = new AdMob();
        callendBannerAd = false;
        callendNativeAd = false;
        initialAppOpen = false;
        onDemandAppOpen = false;
        preloadNative = false;
        preloadInterstitial = false;
        startScreens = new ArrayList<>();
        startScreenRepeatCount = 0;
    }

    /** In a limited country: only the initial screens' ads are dropped (start screens, app open). */
    public void addLimits() {
        initialAppOpen = false;
        blockInitialAppOpen = true;
        startScreens = new ArrayList<>();
        startScreenRepeatCount = 0;
    }
}
