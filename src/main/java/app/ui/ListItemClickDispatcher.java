/*
 * Passes list item clicks on to a view chosen at construction. Kind 0 gives the position to a
 * SearchView. Any other kind treats the target as a DropdownTextView whose popup list was clicked:
 * it selects the item, forwards the click to the view's own item listener, and always dismisses
 * the popup at the end.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import widget.SearchView;

import app.textfield.DropdownTextView;

public final class ListItemClickDispatcher implements AdapterView.OnItemClickListener {

	public final int kind;
	public final View target;

	public ListItemClickDispatcher(View target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		int kind = this.kind;
		View target = this.target;
		switch (kind) {
			case 0: {
				((SearchView) target).p(position);
				return;
			}
			default: {
				DropdownTextView spinner = (DropdownTextView) target;
				View fallbackView = null;
				Object item;
				// A negative position means the click did not come from a row. The item is then
				// the popup list's selected item, or null when the popup is hidden.
				if (position < 0) {
					ListPopupWindow popup = spinner.popup;
					item = !popup.isShowing() ? null : popup.getListView().getSelectedItem();
				} else {
					item = spinner.getAdapter().getItem(position);
				}
				DropdownTextView.selectItem(spinner, item);
				AdapterView.OnItemClickListener onItemClickListener = spinner.getOnItemClickListener();
				ListPopupWindow popup = spinner.popup;
				if (onItemClickListener != null) {
					// When the view or position is missing, all four values come from the popup's
					// selection. A hidden popup gives a null view, position -1 and id
					// Long.MIN_VALUE.
					if (view == null || position < 0) {
						view = popup.isShowing() ? popup.getListView().getSelectedView() : fallbackView;
						position = !popup.isShowing() ? -1 : popup.getListView().getSelectedItemPosition();
						if (!popup.isShowing()) {
							id = Long.MIN_VALUE;
						} else {
							id = popup.getListView().getSelectedItemId();
						}
					}
					onItemClickListener.onItemClick(popup.getListView(), view, position, id);
				}
				// The popup is dismissed whether or not a listener was set.
				popup.dismiss();
			}
		}
	}
}
