/*
 * Routes clicks on three call-to-action buttons of a StartOneActivity: the zero button opens the
 * next screen, and the two and three buttons open firstLink and secondLink respectively. A view
 * with any other id does nothing.
 */
package app.splash;

import android.view.View;

import app.click.SafeClickListener;

import phone.contacts.dialer.calls.R;

import plugin.adsdk.extras.StartOneActivity;

public final class CallToActionClickListener extends SafeClickListener {
	
	public final StartOneActivity activity;
	public final String firstLink, secondLink;

	public CallToActionClickListener(StartOneActivity activity, String firstLink, String secondLink) {
		super(1000L);
		this.activity = activity;
		this.firstLink = firstLink;
		this.secondLink = secondLink;
	}
	
	@Override
	public final void onSafeClick(View v) {
		if (v.getId() == R.id.ad_call_to_action_zero) { 
			StartOneActivity.openNext(activity); 
			return;
		}
		if (v.getId() == R.id.ad_call_to_action_two) {
			String link = firstLink;
			StartOneActivity.openLink(activity, link);
			return;
		}
		if (v.getId() == R.id.ad_call_to_action_three) {
			String link = secondLink;
			StartOneActivity.openLink(activity, link);
			return;
		}
	}
}
