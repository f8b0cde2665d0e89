/*
 * Lets a ProceedListener continue when a Play task is canceled or fails, printing the failure's
 * stack trace first; advanceScreen can also step the shared AdManager activity counter, wrapping
 * it modulo the configured activityCount, before proceeding.
 */
package app.splash;

import app.ads.ActivityFlags;
import app.ads.ProceedListener;

public final class ActionCompleteListener implements com.google.android.gms.tasks.OnCanceledListener, com.google.android.gms.tasks.OnFailureListener {
	
	public final ProceedListener callback;
	
	public ActionCompleteListener(ProceedListener callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onCanceled() {
		callback.proceed();
	}
	@Override
	public final void onFailure(Exception cause) {
		cause.printStackTrace();
		callback.proceed();
	}
	
	public final void advanceScreen(boolean old) {
		ActivityFlags flags = ActivityFlags.instance;
        if (old) {
            try {
				// A zero activityCount throws ArithmeticException here; the catch only logs it, so
				// proceed still runs.
				app.ads.AdManager.activityCounter = (app.ads.AdManager.activityCounter + 1) % app.ads.AdManager.adConfig.activityCount;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
        }
        if (callback != null) callback.proceed();
	}
}
