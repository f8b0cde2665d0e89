/*
 * Handles broadcasts for the contacts screen, with the action code fixed when each receiver is
 * built. Most codes reset static ContactsFragment state, such as the selection list, the adapter
 * or the progress indicator, and then restore the bottom navigation. Code 3 acts as a back step:
 * it clears the selection, closes the search or finishes the activity. Codes outside 0 to 4 only
 * show the bottom navigation.
 */
package app.dialer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class ActionReceiver extends BroadcastReceiver {

    public final int action;
    public final ContactsFragment fragment;
    public ActionReceiver(ContactsFragment fragment,int action) {
        this.action = action;
        this.fragment= fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action comes from the constructor, so every broadcast this instance gets runs the
        // same case.
        switch (action) {
            case 0:
                ContactsFragment.selectedList.clear();
                fragment.showBottomNavigation();
                break;
            case 1:
                // The indicator is static and may be null, and then this case does nothing.
                if (ContactsFragment.progressIndicator != null) {
                    // A null intent or a missing extra counts as false, so the indicator is
                    // hidden.
                    if (intent != null && intent.getBooleanExtra("SHOW_PROGRESS_BAR_FIRST_TIME", false)) {
                        ContactsFragment.progressIndicator.setVisibility(View.VISIBLE);
                    } else {
                        ContactsFragment.progressIndicator.setVisibility(View.GONE);
                    }
                }
                break;
            case 2: {
                // The adapter is not null-checked, so this case needs ContactsFragment.adapter to
                // be set before the broadcast arrives.
                Adapter adapter = ContactsFragment.adapter;
                ContactsFragment.selectedList.clear();
                adapter.notifyDataSetChanged();
                ContactsFragment.selectedList.clear();
                fragment.showBottomNavigation();
                break;
            }
            // The selection is cleared first, if there is one, and nothing else happens. Otherwise a
            // hidden search finishes the activity, while an open search is closed and the nav is reopened.
            case 3:if(!ContactsFragment.selectedList.isEmpty()){
                ContactsFragment.selectedList.clear();
                fragment.showBottomNavigation();
                break;
            }
                if(fragment.search_layout.getVisibility()== View.GONE){
                    fragment.requireActivity().finish();
                }else{
                    fragment.closeSearch();

                    // The open_nav value on HIDE_BOTTOMNAVIGATION asks its listener to bring the
                    // navigation back once search is closed.
                    Intent intent1 = new Intent("HIDE_BOTTOMNAVIGATION");
                    intent1.putExtra("BOTTOM_NAV_ACTION", "open_nav");
                    (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent1);
                }
                break;
            case 4: {
                ContactsFragment.adapter.notifyDataSetChanged();
                Adapter adapter = ContactsFragment.adapter;
                ContactsFragment.selectedList.clear();
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                fragment.showBottomNavigation();
        }
    }
}
