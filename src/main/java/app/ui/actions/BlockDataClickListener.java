package app.ui.actions;

import android.content.Intent;
import android.view.View;

import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;

/**
 * The block list screen's buttons: 0 clears the search, 1 goes back, 2 picks a contact to block
 * (the contact list with a button number past the speed-dial slots; the result, request 9900,
 * reloads the list).
 */
public final class BlockDataClickListener implements View.OnClickListener {

    public final BlockDataActivity activity;
    public final int kind;

    public BlockDataClickListener(BlockDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.searchInput.setText("");
                return;
            case 1:
                activity.finish();
                return;
            default:
                Intent intent = new Intent(activity, SpeedDialSelectNumberActivity.class);
                intent.putExtra("button_number", 10);
                activity.startActivityForResult(intent, 9900);
        }
    }
}
