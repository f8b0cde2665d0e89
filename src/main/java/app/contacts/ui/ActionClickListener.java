/*
 * A single click listener that serves many buttons, rows and dialogs, and picks its action from
 * the integer kind given at construction. The untyped target, arg1 and arg2 are cast inside each
 * case, so a listener works only when the caller passed the types that case expects. Kinds 0, 2,
 * 3, 4 and 6 toggle one key in a selection list, refresh the owning adapter and report the new
 * count to that adapter's listener. Kinds 1 and 5 place a call only when CALL_PHONE is granted and
 * this app is the default dialer. The remaining kinds act on a confirmation dialog, some in place
 * and some by handing work to a single-thread executor.
 */
package app.contacts.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch.ContactSyncTask;
import app.emoji.EmojiTaskRunnable;
import app.dialer.ui.ContactsFragment;
import app.swipe.PrefsHelper;
import app.ui.actions.RecycleBinListTask;
import items.ContactItem;
import items.ListItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.QuickResponseActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNameData;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

/**
 * Stateless apart from its four final fields, so one instance can be set on a view and clicked any
 * number of times.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 13 and any value not listed fall through to the
     * recycle-bin branch.
     */
    public final int kind;
    /**
     * The object the action works on, such as an adapter, view holder or activity; its type
     * depends on kind.
     */
    public final Object target;
    /**
     * First per-kind argument; for example a list item in the selection cases, a Context in the
     * call cases and a Dialog in cases 9 and the default.
     */
    public final Object arg1;
    /**
     * Second per-kind argument; often the view holder of the clicked row or the dialog to dismiss.
     */
    public final Object arg2;


    /**
     * Runs exactly one case per click; every case ends in break or return, so cases never fall
     * through.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RecentCallsAdapter2 self = (RecentCallsAdapter2) target;
                ListItem item = (ListItem) arg1;
                ViewHolder holder = (ViewHolder) arg2;

                ArrayList<String> selectedItems = self.selectedItems;

                ContactNameData dataItem = (ContactNameData) item;
                // The key is the contact name with every "+91" removed, so "+919876543210" and
                // "9876543210" count as the same selection.
                boolean selected = selectedItems.contains(dataItem.getContactName().replace("+91", ""));
                String name = dataItem.getContactName().replace("+91", "");
                if (selected) {
                    selectedItems.remove(name);
                    self.notifyDataSetChanged();
                    if (selectedItems.isEmpty()) {
                        // The holder must be a CallViewHolder here, or the cast throws once the
                        // last item is deselected.
                        CallViewHolder vh = (CallViewHolder) holder;
                        vh.callingImage.setVisibility(View.GONE);
                    }
                } else {
                    selectedItems.add(name);
                    self.notifyDataSetChanged();
                }

                // Report the new selection count
                int count = selectedItems.size();
                // The listener always gets the size after the toggle, so deselecting the only item
                // reports 0.
                self.listener.onSelectionCountChanged(count);

                // Notify adapter to update selected state in UI
                self.notifyDataSetChanged();
                break;
            }
            case 1: {
                CallViewHolder self = (CallViewHolder) target;
                Context           ctx  = (Context)            arg1;
                ContactNameData   data = (ContactNameData)    arg2;

                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) == 0) {
                    // Permission granted, check default dialer
                    TelecomManager tm = (TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE);
                    String defaultDialer = tm.getDefaultDialerPackage();

                    // Both this check and the cast below require ctx to be a
                    // CallCompleteNotificationActivity, since only that activity's
                    // showSimSelectionDialog is called.
                    if (ctx.getPackageName().equals(defaultDialer)) {
                        ((CallCompleteNotificationActivity) ctx)
                                .showSimSelectionDialog(data.getContactName());
                    } else {
                        // This app is not the default dialer
                        MainActivity.currentInstance.requestDefaultDialer(ctx.getApplicationContext());
                    }
                } else {
                    // Call permission is not granted
                    MainActivity.currentInstance.requestDefaultDialer(ctx.getApplicationContext());
                }
                break;
            }
            case 2: {
                MixedContactAdapter self = (MixedContactAdapter) target;
                ListItem item = (ListItem) arg1;
                ViewHolder holder = (ViewHolder) arg2;

                // Track selection
                ArrayList<Integer> selectedItems = ContactsFragment.selectedList;
                ContactItem contact = (ContactItem) item;
                boolean selected = selectedItems.contains(contact.id);
                int id = contact.id;

                // The id is boxed with Integer.valueOf before removal, so the remove(Object)
                // overload deletes the value instead of treating it as an index.
                if (selected) {
                    // If the item is selected, remove it from the selection list
                    selectedItems.remove(Integer.valueOf(id));
                    self.notifyDataSetChanged();
                    if (selectedItems.isEmpty()) {
                        ContactDetailViewHolder2 vh = (ContactDetailViewHolder2) holder;
                        // Hide the selection icon when nothing is selected
                        vh.multiIcon.setVisibility(View.GONE);
                    }
                } else {
                    // If the item is not selected, add it to the selection list
                    selectedItems.add(id);
                    self.notifyDataSetChanged();
                }

                // Report the new selection count
                int count = selectedItems.size();
                self.listener.onSelectionCountChanged(count);

                // Notify adapter to update selected state in UI
                self.notifyDataSetChanged();
                break;
            }
            case 3: {
                RecentCallAdapter self = (RecentCallAdapter) target;
                RecentCallLogModel item = (RecentCallLogModel) arg1;
                RecentCallViewHolder holder = (RecentCallViewHolder) arg2;

                ArrayList<Long> selectedItems = self.selectedIds;

                boolean selected = selectedItems.contains(item.recentCallId);
                Long id = item.recentCallId;

                // The id is a boxed Long, so remove picks the remove(Object) overload and deletes
                // by value; selection mode is switched off only when the list becomes empty.
                if (selected) {
                    // Deselect the item
                    selectedItems.remove(id);
                    if (selectedItems.isEmpty()) {
                        // No items selected: hide image and reset selection mode
                        holder.profileImage.setVisibility(View.GONE);
                        self.selectionMode = false;
                    }
                } else {
                    // Select the item
                    selectedItems.add(id);
                }

                // Notify the adapter and listener
                self.notifyDataSetChanged();
                int count = selectedItems.size();
                self.listener.onSelectionCountChanged(count);

                self.notifyDataSetChanged();
                break;
            }
            case 4: {
                RecentCallsAdapter self = (RecentCallsAdapter) target;
                String number = (String) arg1;
                ViewHolder holder = (ViewHolder) arg2;

                ArrayList<String> selectedNumbers = self.selectedNumbers;

                // Numbers are compared as plain strings, so the same number written in two formats
                // counts as two selections.
                if (selectedNumbers.contains(number)) {
                    selectedNumbers.remove(number);
                    self.notifyDataSetChanged();

                    if (selectedNumbers.isEmpty()) {
                        CallLogViewHolder vh = (CallLogViewHolder) holder;
                        vh.callingImage.setVisibility(View.GONE);
                        // -1 means that no row is selected once the last number is removed.
                        self.selectedPosition = -1;
                    }
                } else {
                    selectedNumbers.add(number);
                    self.notifyDataSetChanged();
                }

                // Report the new selection count
                int count = selectedNumbers.size();
                self.listener.onSelectionCountChanged(count);

                // Notify adapter to rebind visible holder
                self.notifyDataSetChanged();
                break;
            }
            case 5: {
                CallLogViewHolder self = (CallLogViewHolder) target;
                Context ctx = (Context) arg1;
                ContactNameData itemData = (ContactNameData) arg2;

                // Call Permission logic
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) == 0) {
                    // Call permission already granted
                    TelecomManager tm = (TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE);
                    String defaultDialer = tm.getDefaultDialerPackage();

                    if (ctx.getPackageName().equals(defaultDialer)) {
                        // Here the SIM dialog is shown through MainActivity.currentInstance; ctx
                        // is used only for the permission check and the package name.
                        MainActivity.currentInstance.showSimSelectionDialog(itemData.getContactName());
                    } else {
                        // This app is not the default dialer
                        MainActivity.currentInstance.requestDefaultDialer(ctx.getApplicationContext());
                    }
                } else {
                    // Call permission not granted
                    MainActivity.currentInstance.requestDefaultDialer(ctx.getApplicationContext());
                }
                break;
            }
            case 6: {
                RecycleBinAdapter self = (RecycleBinAdapter) target;
                Contact contact = (Contact) arg1;
                ContactViewHolder holder = (ContactViewHolder) arg2;

                ArrayList<Integer> selected = self.selectedIds;

                // removeIf deletes every copy of the id. The check icon is set directly on the
                // clicked holder before the whole list is rebound.
                if (selected.contains(contact.getId())) {
                    selected.removeIf(e -> e.equals(contact.getId()));
                    holder.checkIcon.setImageResource(R.drawable.emptyicon);
                } else {
                    selected.add(contact.getId());
                    holder.checkIcon.setImageResource(R.drawable.selectbtn);
                }

                // Notify listener
                int selectedCount = selected.size();
                self.listener.onSelectionChanged(selectedCount);

                // Refresh the list
                self.notifyDataSetChanged();
                break;
            }
            case 7: {
                // When either call-log permission is missing, this click does nothing and the
                // dialog stays open.
                BaseActvitiy self = (BaseActvitiy) target;
                List recents = (List) arg1;
                Dialog dialog = (Dialog) arg2;

                // Permissions
                if (ContextCompat.checkSelfPermission(self, Manifest.permission.WRITE_CALL_LOG) == 0 &&
                        ContextCompat.checkSelfPermission(self, Manifest.permission.READ_CALL_LOG) == 0) {
                    // A new single-thread pool runs the one task; shutdown lets that task finish
                    // but accepts no more work.
                    ExecutorService pool = Executors.newSingleThreadExecutor();
                    pool.execute(new EmojiTaskRunnable(self, recents, dialog, 11));
                    pool.shutdown();
                }
                break;
            }
            case 8: {
                BlockDataActivity self  = (BlockDataActivity) target;
                String      number   = (String)           arg1;
                Dialog      dialog   = (Dialog)           arg2;

                // A null number skips the unblock, but the dialog is still dismissed.
                if (number != null) {
                    self.unblockNumber(number);
                }
                dialog.dismiss();
                break;
            }
            case 9: {
                ManageContactsActivity self    = (ManageContactsActivity) target;
                Dialog                 dialog  = (Dialog)              arg1;
                List                   selList = (List)                arg2;

                // Check if a valid account is selected
                if (self.callback != null) {

                    // Dismiss the dialog as action is confirmed
                    dialog.dismiss();

                    // Counter shared with the background task
                    ExecutorService pool = Executors.newSingleThreadExecutor();
                    // Starts at 0 and is handed to the task together with the total, so the task
                    // can count saved contacts against selList.size().
                    AtomicInteger synced = new AtomicInteger(0);
                    int total = selList.size();

                    // Launch a background task to save the selected contacts
                    pool.submit(new ContactSyncTask(self, total, selList, synced));

                    // Shutdown executor after task submission
                    pool.shutdown();

                } else {
                    // No account selected, show a message to the user
                    Toast.makeText(
                            self,
                            self.getString(R.string.account_selection),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            case 10: {
                ProfileUpdateActivity self = (ProfileUpdateActivity) target;
                String      number   = (String)               arg1;
                Dialog      dialog   = (Dialog)               arg2;

                // Proceed only if number is valid
                if (number != null) {
                    // Toggles the number: blocks it if it is not blocked, otherwise removes it
                    // from the system block list.
                    boolean blocked = PrefsHelper.isNumberBlocked(self, number);
                    if (!blocked) {
                        self.blockNumber(number);
                        self.updateExistingContactView.setText(self.getString(R.string.Remove_to_blocklist));
                    } else {
                        // When the current user may not block numbers the delete is skipped, but
                        // the label below still switches to the add text.
                        if (BlockedNumberContract.canCurrentUserBlockNumbers(self)) {
                            Uri uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
                            // The number is passed as a selection argument, so its characters are
                            // never read as SQL.
                            String where = "original_number = ?";
                            self.getContentResolver().delete(uri, where, new String[] { number });
                        }
                        self.updateExistingContactView.setText(self.getString(R.string.Add_to_blocklist));
                    }
                }

                dialog.dismiss();
                break;
            }
            case 11: {
                ProfileUpdateActivity self = (ProfileUpdateActivity) target;
                List<ContactNumber> numbers = (List<ContactNumber>) arg1;
                Dialog dialog = (Dialog) arg2;

                // Proceed if number list is not null
                if (numbers != null) {
                    // One direction applies to the whole list. When self.blockedNumbers is empty
                    // every number is blocked; otherwise every number is unblocked.
                    for (int i = 0; i < numbers.size(); i++) {
                        String number = numbers.get(i).getUserNumber();
                        // Empty numbers are skipped in both directions.
                        if (!number.isEmpty()) {
                            if (self.blockedNumbers.isEmpty()) {
                                self.blockNumber(numbers.get(i).getUserNumber());
                            } else {
                                String number1 = numbers.get(i).getUserNumber();
                                if (BlockedNumberContract.canCurrentUserBlockNumbers(self)) {
                                    Uri uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
                                    String where = "original_number = ?";
                                    self.getContentResolver().delete(uri, where, new String[] { number1 });
                                }
                            }
                        }
                    }

                    // Refresh number views in the UI
                    self.numbersLayout.removeAllViews();
                    // The views are rebuilt from the contact's stored numbers, not from the numbers argument.
                    self.loadNumbers(self.contactId);
                }

                // Dismissed even when the numbers list is null.
                dialog.dismiss();
                break;
            }
            case 12: {
                QuickResponseActivity self = (QuickResponseActivity) target;
                EditText editText = (EditText)    arg1;
                Dialog   dialog   = (Dialog)      arg2;

                // Validate non-empty input
                if (!editText.getText().toString().trim().isEmpty()) {

                    // === Save Response ===
                    String responseText = editText.getText().toString();

                    // Load existing responses from prefs, or create a new list
                    List<String> list = PrefsHelper.getResponseList(self);
                    // A missing saved list starts a new one, so the first response is stored as a
                    // one-element list.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The blank check used the trimmed text, but the untrimmed text is stored, so
                    // "  hi  " is saved with its spaces.
                    list.add(responseText);

                    // Save updated list back to prefs
                    String json = new Gson().toJson(list);
                    // The whole list is stored as one JSON string under "SAVE_RESPONSE_DATA",
                    // replacing the previous value.
                    PrefsHelper.putString(self, "SAVE_RESPONSE_DATA", json);

                    // === Update Adapter Data Source ===
                    self.responses.clear(); // clear old copy
                    // Refills the same list object instead of assigning a new one, so the adapter
                    // that holds this list sees the change.
                    self.responses.addAll(list); // replace with new list

                    // === Show/Hide "More" Button ===
                    int visible = (self.responses != null && !self.responses.isEmpty())
                            ? View.VISIBLE
                            : View.GONE;
                    // After the add, responses holds at least one entry, so this sets the button
                    // to VISIBLE.
                    self.moreText.setVisibility(visible);

                    // === Rebind List ===
                    self.responseAdapter.notifyDataSetChanged();

                    // === Exit Dialog ===
                    dialog.dismiss();

                } else {
                    // Show error message if input is blank
                    Toast.makeText(
                            self,
                            self.getString(R.string.Add_button_error_text),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            default: {
                RecycleBinActivity self = (RecycleBinActivity) target;
                Dialog            dlg       = (Dialog)              arg1;
                List<Contact>     chosen    = (List<Contact>)       arg2;

                // Close the dialog – user has confirmed
                dlg.dismiss();

                // The UI is updated before the background task starts; the dialog is already
                // closed.
                self.postUiUpdate(1, false);

                // Run the task in the background
                ExecutorService pool = Executors.newSingleThreadExecutor();
                // The chosen contacts go to a single-thread pool that is shut down after the one
                // task has been queued.
                pool.execute(new RecycleBinListTask(1, chosen, self));
                pool.shutdown();
                break;
            }
        }
    }

    /**
     * Keeps the kind and the three untyped slots unchanged; no cast happens until onClick runs.
     */
    public ActionClickListener(Object recentCallsAdapter, Object contactItemListItem, Object misColorResId, int kind) {
        this.kind = kind;
        this.target = recentCallsAdapter;
        this.arg1 = contactItemListItem;
        this.arg2 = misColorResId;
    }
}
