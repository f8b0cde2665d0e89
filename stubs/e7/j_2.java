package e7;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's DropdownMenuEndIconDelegate (DispatchTask kind 11, a library inside): h the
 * text view, m the popup-dirty flag, t = setEndIconChecked.
 */
public class j_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public void t(boolean checked) {
    }
}
