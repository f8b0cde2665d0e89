package phone.contacts.dialer.calls.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.Purchase;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.ads.ActivityFlags;
import app.ads.AdManager;
import app.dispatch.TaskRouter;
import app.strings.Strings;
import billing.task.ResponseCode;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.LanguageSelect;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.SplaceScreen;
import plugin.adsdk.extras.StartOneActivity;
import plugin.adsdk.service.api.ListModel;

/**
 * The ads (the stand-in never fills), the no-ads purchase (the billing stand-in answers
 * unpaid; only this test plays a store that acknowledges) and the splash's in-app update check.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPurchaseUpdateTest {
    private Application app;
    private SharedPreferences defaults;

    @Before
    public void setUp() {
        app = AppHost.prepare();
        defaults = PreferenceManager.getDefaultSharedPreferences(app);
        // The ad plugin's state is static: each test starts as a new process would.
        AdManager.adConfig = new ListModel();
        AdManager.interstitialAd = null;
        AdManager.interstitialLoading = false;
        ActivityFlags.instance = null;
        ActivityFlags.adShowing = false;
        // A network, so that the screens ask for their ads.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** The ad settings an earlier start saved (remote config has no values here): ids for every ad. */
    private void saveAdSettings(boolean initialAppOpen, int activityCount) {
        ListModel settings = new ListModel();
        settings.adMob.appOpenId = "open-unit";
        settings.adMob.interstitialAd = "interstitial-unit";
        settings.adMob.nativeAd = "native-unit";
        settings.initialAppOpen = initialAppOpen;
        settings.preloadInterstitial = true;
        settings.preloadNative = true;
        settings.activityCount = activityCount;
        settings.startScreens.add("start-one");
        settings.startScreens.add("start-two");
        settings.startScreenRepeatCount = 2;
        app.getSharedPreferences(Strings.decode(-6073459959463L), 0).edit()
                .putString(Strings.decode(-6107819697831L), new Gson().toJson(settings)).commit();
    }

    private Activity relaunch() throws Exception {
        AdManager.adConfig = new ListModel();
        AdManager.interstitialAd = null;
        return AppHost.launch();
    }

    @Test
    public void everyAdPlaceAsksNoneFillsAndTheAppGoesOn() throws Exception {
        saveAdSettings(false, 2);
        // Splash: the interstitial is asked for and fails; the start screen follows.
        Activity screen = AppHost.launch();
        assertTrue(String.valueOf(screen), screen instanceof StartOneActivity);
        assertNull(AdManager.interstitialAd);
        screen.findViewById(R.id.start).performClick();
        AppHost.settle(2);
        screen = AppHost.follow(screen);
        // The language screen's native ad never fills: its container hides.
        assertTrue(String.valueOf(screen), screen instanceof LanguageSelect);
        assertEquals(View.GONE, screen.findViewById(R.id.banner_ad_container).getVisibility());
        ((RecyclerView) screen.findViewById(R.id.recyclerlanguage)).findViewHolderForAdapterPosition(3).itemView.performClick();
        screen.findViewById(R.id.donebtn).performClick();
        AppHost.settle(2);
        screen = AppHost.follow(screen);
        assertTrue(String.valueOf(screen), screen instanceof MainActivity);
        assertFalse(AdManager.interstitialLoading);
        assertNull(AdManager.interstitialAd);
        // The settings stay as saved: nothing remote replaced them.
        assertEquals("native-unit", AdManager.adConfig.adMob.nativeAd);
        assertFalse(ActivityFlags.adShowing);
    }

    @Test
    public void onAReturnAndOnTheAfterCallScreenTheAdsAreAskedForAndTheAppGoesOn() throws Exception {
        saveAdSettings(false, 2);
        AppHost.launch();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("LANGUAGE_SELECT", "en").commit();
        // The host's part: a phone creates the manifest's startup provider, Robolectric creates none.
        Robolectric.setupContentProvider(InitializationProvider.class, "phone.contacts.dialer.calls.androidx-startup");
        // A returning user leaves the main screen and comes back: an app-open ad is asked for.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        AppHost.settle(2);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        main.restart().start().resume();
        AppHost.settle(2);
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertNull(ActivityFlags.instance.pendingAppOpenAd);
        assertFalse(ActivityFlags.adShowing || main.get().isFinishing());
        // The after-call screen asks for its banner; none fills and its slot collapses.
        AdManager.adConfig.callendBannerAd = true;
        Intent afterCall = new Intent(app, CallCompleteNotificationActivity.class).putExtra("CallEnd_number", "5550101");
        Activity screen = AppHost.start(afterCall, 2);
        View slot = screen.findViewById(R.id.banner_ad_container);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getLayoutParams().height);
        assertEquals("5550101", ((TextView) screen.findViewById(R.id.number_text)).getText().toString());
    }

    @Test
    public void anInitialAppOpenThatFailsGoesOnAndAZeroScreenCountBecomesOne() throws Exception {
        saveAdSettings(true, 0);
        Activity screen = AppHost.launch();
        // The app-open ad is asked for instead of the start screens' interstitial; the start screen follows.
        assertTrue(String.valueOf(screen), screen instanceof StartOneActivity);
        assertTrue(AdManager.firstLoad);
        assertEquals(1, AdManager.adConfig.activityCount);
        assertFalse(ActivityFlags.adShowing);
    }

    @Test
    public void noAdsIsUnpaidUntilAStoreAcknowledgesThenTheNextStartSkipsTheAds() throws Exception {
        saveAdSettings(false, 2);
        StartOneActivity start = (StartOneActivity) AppHost.launch();
        start.findViewById(R.id.ad_no_ads).performClick();
        AppHost.settle(2);
        // The billing stand-in answers unpaid: nothing stored, the start screen stays.
        assertFalse(defaults.getBoolean("no_ads", false));
        assertFalse(start.isFinishing());
        // Only here does a store answer paid: the test acknowledges a purchase of its own.
        Purchase purchase = new Purchase("{\"productId\":\"no_ads\",\"purchaseToken\":\"token-1\"}", "signature");
        new TaskRouter(start.billing, 0, purchase).onAcknowledged(new ResponseCode(0, "OK"), "");
        AppHost.settle(1);
        assertTrue(defaults.getBoolean("no_ads", false));
        assertEquals("Purchased, Please Restart Application.", ShadowToast.getTextOfLatestToast());
        // The next start skips the ads: no start screen, every ad id cleared.
        Activity next = relaunch();
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertEquals("", AdManager.adConfig.adMob.interstitialAd);
    }

    @Test
    public void aPurchaseTheStoreDidNotAcknowledgeLeavesTheAdsOn() throws Exception {
        saveAdSettings(false, 2);
        StartOneActivity start = (StartOneActivity) AppHost.launch();
        start.findViewById(R.id.ad_no_ads).performClick();
        Purchase purchase = new Purchase("{\"productId\":\"no_ads\",\"purchaseToken\":\"token-2\"}", "signature");
        new TaskRouter(start.billing, 0, purchase).onAcknowledged(new ResponseCode(6, "ERROR"), "");
        AppHost.settle(1);
        assertFalse(defaults.getBoolean("no_ads", false));
        Activity next = relaunch();
        assertTrue(String.valueOf(next), next instanceof StartOneActivity);
    }

    /** The splash with Play Core's fake update manager in place of the store's, before its check runs. */
    private SplaceScreen splashWith(FakeAppUpdateManager updates) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplaceScreen> controller = Robolectric.buildActivity(SplaceScreen.class, launch).create();
        SplaceScreen splash = controller.get();
        splash.updateManager = updates;
        updates.registerListener(splash.updateListener);
        controller.start().postCreate(null).resume().visible();
        AppHost.settle(8);
        return splash;
    }

    @Test
    public void anOfferedUpdateShowsTheImmediateFlow() throws Exception {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateAvailable(2);
        SplaceScreen splash = splashWith(updates);
        assertTrue(updates.isImmediateFlowVisible());
        assertFalse(updates.isConfirmationDialogVisible());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anUpdateThatMayNotBeImmediateGoesOnToTheNextScreen() throws Exception {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        SplaceScreen splash = splashWith(updates);
        assertFalse(updates.isImmediateFlowVisible());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageSelect.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDeclinedUpdateGoesOnToTheNextScreen() throws Exception {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateAvailable(2);
        SplaceScreen splash = splashWith(updates);
        updates.userRejectsUpdate();
        // Play answers the flow's request with RESULT_CANCELED.
        splash.onActivityResult(7588, Activity.RESULT_CANCELED, null);
        AppHost.settle(1);
        assertEquals(Strings.decode(-7357655180967L), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageSelect.class.getName(), next.getComponent().getClassName());
        // Nothing saved and no remote values: the ad settings keep their defaults, with no ad ids.
        assertEquals("", AdManager.adConfig.adMob.appOpenId + AdManager.adConfig.adMob.interstitialAd + AdManager.adConfig.adMob.nativeAd);
        assertTrue(AdManager.adConfig.startScreens.isEmpty());
    }
}
