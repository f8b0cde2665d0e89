package app.ui.actions;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.broadcast.TaskRunnable;

import entries.ContactItem2;
import items.ContactItem3;
import items.RowItem;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.MergeContactActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

/**
 * The merge screen's work off the UI thread. Kind 0 loads the duplicate groups: each is a head
 * row, the contacts sharing a name or a number with its first contact, then a divider. Kind 1
 * merges, in each group, the selected contacts into the first selected one, then loads again.
 */
public final class MergeLoadTask implements Runnable {
    public final MergeContactActivity activity;
    public final ExecutorService executor;
    public final int kind;

    public MergeLoadTask(MergeContactActivity activity, ExecutorService executor, int kind) {
        this.activity = activity;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            merge();
        }
        MergeContactActivity a = this.activity;
        // Rows need a name and a number (the adapter shows the first number and the initial); a
        // contact stored in several rows is one contact.
        ArrayList<Contact> contacts = Databasehelper.getInstance(a).categoryDao().getAllContacts();
        HashSet<Integer> ids = new HashSet<>();
        contacts.removeIf(c -> c.getName() == null || c.getName().trim().isEmpty() || c.getNumber() == null || c.getNumber().isEmpty() || !ids.add(c.getId()));
        ArrayList rows = new ArrayList();
        ArrayList<Contact> members = new ArrayList<>();
        boolean[] grouped = new boolean[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            if (grouped[i]) continue;
            ArrayList<Contact> group = new ArrayList<>();
            group.add(contacts.get(i));
            for (int j = i + 1; j < contacts.size(); j++) {
                if (!grouped[j] && duplicates(contacts.get(i), contacts.get(j))) {
                    grouped[j] = true;
                    group.add(contacts.get(j));
                }
            }
            if (group.size() < 2) continue;
            rows.add(new ContactItem2(contacts.get(i)));
            for (Contact c : group) rows.add(new ContactItem3(c));
            rows.add(new RowItem());
            members.addAll(group);
        }
        a.runOnUiThread(() -> {
            // Select-all maps these to ids; TaskRunnable 25 counts them and shows the rows.
            a.selectedItems.clear();
            a.selectedItems.addAll(members);
            new TaskRunnable(a, 25, rows).run();
            if (this.kind == 1) a.adapter.updateSelection(new ArrayList<>());
        });
        this.executor.shutdown();
    }

    private static boolean duplicates(Contact x, Contact y) {
        if (x.getName().trim().equalsIgnoreCase(y.getName().trim())) return true;
        HashSet<String> numbers = numbers(x);
        for (ContactNumber n : y.getNumber()) {
            String number = BaseActvitiy.normalizeNumber(n.getUserNumber());
            if (!number.isEmpty() && numbers.contains(number)) return true;
        }
        return false;
    }

    private static HashSet<String> numbers(Contact contact) {
        HashSet<String> numbers = new HashSet<>();
        for (ContactNumber n : contact.getNumber()) numbers.add(BaseActvitiy.normalizeNumber(n.getUserNumber()));
        return numbers;
    }

    /**
     * The first selected contact of a group keeps the others' numbers it lacks, as Phone rows of
     * their types on its first raw contact; the others are deleted, one batch per group. Room then
     * drops them and takes the kept contact's numbers from the sync.
     */
    private void merge() {
        MergeContactActivity a = this.activity;
        List selected = new ArrayList((List) a.adapter.selectedIdsOrActivity);
        ArrayList<ArrayList<Contact>> groups = new ArrayList<>();
        for (Object item : new ArrayList(a.adapter.items)) {
            if (item instanceof ContactItem2) groups.add(new ArrayList<>());
            else if (item instanceof ContactItem3 && selected.contains(((ContactItem3) item).contact.getId())) groups.get(groups.size() - 1).add(((ContactItem3) item).contact);
        }
        groups.removeIf(g -> g.size() < 2);
        ContentResolver resolver = a.getContentResolver();
        ArrayList<Integer> removed = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            showProgress(i, groups.size());
            Contact kept = groups.get(i).get(0);
            long rawId = -1;
            try (Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, RawContacts.CONTACT_ID + " = ?", new String[]{String.valueOf(kept.getId())}, null)) {
                if (c != null && c.moveToFirst()) rawId = c.getLong(0);
            }
            if (rawId < 0) continue;
            HashSet<String> numbers = numbers(kept);
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ArrayList<Integer> others = new ArrayList<>();
            for (Contact other : groups.get(i).subList(1, groups.get(i).size())) {
                for (ContactNumber n : other.getNumber()) {
                    if (numbers.add(BaseActvitiy.normalizeNumber(n.getUserNumber()))) {
                        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue(Data.RAW_CONTACT_ID, rawId).withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                                .withValue(Phone.NUMBER, n.getUserNumber()).withValue(Phone.TYPE, a.labelToType(n.getLabel())).build());
                    }
                }
                ops.add(ContentProviderOperation.newDelete(RawContacts.CONTENT_URI).withSelection(RawContacts.CONTACT_ID + " = ?", new String[]{String.valueOf(other.getId())}).build());
                others.add(other.getId());
            }
            try {
                resolver.applyBatch(ContactsContract.AUTHORITY, ops);
                removed.addAll(others);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showProgress(groups.size(), groups.size());
        // Deleted here rather than left to the sync, which would move them to the recycle bin.
        if (!removed.isEmpty()) {
            Databasehelper.getInstance(a).categoryDao().deleteByIds(removed);
            a.clearContactReferences(removed);
        }
        ((MyApp) a.getApplicationContext()).syncUpdatedContacts();
        a.runOnUiThread(() -> {
            if (a.dialog != null) a.dialog.dismiss();
            a.dialog = null;
        });
    }

    /** The activity's progress dialog, made on the first call: done of total groups merged. */
    private void showProgress(int done, int total) {
        MergeContactActivity a = this.activity;
        a.runOnUiThread(() -> {
            if (a.dialog == null) {
                View view = LayoutInflater.from(a).inflate(R.layout.delete_progressbar_dialog, null, false);
                ((TextView) view.findViewById(R.id.loader_tittle)).setText(R.string.merge_contacts);
                a.dialog = new AlertDialog.Builder(a).setView(view).setCancelable(false).create();
                a.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                a.dialog.show();
            }
            ProgressBar bar = a.dialog.findViewById(R.id.progress_bar);
            bar.setMax(total);
            bar.setProgress(done);
            ((TextView) a.dialog.findViewById(R.id.progress_text)).setText(a.getString(R.string.import_progress, done, total));
        });
    }
}
