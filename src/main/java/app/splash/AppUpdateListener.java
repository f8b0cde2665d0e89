package app.splash;

/**
 * Registered with the update manager in SplashBaseActivity.onCreate.
 */
public final class AppUpdateListener implements k7.a_2 {
	
	public final SplashBaseActivity activity;
	
	public AppUpdateListener(SplashBaseActivity activity) {
		this.activity = activity;
	}
}
