/*
 * Supplies the four pages of a ViewPager2: position 1 is recents, 2 favourites and 3 settings,
 * while 0 or any other position gives contacts. Each call builds a new fragment and attaches a
 * Bundle holding the same two string arguments.
 */
package app.contacts.ui;

import android.os.Bundle;

import app.dialer.ui.ContactsFragment;
import app.dialer.ui.FavouritesFragment;
import app.dialer.ui.RecentsFragment;
import app.dialer.ui.SettingsFragment;

public final class PagerFragmentAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public PagerFragmentAdapter(androidx.fragment.app.FragmentActivity contextWrapper) {
        super(contextWrapper);
    }

    @Override
    public final int getItemCount() {
        // Fixed page count, so positions passed to createFragment run from 0 to 3.
        return 4;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        androidx.fragment.app.Fragment contextFragment;
        Bundle bundle;
        switch (position) {
            // Reached only for positions outside 0 to 3.
            default: {
                contextFragment = new ContactsFragment();
                bundle = new Bundle();
                bundle.putString("param1", "param1");
                bundle.putString("param2", "param2");
                contextFragment.setArguments(bundle);
                return contextFragment;
            }
            case 2: {
                contextFragment = new FavouritesFragment();
                bundle = new Bundle();
                bundle.putString("param1", "param1");
                bundle.putString("param2", "param2");
                contextFragment.setArguments(bundle);
                return contextFragment;
            }
            case 1: {
                contextFragment = new RecentsFragment();
                bundle = new Bundle();
                bundle.putString("param1", "param1");
                bundle.putString("param2", "param2");
                contextFragment.setArguments(bundle);
                return contextFragment;
            }
            case 3: {
                contextFragment = new SettingsFragment();
                bundle = new Bundle();
                bundle.putString("param1", "param1");
                bundle.putString("param2", "param2");
                contextFragment.setArguments(bundle);
                return contextFragment;
            }
            // Position 0 leaves the switch and uses the contacts code below, the same result as
            // the default branch.
            case 0: 
        }
        contextFragment = new ContactsFragment();
        bundle = new Bundle();
        bundle.putString("param1", "param1");
        bundle.putString("param2", "param2");
        contextFragment.setArguments(bundle);
        return contextFragment;
    }
}
