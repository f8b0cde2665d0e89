package app.splash;

import android.view.View;


public final class UpdateClickListener implements View.OnClickListener {
	
	public final int mode;
	public final SplashBaseActivity activity;
	
	public UpdateClickListener(SplashBaseActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	@Override
	public final void onClick(View var) {
		// Mode 0 runs the update check again and then opens the next screen. Any other mode asks
		// for completeUpdate on this package.
		switch (mode) {
	        default:
		        SplashBaseActivity activity = this.activity;
				activity.updateManager.completeUpdate();
				return;
				
			case 0:
			    SplashBaseActivity splashActivity = this.activity;
				splashActivity.checkForUpdate(new ConfigFetchListener(splashActivity, 1));
				return;
		}
	}
}
