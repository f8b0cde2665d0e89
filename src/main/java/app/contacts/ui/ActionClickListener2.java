/*
 * Handles clicks for several screens in one listener: the type code chosen at construction picks a
 * branch, and that branch casts owner and extra to the objects it expects. Types 0 to 3 act on
 * list adapters (a conference-call row, a multi-select contact row and two account lists), and
 * type 4 opens speed-dial number selection. Every other type moves a contact to the bin from a
 * ProfileUpdateActivity. Adapter branches keep selection state in the adapter's own fields, update
 * those fields, then call notifyDataSetChanged to rebind every row.
 */
package app.contacts.ui;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;

import app.swipe.PrefsHelper;
import app.swipe.SelectionListener;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import items.AccountItem;
import items.ContactItem3;

import java.util.ArrayList;
import java.util.List;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.MoveContactSelectionActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Branch selector; owner and extra must match the classes that branch casts to, or onClick
     * throws ClassCastException.
     */
    public final int type;
    public final Object owner;
    /**
     * Holds the row position for adapters, the button number for type 4, and the contact id for
     * the bin branch.
     */
    public final int position;
    public final Object extra;

    public ActionClickListener2(Object owner, int position, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Sets the same fields as the other constructor, but takes extra before position.
     */
    public ActionClickListener2(RecyclerView.Adapter adapter, Object extra, int position, int type) {
        this.type = type;
        owner = adapter;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (type) {
            default: {
                ProfileUpdateActivity activity = (ProfileUpdateActivity) owner;
                Dialog dialog = (Dialog) extra;
                // A result of 0 is PERMISSION_GRANTED; without both contact permissions the branch
                // only closes the dialog and popup and leaves the activity open.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0
                        && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == 0) {
                    boolean updateExisting = activity.stateFlag;
                    ContentResolver contentResolver = activity.getContentResolver();
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    // The position field carries the contact id here; the batch deletes every raw
                    // contact whose contact_id matches it.
                    String[] selectionArgs = {String.valueOf(position)};
                    operations.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                            .withSelection("contact_id=?", selectionArgs).build());
                    try {
                        // If the provider batch throws, the catch skips all the local database
                        // updates below, but the dialog and popup are still dismissed and the
                        // activity finished.
                        contentResolver.applyBatch("com.android.contacts", operations);
                        Contact contact = Databasehelper.getInstance(activity).categoryDao().getContactById(position);
                        // Each non-empty number is normalized before it is passed, with two empty
                        // strings, to updateCallDetails.
                        for (int i = 0; i < contact.getNumber().size(); i++) {
                            String userNumber = ((ContactNumber) contact.getNumber().get(i)).getUserNumber();
                            if (!userNumber.isEmpty()) {
                                Databasehelper.getInstance(activity).contactNameDao()
                                        .updateCallDetails("", "", BaseActvitiy.normalizeNumber(userNumber));
                            }
                        }
                        // Start and end are stored as decimal strings of epoch milliseconds; a
                        // start of 1000 gives an end of "2592001000".
                        long currentTimeMillis = System.currentTimeMillis();
                        contact.setBin(true);
                        contact.setStartBinDate(String.valueOf(currentTimeMillis));
                        // kept in the bin for 30 days
                        contact.setEndBinDate(String.valueOf(2592000000L + currentTimeMillis));
                        // stateFlag picks between keeping the contact row with its bin fields set
                        // and deleting it outright; in both cases its recent call log rows are
                        // removed.
                        if (updateExisting) {
                            Databasehelper.getInstance(activity.getApplicationContext()).categoryDao().replaceContact(contact);
                        } else {
                            Databasehelper.getInstance(activity).categoryDao().delete(contact);
                            Databasehelper.getInstance(activity).categoryDao().removeContactById(contact.getId());
                        }
                        Databasehelper.getInstance(activity).recentCallLogDao().deleteByContactId(contact.getId());
                    } catch (RemoteException | OperationApplicationException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    activity.popupWindow.dismiss();
                    activity.finish();
                } else {
                    dialog.dismiss();
                    activity.popupWindow.dismiss();
                }
                break;
            }
            case 0: {
                ConferenceCallAdapter adapter = (ConferenceCallAdapter) owner;
                ConferenceHolder holder = (ConferenceHolder) extra;
                // The vibration preference counts as true when unset, and feedback fires on the
                // end button before the listener is told.
                if (PrefsHelper.getBoolean(adapter.context, "VIBRATE_WHEN_CALL_ENDS", true)) {
                    View endButton = holder.endButton;
                    // API 30 and above use the two-argument call with flag 2; older versions use
                    // the one-argument form.
                    if (Build.VERSION.SDK_INT >= 30) {
                        endButton.performHapticFeedback(0, 2);
                    } else {
                        endButton.performHapticFeedback(0);
                    }
                }
                adapter.listener.onSelectionChanged(position);
                break;
            }
            case 1: {
                ContactLanguageAdapter adapter = (ContactLanguageAdapter) owner;
                ContactDetailViewHolder holder = (ContactDetailViewHolder) extra;
                // In this branch selectedIdsOrActivity must hold a List of contact ids, and a
                // click toggles the clicked contact's id in it.
                List selectedIds = (List) adapter.selectedIdsOrActivity;
                ImageView multiIcon;
                int icon;
                if (selectedIds.contains(((ContactItem3) adapter.items.get(position)).contact.getId())) {
                    selectedIds.removeIf(new ItemIdPredicate(adapter, position));
                    multiIcon = holder.multiIcon;
                    icon = R.drawable.emptyicon;
                } else {
                    selectedIds.add(Integer.valueOf(((ContactItem3) adapter.items.get(position)).contact.getId()));
                    multiIcon = holder.multiIcon;
                    icon = R.drawable.selectbtn;
                }
                multiIcon.setImageResource(icon);
                ((SelectionListener) adapter.listener).onSelectionChanged(selectedIds.size());
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                AccountAdapter adapter = (AccountAdapter) owner;
                AccountItem account = (AccountItem) extra;
                // The position is stored before notifying so the rebind that follows sees the new
                // selection.
                adapter.selectedPosition = position;
                adapter.listener.onAccountSelected(account);
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                AccountAdapter2 adapter = (AccountAdapter2) owner;
                AccountItem account = (AccountItem) extra;
                // In select mode a click does nothing unless import mode is also on; then it opens
                // MoveContactSelectionActivity with the account name and leaves selectedPosition
                // unchanged.
                if (adapter.selectMode) {
                    if (adapter.importMode) {
                        Context context = adapter.context;
                        Intent intent = new Intent(context, MoveContactSelectionActivity.class);
                        intent.putExtra("SEND_INTENT_ACCOUNT_NAME", account.name);
                        context.startActivity(intent);
                    }
                } else {
                    adapter.selectedPosition = position;
                    adapter.picker.onAccountSelected(account);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 4: {
                BaseActvitiy activity = (BaseActvitiy) owner;
                Dialog dialog = (Dialog) extra;
                Intent intent = new Intent(activity, SpeedDialSelectNumberActivity.class);
                // The speed-dial screen receives the position field as the button number, and the
                // dialog closes after the activity is started.
                intent.putExtra("button_number", position);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }
    }
}
