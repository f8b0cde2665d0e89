package callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.contacts.ui.AccountAdapter;
import app.contacts.ui.ActionClickListener;
import app.dialer.ui.RecentsFragment;
import app.dialer.ui.SettingsFragment;
import app.swipe.PrefsHelper;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

/**
 * Three results in one class. Kind 21: the vCard file picked for import on the manage-contacts
 * screen; its contacts are read and the account picker opens, whose confirm button saves them.
 * Kind 24: the number of blocked numbers, shown on the settings page. Kind 25: the recents tab's
 * calls, each time the call table changes. Not final: AdapterWrapper's copy of the library's
 * navigation listener casts that listener to this class.
 */
public class BlockedCountCallback implements ActivityResultCallback<ActivityResult>,
        Observer<List<RecentCallLogModel>> {
    public final int kind;
    public final Object target;

    public BlockedCountCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 24: the blocked-number count, delivered on the main thread. */
    public final void onCount(int count) {
        ((SettingsFragment) target).blockCountText.setText(String.valueOf(count));
    }

    /**
     * Kind 25: the latest call of each number, newest first. The list shows them under the call
     * filter last chosen; "All Calls" (or none yet) shows every type.
     */
    @Override
    public final void onChanged(List<RecentCallLogModel> calls) {
        RecentsFragment fragment = (RecentsFragment) target;
        fragment.filteredItems.clear();
        fragment.filteredItems.addAll(calls);
        String filter = PrefsHelper.getString(fragment.requireContext(), "RECENT_DATA_FILTER_CODE", "All Calls");
        fragment.adapterItems = filter.isEmpty() || filter.equals("All Calls")
                ? fragment.viewModel.filterAll(fragment.filteredItems)
                : fragment.viewModel.filterByType(filter, fragment.filteredItems);
        fragment.recentsAdapter.submitList(new ArrayList<>(fragment.adapterItems));
        fragment.noRecentsText.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.backgroundImage.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ManageContactsActivity activity = (ManageContactsActivity) target;
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ArrayList<Contact> contacts = readVCards(activity, data.getData());
        if (contacts.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.import_account_dialog);
        RecyclerView accountList = dialog.findViewById(R.id.account_list);
        accountList.setLayoutManager(new LinearLayoutManager(activity));
        accountList.setAdapter(new AccountAdapter(activity.buildAccountList(), activity));
        TextView doneButton = dialog.findViewById(R.id.done_button);
        // Confirming needs a picked account (ActionClickListener kind 9 checks it).
        doneButton.setOnClickListener(new ActionClickListener(activity, dialog, contacts, 9));
        dialog.show();
    }

    /**
     * One Contact per BEGIN:VCARD..END:VCARD: FN (or N) gives the name, each TEL a number, each
     * EMAIL an address, ORG the company. Folded and encoded values are taken as they are.
     */
    public static ArrayList<Contact> readVCards(ManageContactsActivity activity, Uri uri) {
        ArrayList<Contact> contacts = new ArrayList<>();
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return contacts;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            Contact contact = null;
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                String key = (colon < 0 ? line : line.substring(0, colon)).toUpperCase();
                String value = colon < 0 ? "" : line.substring(colon + 1).trim();
                String property = key.split(";")[0];
                if (key.equals("BEGIN") && value.equalsIgnoreCase("VCARD")) {
                    contact = new Contact();
                    contact.setNumber(new ArrayList<>());
                    contact.setEmail(new ArrayList<>());
                } else if (contact == null) {
                    continue;
                } else if (key.equals("END") && value.equalsIgnoreCase("VCARD")) {
                    contacts.add(contact);
                    contact = null;
                } else if (property.equals("FN")) {
                    contact.setName(value);
                } else if (property.equals("N") && contact.getName() == null) {
                    // N is family;given;...: shown as "given family".
                    String[] parts = value.split(";", -1);
                    contact.setName((parts.length > 1 ? parts[1] + " " : "") + parts[0]);
                } else if (property.equals("TEL") && !value.isEmpty()) {
                    contact.getNumber().add(new ContactNumber(value, "Mobile"));
                } else if (property.equals("EMAIL") && !value.isEmpty()) {
                    contact.getEmail().add(new ContactNumber(value, "Home"));
                } else if (property.equals("ORG")) {
                    contact.setCompanyName(value.replace(';', ' ').trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            contacts.clear();
            activity.runOnUiThread(() -> Toast.makeText(activity,
                    "Could not read the contacts file", Toast.LENGTH_SHORT).show());
        }
        return contacts;
    }
}
