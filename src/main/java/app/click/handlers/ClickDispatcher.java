/*
 * Routes clicks from many adapters, fragments and activities through one View.OnClickListener: the
 * constructor stores an int selector and two untyped objects, and onClick casts those objects to
 * the types the chosen branch expects and acts on them. Most branches either forward a selection
 * to a callback held by an adapter, open a contact screen only after both read and write contacts
 * permissions are granted, or flip a boolean on an activity and swap an image to match. When
 * permissions are missing, those branches ask a MainActivity to request them instead of opening
 * anything. Any kind outside 0 to 12 runs the recents branch.
 */
package app.click.handlers;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

import app.contacts.ui.DialerListAdapter;
import app.contacts.ui.MessageAdapter;
import app.contacts.ui.ContactAdapter;
import app.contacts.ui.ContactAdapter2;
import app.contacts.ui.NumberAdapter2;
import app.contacts.ui.MoveContactAdapter;
import app.contacts.ui.MixedContactAdapter;

import app.swipe.AccountPicker;
import app.dialer.ui.ContactsFragment;
import app.dialer.ui.RecentsFragment;

import items.AccountItem;
import data.ContactEntity;
import items.ContactItem;
import items.ListItem;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallScreenActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.service.MyInCallService;

/** Shared click listener; {@code kind} selects which handler runs on {@code first} and {@code second}. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 12 each have a case; any other value falls to the default branch, which then
     * requires first to be a RecentsFragment.
     */
    public final int kind;
    /**
     * first and second are cast without checks in onClick, so a pairing that does not match kind
     * throws ClassCastException at click time, not when the listener is built.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, kind, second, which differs from the field order.
     */
    public ClickDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends in return, so no branch falls through into the next.
        switch (kind) {
            case 0: {
                // Run the action listener, then dismiss the bar
                Snackbar snackbar = (Snackbar) first;
                View.OnClickListener childListener = (View.OnClickListener) second;
                // The child listener receives the same clicked view that this dispatcher was
                // given.
                childListener.onClick(v);
                snackbar.dismiss();
                return;
            }
            case 1: {
                DialerListAdapter adapter = (DialerListAdapter) first;
                AccountItem item = (AccountItem) second;
                ((AccountPicker) adapter.context).onAccountSelected(item);
                return;
            }
            case 2: {
                MixedContactAdapter adapter = (MixedContactAdapter) first;
                ListItem item = ((ListItem) second) ;
                Context context = adapter.context;
                // Both contacts permissions must be granted before the profile screen opens;
                // otherwise the shared MainActivity.currentInstance is asked to request them, so it must
                // be set.
                if (androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(context, ProfileUpdateActivity.class);
                    // The ListItem is cast to ContactItem here, so this cast only runs when both
                    // permissions are granted.
                    intent.putExtra("PROFILE_INTENT_ID", ((ContactItem) item).id);
                    // Cases 2, 4 and 6 all send CHECK_INTENT_FLAG as 0 along with the contact id.
                    intent.putExtra("CHECK_INTENT_FLAG", 0);
                    context.startActivity(intent);
                } else {
                    MainActivity.currentInstance.checkAndRequestPermissions();
                }
                return;
            }
            case 3: {
                MessageAdapter adapter = (MessageAdapter) first;
                String number = (String) second;
                adapter.listener.onMessageSelected(number);
                return;
            }
            case 4: {
                ContactAdapter2 adapter = (ContactAdapter2) first;
                Contact item = (Contact) second;
                Context context = adapter.context;
                if (androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(context, ProfileUpdateActivity.class);
                    // Unlike cases 2 and 6, this branch suppresses the activity transition
                    // animation and reads the id through getId.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("PROFILE_INTENT_ID", item.getId());
                    intent.putExtra("CHECK_INTENT_FLAG", 0);
                    context.startActivity(intent);
                } else {
                    MainActivity.currentInstance.checkAndRequestPermissions();
                }
                return;
            }
            case 5: {
                // Toggle the item's selection and report the new count
                MoveContactAdapter adapter = (MoveContactAdapter) first;
                ContactEntity item = (ContactEntity) second;
                // The Integer cast on remove selects remove(Object), so the id is removed by value
                // rather than read as a list index; with id 5, the entry 5 goes, not the sixth
                // element.
                if (adapter.selectedIds.contains(item.id)) {
                    adapter.selectedIds.remove((Integer) item.id);
                } else {
                    adapter.selectedIds.add(item.id);
                }

                // This holds the count of selected ids after the toggle; with two already
                // selected, tapping a third gives 3, and tapping a selected one gives 1.
                int actualPosition = adapter.selectedIds.size();
                adapter.picker.onSelectionChanged(actualPosition);
                // A full refresh is used so every row redraws its checked state from selectedIds.
                adapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                ContactAdapter adapter = (ContactAdapter) first;
                ContactItem contactItem = (ContactItem) second;
                Context context = adapter.context;
                if (androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(context, ProfileUpdateActivity.class);
                    intent.putExtra("PROFILE_INTENT_ID", contactItem.id);
                    intent.putExtra("CHECK_INTENT_FLAG", 0);
                    context.startActivity(intent);
                } else {
                    MainActivity.currentInstance.checkAndRequestPermissions();
                }
                return;
            }
            case 7: {
                NumberAdapter2 adapter = (NumberAdapter2) first;
                ContactItem numberItem = (ContactItem) second;
                // The item's id is what the listener receives as the selected index.
                int index = numberItem.id;
                adapter.listener.onSelectionChanged(index);
                return;
            }
            case 8: {
                CallScreenActivity activity = (CallScreenActivity) first;
                Dialog dialog = (Dialog) second;
                // The audio route is changed through the service's static instance, which must be
                // set while the call screen is showing; the icon and label are then switched to
                // phone mode.
                MyInCallService.instance.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
                activity.speakerImage.setImageResource(R.drawable.new_phone_mode_voice_icon);
                activity.speakerLabel.setText(R.string.Phone);
                dialog.dismiss();
                return;
            }
            case 9: {
                app.broadcast.ClearClickListener listener = (app.broadcast.ClearClickListener) first;
                ImageView toggleButton = (ImageView) second;
                MainActivity activity = (MainActivity) listener.target;
                // The flag is flipped first and the icon is picked from the new value: true shows
                // selectbtn, false shows emptyicon.
                activity.isInitialized = !activity.isInitialized;
                toggleButton.setImageResource(activity.isInitialized ? R.drawable.selectbtn : R.drawable.emptyicon);
                return;
            }
            case 10: {
                ProfileUpdateActivity activity = (ProfileUpdateActivity) first;
                ImageView imageView = (ImageView) second;
                // Same toggle pattern as case 9, but on the profile screen's stateFlag.
                activity.stateFlag = !activity.stateFlag;
                imageView.setImageResource(activity.stateFlag ? R.drawable.selectbtn : R.drawable.emptyicon);
                return;
            }
            case 11: {
                ProfileUpdateActivity activity = (ProfileUpdateActivity) first;
                Dialog dialog = (Dialog) second;
                // Both the dialog and the activity's popup window are closed, so the popupWindow
                // field must be set.
                dialog.dismiss();
                activity.popupWindow.dismiss();
                return;
            }
            case 12: {
                ContactsFragment fragment = (ContactsFragment) first;
                MainActivity activity = (MainActivity) second;
                if (androidx.core.app.ActivityCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(fragment.requireContext(),Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent contactIntent = new Intent(fragment.requireContext(), NewAddUpdateScreenActivity.class);
                    // Request code 8989 is also used by the default branch, so result handling
                    // sees the same code from both screens.
                    fragment.startActivityForResult(contactIntent, 8989);
                } else {
                    // Here permissions are requested through the activity passed as second rather
                    // than the static currentInstance used by cases 2, 4 and 6.
                    activity.checkAndRequestPermissions();
                }
                return;
            }
            default: {
                RecentsFragment fragment = (RecentsFragment) first;
                MainActivity activity = (MainActivity) second;
                if (androidx.core.app.ActivityCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(fragment.requireContext(),Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED){
                    Intent contactIntent = new Intent(fragment.requireContext(), NewAddUpdateScreenActivity.class);
                    // NEW_Data_ADD is true and SEND_NUMBER carries the dialer text as typed,
                    // possibly empty, so the new contact screen receives it.
                    contactIntent.putExtra("NEW_Data_ADD", true);
                    contactIntent.putExtra("SEND_NUMBER", fragment.editText.getText().toString());
                    fragment.startActivityForResult(contactIntent, 8989);
                }else{
                    // Without both permissions nothing opens and the current dialer text is not
                    // sent anywhere.
                    activity.checkAndRequestPermissions();
                }
                return;
            }
        }
    }
}
