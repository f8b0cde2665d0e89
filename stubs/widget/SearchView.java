package widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AppCompat's SearchView as ListItemClickDispatcher kind 0 (a library inside) calls it:
 * p(position) = onItemClicked(position, KEYCODE_UNKNOWN, null) (package-private there); compile-only, never made at run time.
 */
public abstract class SearchView extends View {
    SearchView(Context context) {
        super(context);
    }

    public abstract boolean p(int position);
}
