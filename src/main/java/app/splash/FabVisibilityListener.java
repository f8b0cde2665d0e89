/*
 * Decides once, after the first global layout pass, whether a floating action button is needed,
 * then unregisters itself so later layouts leave the button alone.
 */
package app.splash;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	public final NestedScrollView scrollView;
	public final FloatingActionButton fab;
	
	public FabVisibilityListener(NestedScrollView scrollView, FloatingActionButton fab) {
		this.scrollView = scrollView;
		this.fab = fab;
	}
	
	@Override
	public final void onGlobalLayout() {
		// Negative means the content is taller than the scroll view: an 800 px view holding a 1200
		// px child gives -400, so the button shows.
		int rv = scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight();
		final FloatingActionButton fab = this.fab;
		if (rv < 0) {
			fab.setVisibility(View.VISIBLE);
		} else {
			fab.setVisibility(View.GONE);
		}
		scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
