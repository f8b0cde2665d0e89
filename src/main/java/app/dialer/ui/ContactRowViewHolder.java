package app.dialer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The recents tab's local broadcast receivers; the kind says which action it is registered for
 * (RecentsFragment.onCreate): 0 RECENT_DATA_SHOW_METHOD, 1 NOTIFY_DATA, 2 SEARCH_CLEAR_EVENT,
 * 3 Show_Hide_ProgressBar, 4 SET_NUMBER_IN_DIALER, 5 CLEAR_SELECTED_RECENT_LIST_DATA, 6 Shown_List_data.
 */
public final class ContactRowViewHolder extends BroadcastReceiver {

    public final RecentsFragment fragment;
    public final int kind;

    public ContactRowViewHolder(RecentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RecentsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.observeRecentCalls();
                break;
            case 1:
                fragment.recentsAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Another tab was chosen: the dial pad's number and search go.
                fragment.editText.setText("");
                fragment.recentsRecycler.setVisibility(View.VISIBLE);
                fragment.dialerRecycler.setVisibility(View.GONE);
                fragment.hideDialer();
                break;
            case 3:
                fragment.progressIndicator.setVisibility(
                        intent.getBooleanExtra("Visible_ProgressBar", false) ? View.VISIBLE : View.GONE);
                break;
            case 4: {
                // A tel: link opened the app: its number goes into the dial pad.
                String number = intent.getStringExtra("SET_NUMBER_DATA_IN_DIALER");
                if (number != null) {
                    fragment.editText.setText(number);
                    fragment.editText.setSelection(number.length());
                    fragment.numberRemoveButton.setVisibility(View.VISIBLE);
                    fragment.recentsRecycler.setVisibility(View.GONE);
                    fragment.dialerRecycler.setVisibility(View.VISIBLE);
                    fragment.searchContacts(number);
                    fragment.showDialer();
                }
                break;
            }
            case 5:
                fragment.exitSelectionMode();
                break;
            default:
                // Back on this tab: selection mode ends first, then the open dial pad closes, and
                // with neither the app closes.
                if (!fragment.recentsAdapter.selectedNumbers.isEmpty()) {
                    fragment.exitSelectionMode();
                } else if (fragment.dialerLayout.isShown()) {
                    fragment.hideDialer();
                } else {
                    fragment.requireActivity().finishAffinity();
                }
                break;
        }
    }
}
