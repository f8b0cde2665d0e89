package app.splash;

import android.view.View;

import j7.o_2;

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
		// for completeUpdate on this package, or calls i7.k_2.c() when there is no connection.
		switch (mode) {
	        default:
		        SplashBaseActivity activity = this.activity;
				i7.e_2 updateManager = activity.updateManager;
				String packageName = updateManager.c.getPackageName();
				i7.k_2 service = updateManager.a;
				o_2 connection = service.a;
				if (connection == null) {
					i7.k_2.c();
				} else {
					Object[] args = {packageName};
					i7.k_2.e.c("completeUpdate(%s)", args);
					y5.i_2 source = new y5.i_2();
					i7.g_2 request = new i7.g_2(service, source, source, packageName, 1);
					i7.g_2 post = new i7.g_2(connection, source, source, request, 2);
					connection.a().post(post);
				}
				return;
				
			case 0:
			    SplashBaseActivity splashActivity = this.activity;
				splashActivity.checkForUpdate(new ConfigFetchListener(splashActivity, 1));
				return;
		}
	}
}
