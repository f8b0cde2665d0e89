/*
 * LinearLayout layout params whose width-only constructor fixes the height at -2 (WRAP_CONTENT).
 * The other constructors pass straight through to LinearLayout.LayoutParams.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WrapHeightLayoutParams extends LinearLayout.LayoutParams {

	public WrapHeightLayoutParams(int width) {
		super(width, -2);
	}

	public WrapHeightLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapHeightLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

}
