/*
 * Receives the local broadcast from the contact selection screen, which carries an account name
 * and the chosen contact ids. The ids replace the activity's accounts list, the account items are
 * rebuilt from it, and they are split into the named account and all others for the two lists. The
 * move button is then reset to a dimmed, unclickable state.
 */
package app.ui.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import items.AccountItem;
import app.contacts.ui.AccountAdapter2;
import phone.contacts.dialer.calls.activity.MoveContactActivity;

public final class MoveContactReceiver extends BroadcastReceiver {

    public final MoveContactActivity activity;

    public MoveContactReceiver(MoveContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String accountName = intent.getStringExtra("SEND_BROADCAST_ACCOUNT_NAME");
        ArrayList<Integer> count = intent.getIntegerArrayListExtra("SEND_BROADCAST_CONTACT_LIST");
        // When the extra is absent, the previous ids are kept and the lists are rebuilt from them.
        if (count != null) {
            activity.accounts.clear();
            activity.accounts.addAll(count);
        }
        ArrayList<AccountItem> temp = activity.buildAccountList();

        // split list by account name
        ArrayList<AccountItem> select = new ArrayList<>();
        ArrayList<AccountItem> moving = new ArrayList<>();
        for (AccountItem item : temp) {
            // Items whose name matches the broadcast account go to the selection list, whose
            // adapter gets the last flag true; all others go to the moving list with false.
            if (accountName.equals(item.name)) select.add(item);
            else moving.add(item);
        }

        // create adapters
        final AccountAdapter2 adapterSel = new AccountAdapter2(select, activity, false, activity, true);
        final AccountAdapter2 adapterMove = new AccountAdapter2(moving, activity, false, activity, false);
        activity.accountSelectionList.setAdapter(adapterSel);
        activity.accountMovingList.setAdapter(adapterMove);

        // set the initial state
        activity.moveButton.setVisibility(View.VISIBLE);
        // The button is visible but half transparent and not clickable until something else
        // enables it.
        activity.moveButton.setAlpha(0.5f);
        activity.moveButton.setClickable(false);
    }
}
