/*
 * Drives the splash screen's startup sequence, with subclasses supplying only the intent of the
 * following screen. onCreate resets the shared AdManager counters, registers for update install
 * events and, on a fresh start, installs a new ad RequestConfiguration and runs a UiTask in the
 * background. When remote config results arrive, ConfigFetchListener either stores and applies
 * them or falls back to loadPreferences, and both paths end in initAds. initAds adjusts adConfig,
 * preloads ads, and then either calls finishSplash or hands an ad load a ConfigFetchListener whose
 * proceed opens the next screen. finishSplash runs the update check, and showNextScreen opens
 * StartOneActivity wrapping the next intent, or that intent directly.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.ads.ActivityFlags;
import app.ads.AdCallbackAdapter;
import app.ads.AppOpenLoadListener;
import app.ads.ItemCallback;
import app.dialer.ui.UiTask;
import app.dispatch.TaskRouter;
import app.strings.Strings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import l4.b1_2;
import l4.h2_2;
import l4.s2_2;

import adlog.AdLog;

import phone.contacts.dialer.calls.R;

import plugin.adsdk.extras.StartOneActivity;
import plugin.adsdk.service.api.ListModel;

import com.google.android.gms.tasks.Task;

/**
 * Base splash screen: loads the ad configuration, prepares the ads and checks
 * for an app update before the next screen is opened.
 */
public abstract class SplashBaseActivity extends ItemCallback {


    public static final int DEFAULT_INDEX = 0;

    public final int layoutRes = R.layout.activity_splace_screen;
	public final int adLayoutRes = R.layout.ad_activity_extra_dashboard;
	/**
	 * Created along with the activity, so the registerListener call in onCreate and the
	 * unregisterListener call in onDestroy use the same instance.
	 */
	public final AppUpdateListener updateListener = new AppUpdateListener(this);
	
	/**
	 * Set in onCreate, both on a fresh start and when the activity is recreated from saved state.
	 */
	public AppUpdateManager updateManager;
	/**
	 * Read by ConfigFetchListener after a fetch but never assigned in this class; if it is still
	 * null there, the NullPointerException is caught and the saved preferences are used instead.
	 */
	public FirebaseRemoteConfig configStore;
    
    /**
     * Creates an intent for the main screen of the app.
     */
	public abstract Intent createNextIntent();
	
	/**
	 * Requires updateManager, which onCreate sets. All three listeners run on the main thread.
	 * Success goes through a TaskRouter in mode 12 carrying the callback, while cancel and failure
	 * go to ActionCompleteListener, which proceeds straight to the callback, so a check that
	 * cannot run does not hold up the splash.
	 */
	public final void checkForUpdate(ConfigFetchListener callback) {
		Task task = updateManager.getAppUpdateInfo();
		TaskRouter router = new TaskRouter(this, 12, callback);
		java.util.concurrent.Executor mainThread = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
		task.addOnSuccessListener(mainThread, router);
		task.addOnCanceledListener(mainThread, new ActionCompleteListener(callback));
		task.addOnFailureListener(mainThread, new ActionCompleteListener(callback));
	}
    
    /**
     * Restores the last saved ad configuration and prepares the ads with it.
     */
    public final void loadPreferences() {
		SharedPreferences config = getSharedPreferences(Strings.decode(-6073459959463L), MODE_PRIVATE);
		String json = config.getString(Strings.decode(-6107819697831L), null);
		// Only a saved JSON string replaces adConfig; with none, the in-memory adConfig stays and
		// the flags below use its current values as their defaults.
		if (json != null) app.ads.AdManager.adConfig = (ListModel) new Gson().fromJson(json, new ListModelTypeToken().getType());
		app.ads.AdManager.adConfig.callendBannerAd = config.getBoolean(Strings.decode(-6176539174567L), app.ads.AdManager.adConfig.callendBannerAd);
		app.ads.AdManager.adConfig.callendNativeAd = config.getBoolean(Strings.decode(-6245258651303L), app.ads.AdManager.adConfig.callendNativeAd);
        app.ads.AdManager.adConfig.hideCallEndNavbar = config.getBoolean(Strings.decode(-6313978128039L), app.ads.AdManager.adConfig.hideCallEndNavbar);
        // Unlike the booleans, the two call-end ad ids fall back to decoded constants rather than
        // to the current adConfig values.
        app.ads.AdManager.adConfig.adMob.callEndBannerId = config.getString(Strings.decode(-6404172441255L), Strings.decode(-6485776819879L));
        app.ads.AdManager.adConfig.adMob.callEndNativeId = config.getString(Strings.decode(-6490071787175L), Strings.decode(-6571676165799L));
		initAds();
    }
    
    public final void initAds() {
        // Check if the "no_ads" flag is present in SharedPreferences and if it is set to true
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.getBoolean("no_ads", false)) {
            // If it is, use the no-ads configuration and finish the SplashActivity
            app.ads.AdManager.adConfig.migrateToNoAds();
			finishSplash();
			return;
        }
        
        String country = PreferenceManager.getDefaultSharedPreferences(this).getString(Strings.decode(-6575971133095L), Strings.decode(-6644690609831L));
        // An empty stored country gives an empty list, which is disjoint from any list, so no
        // limits are added.
        List<String> userCountries = country.isEmpty() ? Collections.emptyList() : Collections.singletonList(country);
        List<String> blockedCountries = Arrays.asList(app.ads.AdManager.adConfig.limitedCountries.toLowerCase().split(Strings.decode(-7108547077799L)));
        // addLimits runs only when the stored country string equals one of the lower-cased, split
        // limitedCountries entries.
        if (!Collections.disjoint(userCountries, blockedCountries)) app.ads.AdManager.adConfig.addLimits();
        
        // firstLoad is true only when an initial app-open ad is wanted and not blocked.
        app.ads.AdManager.firstLoad = !app.ads.AdManager.adConfig.blockInitialAppOpen && app.ads.AdManager.adConfig.initialAppOpen;
        try {
            // Reset the repeat screen count if needed
            if (app.ads.AdManager.adConfig.repeatScreenCount != -1) {
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                final int repeatScreenCount = preferences.getInt(Strings.decode(-7117137012391L), app.ads.AdManager.adConfig.repeatScreenCount);
                // The stored count is decremented once per launch. Example: with repeatScreenCount
                // 3 and nothing stored, launches read 3, 2, 1 and store 2, 1, 0. The fourth launch
                // reads 0 and swaps screenCount for a decoded constant, and because 0 is never
                // rewritten, every later launch does the same.
                if (repeatScreenCount == 0) {
                    app.ads.AdManager.adConfig.screenCount = Strings.decode(-7203036358311L);
                } else {
                    preferences.edit().putInt(Strings.decode(-7207331325607L), repeatScreenCount - 1).apply();
                }
            }

            // Retrieve the start screens for the current screen count
            final String[] screenCounts = app.ads.AdManager.adConfig.screenCount.split(Strings.decode(-7293230671527L));
            // The first segment is turned into a JSON array string, with a decoded prefix, a
            // replacement and a decoded suffix, and parsed as a string list.
            // startScreenRepeatCount then equals the number of parsed entries.
            if (!screenCounts[0].equals(Strings.decode(-7301820606119L))) {
                final Gson gson = new Gson();
                app.ads.AdManager.adConfig.startScreens = (List) gson.fromJson(
						Strings.decode(-7306115573415L)+screenCounts[0].replace(Strings.decode(-7319000475303L), Strings.decode(-7327590409895L))+Strings.decode(-7344770279079L), 
						new StringListTypeToken().getType());
                app.ads.AdManager.adConfig.startScreenRepeatCount = app.ads.AdManager.adConfig.startScreens.size();
            }
        } catch (Exception ex) {
             // A null or malformed screenCount is only logged, which leaves startScreens and
             // startScreenRepeatCount as they were.
             ex.printStackTrace();
        }

        // Preload native and interstitial ads if needed
        if (app.ads.AdManager.adConfig.activityCount > 0) {
            app.ads.AdManager.adConfig.activityCount = app.ads.AdManager.adConfig.activityCount + 1;
        } else {
            app.ads.AdManager.adConfig.activityCount = 1;
        }
        
        if (app.ads.AdManager.adConfig.preloadNative) app.ads.AdManager.loadNativeAd(this);

        boolean preload = app.ads.AdManager.adConfig.preloadNative;
        boolean hasApp = !TextUtils.isEmpty(app.ads.AdManager.adConfig.adMob.appOpenId);
        boolean remApp = app.ads.AdManager.adConfig.onDemandAppOpen;
        boolean optOut = app.ads.AdManager.adConfig.appOpenOptimization.contains(Strings.decode(-11781471495847L));
        // show needs an app-open id, no opt-out marker in appOpenOptimization, onDemandAppOpen
        // off, and the initial app-open either disabled or blocked. For example, initialAppOpen
        // true with blockInitialAppOpen false gives false, because that case loads its own
        // app-open ad below.
        boolean show = hasApp && !optOut && ((!app.ads.AdManager.adConfig.initialAppOpen || app.ads.AdManager.adConfig.blockInitialAppOpen) && !remApp);
        
        if (show) {
            ActivityFlags flags = ActivityFlags.instance;
            if (flags == null) {
                // With no ActivityFlags instance, calling getClass on null throws
                // NullPointerException out of initAds.
                flags.getClass();
            } else {
                flags.showAppOpenAd(null);
            }
        }
        
        // Check if we need to show an initial app open ad
        if (app.ads.AdManager.adConfig.initialAppOpen) {
            if (app.ads.AdManager.adConfig.blockInitialAppOpen) {
                finishSplash();
            } else {
                ActivityFlags flags = ActivityFlags.instance;
                ConfigFetchListener callback = new ConfigFetchListener(this, 4);
                if (TextUtils.isEmpty(app.ads.AdManager.adConfig.adMob.appOpenId)) {
                    finishSplash();
                } else {
                    AppOpenLoadListener listener = new AppOpenLoadListener(flags, callback, 1);
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load((Context) flags.contextRef.get(), app.ads.AdManager.adConfig.adMob.appOpenId, request, listener);
                }
            }

            // Preload interstitial if needed
            if (app.ads.AdManager.adConfig.preloadInterstitial) app.ads.AdManager.loadInterstitialAd(this);
        } else {
            // Without an initial app-open, the interstitial is loaded only when one is configured,
            // none is cached and none is already loading; every other case finishes the splash
            // right away.
            app.ads.AdManager.activityCounter = 0;
            if (app.ads.AdManager.adConfig.preloadInterstitial) {
                ConfigFetchListener callback = new ConfigFetchListener(this, 5);
                if (!TextUtils.isEmpty(app.ads.AdManager.adConfig.adMob.interstitialAd) &&
                        app.ads.AdManager.interstitialAd == null && !app.ads.AdManager.interstitialLoading) {
                    // Set before the load starts, so a second initAds call skips starting a
                    // parallel load.
                    app.ads.AdManager.interstitialLoading = true;
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(this, app.ads.AdManager.adConfig.adMob.interstitialAd, request,
                            new AdCallbackAdapter(callback, 1, this));
                } else {
                    finishSplash();
                }
            } else {
                finishSplash();
            }
        }
    }
    
	
	/**
     * Shows the next screen.
     */
    public final void showNextScreen() {
		
		// A forced update blocks navigation. The snackbar's action, UpdateClickListener mode 0,
		// reruns the update check, and a check that fails or is canceled proceeds back into this
		// method, so while forcedAppUpdate stays true the same snackbar returns.
		if (app.ads.AdManager.adConfig.forcedAppUpdate) {
			String message = Strings.decode(-6648985577127L);
			com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_INDEFINITE);
			snackbar.setAction(Strings.decode(-6859438974631L), new UpdateClickListener(this, 0));
			((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
			snackbar.show();
			return;
		}
		
		boolean hasStart = !app.ads.AdManager.adConfig.startScreens.isEmpty();
		// StartOneActivity is used only while fewer ads have been shown than
		// startScreenRepeatCount and at least one start screen exists. For example, with 2 start
		// screens and adsShownCount 2, the next intent is opened directly.
		boolean shouldStart = app.ads.AdManager.adConfig.startScreenRepeatCount > app.ads.AdManager.adsShownCount;
		Intent intent = !(shouldStart && hasStart) ? createNextIntent() : new Intent(this, StartOneActivity.class);
        if (shouldStart && hasStart) {
            // StartOneActivity receives the real next intent as an extra, together with a null
            // parcelable, the round launcher icon and the ad layout resource.
            intent.putExtra(Strings.decode(-6889503745703L), createNextIntent());
            intent.putExtra(Strings.decode(-6910978582183L), (Parcelable) null);
            intent.putExtra(Strings.decode(-6971108124327L), R.mipmap.ic_launcher_round);
            intent.putExtra(Strings.decode(-7087072241319L), adLayoutRes);
        }
		
		TaskRouter router = new TaskRouter(this, 11, intent);
		
        // An interstitial is offered only when initialAppOpen and blockInitialAppOpen are both
        // false; in every other case the router proceeds immediately.
        if (!app.ads.AdManager.adConfig.initialAppOpen && !app.ads.AdManager.adConfig.blockInitialAppOpen) {
            app.ads.AdManager.showInterstitialOrLoad(this, router);
        } else {
			router.proceed();
        }
    }

    /**
     * Checks for an app update and then shows the next screen.
     */
    public final void finishSplash() {
		checkForUpdate(new ConfigFetchListener(this, 0));
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// Only a fresh start resets the shared ad counters and pending flags; a recreated activity
		// keeps them.
		if (savedInstanceState == null) {
            app.ads.AdManager.adsShownCount = 0;
            app.ads.AdManager.activityCounter = 0;
            ActivityFlags.pending.clear();
            
            // With an initial app-open configured, any app-open ad pending in the existing
            // ActivityFlags is dropped; otherwise this activity is registered with ActivityFlags.
            if (app.ads.AdManager.adConfig.initialAppOpen) {
                ActivityFlags flags = ActivityFlags.instance;
                if (flags != null) {
                    flags.pendingAppOpenAd = null;
                }
            } else {
                ActivityFlags.register(this);
            }
            
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            long timestamp = new Date().getTime();
            pref.edit().putLong(Strings.decode(-11498003654311L), timestamp).apply();
            pref.edit().putLong(Strings.decode(-11609672804007L), timestamp).apply();
        }
        
        Window window = getWindow();
        View decor = window.getDecorView();
        int currentUiVis = decor.getSystemUiVisibility();
        // OR-ing onto the current visibility keeps any flags that are already set.
        int desiredUiVis = currentUiVis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decor.setSystemUiVisibility(desiredUiVis);
        super.onCreate(savedInstanceState);
        window.setStatusBarColor(Color.TRANSPARENT);
		setContentView(layoutRes);
		
		AppUpdateManager manager = AppUpdateManagerFactory.create(this);
		updateManager = manager;
		AppUpdateListener listener = updateListener;
		manager.registerListener(listener);

		if (savedInstanceState == null) {
		
		    List<String> newEntries = Arrays.asList(Strings.decode(-4870869116583L), Strings.decode(-5012603037351L), 
				Strings.decode(-5154336958119L), Strings.decode(-5296070878887L), Strings.decode(-5437804799655L));
		    List<String> deviceIds = new ArrayList<>();
            deviceIds.clear();
            if (newEntries != null) deviceIds.addAll(newEntries);
		    RequestConfiguration newConfig = new RequestConfiguration(-1, -1, null, deviceIds);
		    h2_2 instance = h2_2.d();
            // Under the lock on instance.d, the new configuration replaces instance.h. It is
            // forwarded through instance.f only when that is non-null and the old configuration
            // had either tag set to something other than -1. A RemoteException is only logged.
            synchronized (instance.d) {
				RequestConfiguration oldConfig = (RequestConfiguration) instance.h;
				instance.h = newConfig;
				Object binder = instance.f;
				if ((b1_2) binder != null && (oldConfig.getTagForChildDirectedTreatment() != -1
						|| oldConfig.getTagForUnderAgeOfConsent() != -1)) try {
						((b1_2) binder).v3(new s2_2(newConfig));
					} catch (RemoteException ex) {
						AdLog.checkLevel(6);
					}
			}
			// shutdown lets the single submitted UiTask finish but accepts no further tasks.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new UiTask(5, this));
			executor.shutdown();
		}
	}

    /**
     * Writes the same six values that loadPreferences restores: the whole adConfig as JSON, plus
     * the three call-end flags and the two ids under separate keys. apply writes asynchronously.
     */
    public final void saveConfig() {
        SharedPreferences.Editor editor = getSharedPreferences(Strings.decode(-5579538720423L), MODE_PRIVATE).edit();
        String json = new Gson().toJson(app.ads.AdManager.adConfig);
        
        editor.putString(Strings.decode(-5613898458791L), json);
        editor.putBoolean(Strings.decode(-5682617935527L), app.ads.AdManager.adConfig.callendBannerAd);
        editor.putBoolean(Strings.decode(-5751337412263L), app.ads.AdManager.adConfig.callendNativeAd);
        editor.putBoolean(Strings.decode(-5820056888999L), app.ads.AdManager.adConfig.hideCallEndNavbar);
        editor.putString(Strings.decode(-5910251202215L), app.ads.AdManager.adConfig.adMob.callEndBannerId);
        editor.putString(Strings.decode(-5991855580839L), app.ads.AdManager.adConfig.adMob.callEndNativeId);
        editor.apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3256 resumes through finishSplash, rerunning the update check. 7588 with
        // RESULT_CANCELED (0) or RESULT_FIRST_USER (1) shows a toast and moves on without that
        // check.
        if (requestCode == 3256) finishSplash();
        else if (requestCode == 7588 && (resultCode == 0 || resultCode == 1)) {
			Toast.makeText(this, Strings.decode(-7357655180967L), Toast.LENGTH_SHORT).show();
			showNextScreen();
		}
    }

    @Override
    protected void onDestroy() {
        // updateManager is null if onCreate never reached the point where it is created.
        if (updateManager != null) updateManager.unregisterListener(updateListener);
        super.onDestroy();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onBackPressed() {
        // Back closes every activity in this task rather than only the splash.
        finishAffinity();
    }
}
