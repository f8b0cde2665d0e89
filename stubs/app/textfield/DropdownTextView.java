package app.textfield;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stand-in for Material's MaterialAutoCompleteTextView as ListItemClickDispatcher (a library inside) reaches it:
 * popup = modalListPopup, selectItem(view, item) = updateText(item) (both private there); compile-only, never made
 * at run time.
 */
public abstract class DropdownTextView extends AutoCompleteTextView {
    public ListPopupWindow popup;

    DropdownTextView(Context context) {
        super(context);
    }

    public static void selectItem(DropdownTextView view, Object item) {
    }
}
