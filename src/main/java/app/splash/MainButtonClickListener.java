/*
 * Dispatches clicks on a StartOneActivity's main controls. Start opens the next screen, share
 * calls AdManager.shareApp, the privacy icon and the terms text both open the privacy policy, and
 * rate calls AdManager.rateApp. Other ids are ignored.
 */
package app.splash;

import android.view.View;

import app.ads.AdManager;
import app.click.SafeClickListener;

import phone.contacts.dialer.calls.R;

import plugin.adsdk.extras.StartOneActivity;

public final class MainButtonClickListener extends SafeClickListener {
	
	public final StartOneActivity activity;
		
	public MainButtonClickListener(StartOneActivity activity) {
		super(500L);
		this.activity = activity;
	}
		
	@Override
	public final void onSafeClick(View v) {
		if (v.getId() == R.id.start) {
		    StartOneActivity.openNext(activity);
		    return;
		} else if (v.getId() == R.id.ivShare) {
			StartOneActivity activity = this.activity;
			AdManager.shareApp(activity);
			return;
		} else if (v.getId() == R.id.ivPrivacy || v.getId() == R.id.TermsText) {
			StartOneActivity activity = this.activity;
			AdManager.openPrivacyPolicy(activity);
			return;
		} else if (v.getId() == R.id.ivRate) {
			StartOneActivity activity = this.activity;
			AdManager.rateApp(activity);
			return;
		}
	}
}
