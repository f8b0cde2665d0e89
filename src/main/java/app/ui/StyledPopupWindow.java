/*
 * PopupWindow that, after the platform constructor, reads the AppCompat PopupWindow styleable
 * again to apply overlap-anchor and a background that can come from resource ids. The three
 * overrides only delegate to PopupWindow.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.widget.PopupWindowCompat;

import androidx.appcompat.R;

public final class StyledPopupWindow extends PopupWindow {

	public StyledPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);
		// Overlap anchor is set only when attribute index 2 is present, so the platform default is
		// kept otherwise.
		if (styled.hasValue(2)) {
			PopupWindowCompat.setOverlapAnchor(this, styled.getBoolean(2, false));
		}
		// A resource id is loaded through AppCompatResources.getDrawable. Otherwise getDrawable(0) is used,
		// which yields null when the attribute is absent and so clears the background.
		Drawable bg = styled.hasValue(0) && (styled.getResourceId(0, 0)) != 0 ?
				AppCompatResources.getDrawable(context, styled.getResourceId(0, 0)) : styled.getDrawable(0);
		// The background is always set, so a missing attribute clears the background the
		// superclass had set.
		this.setBackgroundDrawable(bg);
		// Recycled only after the last read, since a TypedArray cannot be read once recycled.
		styled.recycle();
	}

	@Override
	public final void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}

	@Override
	public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, yoff, gravity);
	}

	@Override
	public final void update(View anchor, int x, int y, int width, int height) {
		super.update(anchor, x, y, width, height);
	}
}
