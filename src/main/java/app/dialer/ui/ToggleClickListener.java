/*
 * Click handler for the contacts search: action 0 opens it and any other action closes it. Opening
 * swaps the contact list for the search layout, fills the search adapter with pending items and
 * broadcasts close_nav to hide the bottom navigation. It then focuses the static search field and
 * shows the soft keyboard. Closing calls closeSearch, hides the keyboard and broadcasts open_nav.
 */
package app.dialer.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ToggleClickListener implements View.OnClickListener {

    public final int action;

    public final ContactsFragment fragment;

    public ToggleClickListener(ContactsFragment fragment, int action) {
        this.action = action;
        this.fragment= fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                fragment.search_layout.setVisibility(View.VISIBLE);
                fragment.contactLayout.setVisibility(View.GONE);
                // Pending items are submitted only when there are some, so a null or empty list
                // leaves the adapter's current content.
                if (fragment.pendingItems != null && !fragment.pendingItems.isEmpty()) {
                    fragment.searchAdapter.submitList(fragment.pendingItems);
                }
                Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
                intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
                (LocalBroadcastManager.getInstance(fragment.requireContext())).sendBroadcast(intent);
                // The field gets focus before showSoftInput, which acts on the focused view.
                ContactsFragment.et.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(ContactsFragment.et, InputMethodManager.SHOW_IMPLICIT);
                break;
            default:
                ArrayList select = ContactsFragment.selectedList;
                fragment.closeSearch();
                // The input manager is null-checked before the keyboard is hidden.
                InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null){
                    // This needs a window token, so the keyboard is hidden only when the
                    // fragment's view is non-null.
                    if(fragment.getView()!=null)imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
                }

                Intent intent1 = new Intent("HIDE_BOTTOMNAVIGATION");
                intent1.putExtra("BOTTOM_NAV_ACTION", "open_nav");
                (LocalBroadcastManager.getInstance(fragment.requireContext())).sendBroadcast(intent1);
                break;
        }
    }
}
