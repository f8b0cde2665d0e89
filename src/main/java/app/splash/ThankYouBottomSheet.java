/*
 * Shows a bottom sheet with share and quit options, and dismisses it on either tap before acting.
 * Share calls AdManager.rateApp on the host activity, which must be an ItemCallback or the cast
 * throws. Quit blanks the app-open ad unit id and closes every activity in the task.
 */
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

public class ThankYouBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {
	
	 @Override
	 public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_thank_you_bottom_sheet, container, false);
     }
     
     @Override
	 public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		view.findViewById(R.id.tvShare).setOnClickListener(this);
		view.findViewById(R.id.tvQuit).setOnClickListener(this);
     }
     
     @Override
	 public final void onClick(View view) {
		int id = view.getId();
		Dialog dialog = getDialog();
		boolean condition = dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog;
		if (condition) {
            com.google.android.material.bottomsheet.BottomSheetDialog expandable = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
			boolean hideable = expandable.getBehavior().isHideable();
		}
		this.dismiss();
		
		if (id == R.id.tvShare) {
			ItemCallback activity = (ItemCallback) requireActivity();
			AdManager.rateApp(activity);
		} else if (id == R.id.tvQuit) {
			ListModel config = AdManager.adConfig;
			try {
				// With no ActivityFlags instance this throws NullPointerException, and the catch
				// then skips clearing appOpenId.
				ActivityFlags.instance.getClass();
				// An empty appOpenId makes the app-open checks in SplashBaseActivity.initAds treat
				// app-open ads as unavailable.
				AdManager.adConfig.adMob.appOpenId = "";
			} catch (Exception appOpenError) {
				appOpenError.printStackTrace();
			}
			try {
				requireActivity().finishAffinity();
			} catch (Exception finishError) {
				finishError.printStackTrace();
				// Used only when finishAffinity throws, ending the whole process instead.
				System.exit(0);
			}
		}
     }
}
