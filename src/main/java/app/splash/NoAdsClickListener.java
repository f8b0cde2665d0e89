/*
 * Lets a StartOneActivity's no-ads control either resume a flow that the caller packed into the
 * launching intent or start the purchase instead.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import app.dispatch.TaskRouter;

import plugin.adsdk.extras.StartOneActivity;

public final class NoAdsClickListener implements View.OnClickListener {
	
	public final int mode;
	public final StartOneActivity activity;
	
	public NoAdsClickListener(StartOneActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// Every mode does the same thing: it continues with the NO_ADS_INTENT extra, or calls
		// h5.a_2.M (buyNoAds: the no-ads purchase) when that extra is absent.
		switch (mode) {
	        default: {
		        int index = StartOneActivity.INDEX;
				Intent intent = (Intent)activity.getIntent().getParcelableExtra("NO_ADS_INTENT");
				if (intent != null) {
					// The stored intent is passed on unchanged, wrapped in a TaskRouter built with
					// mode 14, and the activity's proceedWith decides when it runs.
					TaskRouter router = new TaskRouter(activity, 14, intent);
					activity.proceedWith(router);
				} else {
					StartOneActivity.buyNoAds(activity);
				}
				return;
			}
						
			case 0: {
				int index = StartOneActivity.INDEX;
				Intent intent = (Intent)activity.getIntent().getParcelableExtra("NO_ADS_INTENT");
				if (intent != null) {
					TaskRouter router = new TaskRouter(activity, 14, intent);
					activity.proceedWith(router);
				} else {
					StartOneActivity.buyNoAds(activity);
				}
				return;
			}
		}
	}
}
