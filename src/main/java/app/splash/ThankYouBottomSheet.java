package app.splash;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.ActivityFlags;
import app.ads.AdManager;
import app.ads.ItemCallback;

import phone.contacts.dialer.calls.R;

import plugin.adsdk.service.api.ListModel;

/**
 * Bottom sheet with two actions: rating the app or quitting it.
 */
public class ThankYouBottomSheet extends f6.g_2 implements View.OnClickListener {
	
	 @Override
	 public final View L(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ad_thank_you_bottom_sheet, container, false);
     }
     
     @Override
	 public final void X(View view) {
		view.findViewById(R.id.tvShare).setOnClickListener(this);
		view.findViewById(R.id.tvQuit).setOnClickListener(this);
     }
     
     @Override
	 public final void onClick(View view) {
		int id = view.getId();
		Dialog dialog = this.x0;
		boolean condition = dialog instanceof f6.f_2;
		if (condition) {
            f6.f_2 expandable = (f6.f_2) dialog;
			if (expandable.x == null) expandable.f();
			boolean hideable = expandable.x.I;
		}
		this.j0(false, false);
		
		// The share item opens the rating flow through AdManager.rateApp.
		if (id == R.id.tvShare) {
			ItemCallback activity = (ItemCallback) c0();
			AdManager.rateApp(activity);
		} else if (id == R.id.tvQuit) {
			ListModel config = AdManager.adConfig;
			try {
				ActivityFlags.instance.getClass();
				// If ActivityFlags.instance is null, the exception is logged and appOpenId keeps
				// its value.
				AdManager.adConfig.adMob.appOpenId = "";
			} catch (Exception appOpenError) {
				appOpenError.printStackTrace();
			}
			try {
				// If finishAffinity throws, the process is ended with System.exit(0).
				c0().finishAffinity();
			} catch (Exception finishError) {
				finishError.printStackTrace();
				System.exit(0);
			}
		}
     }
}
