package menu;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

/** AppCompat's ActionMenuItem for the toolbar's home (navigation) item, titled as the toolbar. */
public class SimpleMenuItem extends ActionMenuItem {
    public SimpleMenuItem(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
