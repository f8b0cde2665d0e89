/*
 * Watches Play in-app update install progress for a SplashBaseActivity, which registers it in
 * onCreate and unregisters it in onDestroy. Once the download finishes, the action on the snackbar
 * is an UpdateClickListener in mode 1, which asks the activity's update manager to complete the
 * install.
 */
package app.splash;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.strings.Strings;

public final class AppUpdateListener implements InstallStateUpdatedListener {
	
	public final SplashBaseActivity activity;
	
	public AppUpdateListener(SplashBaseActivity activity) {
		this.activity = activity;
	}

	/** Status 11 (downloaded): an indefinite snackbar offers the restart that completes the update. */
	@Override
	public final void onStateUpdate(InstallState state) {
		if (state.installStatus() == 11) {
			View rootView = activity.findViewById(android.R.id.content);
			Snackbar snackbar = Snackbar.make(rootView, Strings.decode(-8263893280423L), Snackbar.LENGTH_INDEFINITE);
			snackbar.setAction(Strings.decode(-8418512103079L), new UpdateClickListener(activity, 1));
			((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
			snackbar.show();
		}
	}
}
