/*
 * Serves SplashBaseActivity as three kinds of callback. As a ProceedListener, every mode shows the
 * next screen. When the remote config task completes successfully, it parses the JSON ad
 * configuration into AdManager.adConfig, overlays separately stored call-end flags and ad unit
 * ids, persists the result and starts ad setup. When the task fails, or when any step of that
 * handling throws, it restores the saved configuration with loadPreferences instead. An
 * unsuccessful task that does not reach onFailure changes nothing here.
 */
package app.splash;

import com.google.gson.Gson;

import app.ads.ProceedListener;
import app.strings.Strings;

import plugin.adsdk.service.api.ListModel;

public final class ConfigFetchListener implements ProceedListener, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnFailureListener {
	
	public final int mode;
	public final SplashBaseActivity activity;
	
	public ConfigFetchListener(SplashBaseActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void proceed() {
		switch (mode) {
		    case 0:
		    default:
			    activity.showNextScreen();
			    return;
			    
			case 1:
			    activity.showNextScreen();
			    return;
		}
	}
	@Override
	public final void onComplete(com.google.android.gms.tasks.Task progress) {
		SplashBaseActivity activity = this.activity;
		try {
            if (progress.isSuccessful()) {
                String json = activity.configStore.getString(Strings.decode(-7688367662759L));
                // Gson returns null for an empty JSON string, so the next line would then throw
                // and the catch restores the saved preferences.
                app.ads.AdManager.adConfig = (ListModel)(new Gson().fromJson(json, ListModel.class));
                app.ads.AdManager.adConfig.callendBannerAd = activity.configStore.getBoolean(Strings.decode(-7727022368423L));
                app.ads.AdManager.adConfig.callendNativeAd = activity.configStore.getBoolean(Strings.decode(-7804331779751L));
                app.ads.AdManager.adConfig.hideCallEndNavbar = activity.configStore.getBoolean(Strings.decode(-7881641191079L));
                app.ads.AdManager.adConfig.adMob.callEndBannerId = activity.configStore.getString(Strings.decode(-7967540536999L));
                app.ads.AdManager.adConfig.adMob.callEndNativeId = activity.configStore.getString(Strings.decode(-8044849948327L));
                activity.saveConfig();
                activity.initAds();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Strings.decode(-8122159359655L);
            activity.loadPreferences();
        }
	}

	@Override	
	public final void onFailure(Exception exception) {
		SplashBaseActivity activity = this.activity;
		Strings.decode(-7546633741991L);
		activity.loadPreferences();    
	}	
}
