package app.swipe;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialer.ui.ContactsFragment;
import app.ui.ActionClickListener;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * The contacts multi-select action mode. MainActivity.updateSelectionState writes the title and the
 * select-all icon from the counts kept here; the select-all toggle is ActionClickListener's default
 * kind with this helper as owner and the mode as data.
 */
public final class SelectionModeHelper implements ActionMode.Callback {

    /** ActionClickListener has no case for this kind, so its default (select all) runs. */
    private static final int SELECT_ALL_KIND = 3;

    public final Context context;
    public ActionMode actionMode;
    public Menu menu;
    public int selectedCount;
    public int totalCount;

    public SelectionModeHelper(MainActivity activity) {
        this.context = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;
        this.menu = menu;
        mode.getMenuInflater().inflate(R.menu.contact_selection_menu, menu);
        totalCount = Databasehelper.getInstance(context).categoryDao().getContactCount();
        menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.select_all)
                .setOnClickListener(new ActionClickListener(this, SELECT_ALL_KIND, mode));
        // The title comes with SET_COUNT_DATA once the pressed row is in the selection; counting now
        // would find none and end the mode at once.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    /** Leaving the mode clears the selection (ACTION_MODE_EVENT) and redraws the rows unchecked. */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // actionMode stays: the delete task finishes it twice, and finishing an ended mode does nothing
        menu = null;
        selectedCount = 0;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_MODE_EVENT"));
        ContactsFragment.adapter.notifyDataSetChanged();
    }
}
