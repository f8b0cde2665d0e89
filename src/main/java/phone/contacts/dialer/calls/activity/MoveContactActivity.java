/*
 * Lets the user pick the account that contacts will be moved into. onCreate registers
 * MoveContactReceiver on the local broadcast action SEND_BROADCAST_ACCOUNT_DATA and sets up two
 * lists, the selection list being filled from buildAccountList through AccountAdapter2. Choosing
 * an account calls onAccountSelected, which stores the account and activates the Move button
 * handled by MoveClickListener. The receiver is removed in onDestroy.
 */
package phone.contacts.dialer.calls.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.AccountAdapter2;
import app.swipe.AccountPicker;
import app.ui.actions.MoveClickListener;
import app.ui.actions.MoveContactReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import items.AccountItem;
import phone.contacts.dialer.calls.R;

import java.util.ArrayList;

/**
 * Picks the destination account for moving contacts; Move stays inert until an account is chosen
 * through onAccountSelected.
 */
public class MoveContactActivity extends BaseActvitiy implements AccountPicker {
    public final ArrayList accounts = new ArrayList();
    public AccountItem callback;
    public AlertDialog dialog;
    /**
     * Created together with the activity, so onCreate registers and onDestroy unregisters the same
     * instance.
     */
    public final MoveContactReceiver accountReceiver = new MoveContactReceiver(this);
    public RecyclerView accountMovingList;
    public RecyclerView accountSelectionList;


    public RelativeLayout moveButton;

    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_contact);
        // Registering in onCreate and unregistering in onDestroy keep the receiver live for the
        // whole life of the activity, including while it is stopped.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(
                this.accountReceiver, new IntentFilter("SEND_BROADCAST_ACCOUNT_DATA"));
        this.accountSelectionList =
                (RecyclerView) this.findViewById(R.id.account_selection_recyclerView);
        // This list gets a layout manager here but no adapter.
        this.accountMovingList = (RecyclerView) this.findViewById(R.id.account_moving_recyclerView);
        this.moveButton = (RelativeLayout) this.findViewById(R.id.move_contact_btn);
        ImageView imageView = (ImageView) this.findViewById(R.id.back_btn);
        this.accountSelectionList.setLayoutManager(new LinearLayoutManager(this));
        this.accountMovingList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports the chosen account back through onAccountSelected.
        AccountAdapter2 accountAdapter = new AccountAdapter2(this.buildAccountList(), this, true, this, true);
        this.accountSelectionList.setAdapter(accountAdapter);

        // Code 0 handles Move and code 1 handles Back.
        this.moveButton.setOnClickListener(new MoveClickListener(this, 0));
        imageView.setOnClickListener(new MoveClickListener(this, 1));
    }

    @Override
    public final void onAccountSelected(AccountItem accountItem) {
        // Each selection replaces the one before. The button stays enabled from then on, because
        // nothing here disables it again.
        this.callback = accountItem;
        this.moveButton.setClickable(true);
        this.moveButton.setAlpha(1.0f);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.accountReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This check runs on every resume and closes the screen without animation once the app is
        // no longer the default dialer.
        if (!this.isDefaultDialer()) {
            this.finish();
            this.overridePendingTransition(0, 0);
        }
    }
}
