/*
 * Routes each tap on the contact editor by kind, reading and writing the activity's fields: the
 * name fields, numbers, emails, contactId, profileImageBytes and popupWindow. Save checks that
 * something was typed, then works on a fresh one-thread executor. In add mode it hands the insert
 * to EmojiTaskRunnable kind 13. In edit mode, where the intent has CHECK_INTENT, update rewrites
 * the contact in one ContentProviderOperation batch, then the contacts sync runs and the screen
 * finishes. A failure instead sets RESULT_CANCELED and shows a toast.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.contacts.ui.DialerListAdapter;
import app.emoji.EmojiTaskRunnable;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.model.ContactNumber;

/**
 * The contact editor's buttons: 0 save, 1 back, 2 show or hide the name fields, 3 display name
 * (shows them), 4 pick a photo, 5 remove it, 6 choose the account.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final NewAddUpdateScreenActivity activity;
    /**
     * Values 0 to 5 have their own cases; any other value reaches the account picker in the
     * default branch.
     */
    public final int kind;

    public ActivityClickListener(NewAddUpdateScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewAddUpdateScreenActivity a = this.activity;
        switch (this.kind) {
            case 0:
                save(a);
                return;
            case 1:
                a.hideKeyboard();
                a.onBackPressed();
                return;
            case 2:
            case 3: {
                // Kind 3 always opens. Kind 2 opens unless the panel is VISIBLE, so a visible
                // panel goes GONE and gets the expand icon, while a GONE or INVISIBLE one becomes
                // visible.
                boolean open = this.kind == 3 || a.contactDetailsLayout.getVisibility() != View.VISIBLE;
                a.contactDetailsLayout.setVisibility(open ? View.VISIBLE : View.GONE);
                a.upDownButton.setImageResource(open ? R.drawable.uparrow : R.drawable.ic_expand);
                return;
            }
            case 4:
                // LauncherCallback 8 shows the picked image and keeps its bytes.
                a.accountLauncher.launch("image/*");
                return;
            case 5:
                // Clearing the bytes matters in edit mode: update deletes every Photo row and
                // re-adds one only when these bytes are non-null, so saving now drops the photo.
                a.profileImageBytes = null;
                a.profileImage.setImageResource(R.drawable.profileimagesvg);
                a.removeImageButton.setVisibility(View.GONE);
                return;
            default: {
                // The row is dimmed in edit mode: an edited contact stays in its account.
                if (a.getIntent().hasExtra("CHECK_INTENT")) return;
                // Phone storage and the Google accounts; a tap reaches onAccountSelected, which closes this.
                RecyclerView list = new RecyclerView(a);
                list.setBackgroundResource(R.drawable.card_bg);
                list.setLayoutManager(new LinearLayoutManager(a));
                list.setAdapter(new DialerListAdapter(a.buildAccountList(), a));
                // The popup is as wide as the tapped row it drops below, and its height wraps the
                // account list.
                a.popupWindow = new PopupWindow(list, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                a.popupWindow.setFocusable(true);
                a.popupWindow.setElevation(5.0f);
                a.popupWindow.showAsDropDown(view);
                a.dimBackground(a.popupWindow);
            }
        }
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in every check in save.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private static void save(NewAddUpdateScreenActivity a) {
        String typed = text(a.firstNameField), last = text(a.lastNameField), display = text(a.displayNameField);
        // Null entries and blank numbers are ignored, so the screen's trailing empty row alone
        // does not count as a number.
        boolean hasNumber = a.numbers.stream().anyMatch(n -> n != null && !n.getUserNumber().trim().isEmpty());
        if (typed.isEmpty() && last.isEmpty() && display.isEmpty() && !hasNumber) {
            Toast.makeText(a, R.string.enter_name_or_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // A name typed only into the display name is the first name.
        String first = typed.isEmpty() && last.isEmpty() ? display : typed;
        // Example: first and last blank, display "Ann" gives first "Ann", written back into the
        // first-name field. If only the last name is filled, first stays "" and setText("")
        // changes nothing.
        if (typed.isEmpty()) a.firstNameField.setText(first);
        a.hideKeyboard();
        // Set before the work starts; only the edit path's failure handler replaces it with
        // RESULT_CANCELED.
        a.setResult(Activity.RESULT_OK);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // CHECK_INTENT marks edit mode here and in the default case.
        if (!a.getIntent().hasExtra("CHECK_INTENT")) {
            // The insert batch: RawContacts, name, numbers, e-mails, organization, photo; then sync and finish.
            executor.execute(new EmojiTaskRunnable(a, last, executor, 13));
            return;
        }
        // Edit mode fills the display name with the given name only, so the name fields make the name.
        String name = (first + " " + last).trim();
        // Read here on the UI thread, since the lambda below runs on the worker and must not touch
        // the views.
        String company = text(a.companyField), title = text(a.titleField);
        executor.execute(() -> {
            try {
                update(a, name, first, last, company, title);
            } catch (RuntimeException ex) {
                a.runOnUiThread(() -> {
                    a.setResult(Activity.RESULT_CANCELED);
                    Toast.makeText(a, "Could not save the contact", Toast.LENGTH_SHORT).show();
                });
                executor.shutdown();
                return;
            }
            ((MyApp) a.getApplicationContext()).syncUpdatedContacts();
            a.runOnUiThread(a::finish);
            executor.shutdown();
        });
    }

    /**
     * Rewrites the edited kinds of the contact: its name, phone, e-mail, organization and photo
     * rows go, the screen's rows come in on its first raw contact, in one batch.
     */
    private static void update(NewAddUpdateScreenActivity a, String name, String first, String last, String company, String title) {
        ContentResolver resolver = a.getContentResolver();
        String id = String.valueOf(a.contactId);
        long rawId = -1;
        // Only the first raw contact the query returns is used; when there is none, update returns
        // with nothing changed.
        try (Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, RawContacts.CONTACT_ID + " = ?", new String[]{id}, null)) {
            if (c != null && c.moveToFirst()) rawId = c.getLong(0);
        }
        if (rawId < 0) return;
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The delete goes first because applyBatch runs operations in order, so the inserts below
        // survive it. It matches CONTACT_ID, so all five kinds go from every raw contact of the
        // contact, while the new rows land only on the first one.
        ops.add(ContentProviderOperation.newDelete(Data.CONTENT_URI).withSelection(Data.CONTACT_ID + " = ? AND " + Data.MIMETYPE + " IN (?, ?, ?, ?, ?)",
                new String[]{id, StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE, Organization.CONTENT_ITEM_TYPE, Photo.CONTENT_ITEM_TYPE}).build());
        if (!name.isEmpty()) ops.add(row(rawId, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).withValue(StructuredName.GIVEN_NAME, first).withValue(StructuredName.FAMILY_NAME, last).build());
        // Types from the labels, as the insert batch writes them.
        for (ContactNumber n : a.numbers) {
            // The number is stored untrimmed, as typed, with its type taken from the row's label.
            if (n != null && !n.getUserNumber().trim().isEmpty()) ops.add(row(rawId, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, n.getUserNumber()).withValue(Phone.TYPE, a.labelToType(n.getLabel())).build());
        }
        for (ContactNumber e : a.emails) {
            if (e != null && !e.getUserNumber().trim().isEmpty()) ops.add(row(rawId, Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, e.getUserNumber()).withValue(Email.TYPE, a.labelToType(e.getLabel())).build());
        }
        // An organization row needs a company; a title typed without a company is dropped.
        if (!company.isEmpty()) ops.add(row(rawId, Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, company).withValue(Organization.TITLE, title).build());
        if (a.profileImageBytes != null) ops.add(row(rawId, Photo.CONTENT_ITEM_TYPE).withValue(Photo.PHOTO, a.profileImageBytes).build());
        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Wraps the batch's checked exceptions in a runtime one so save's handler can catch
            // it.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Starts a Data insert tied to the raw contact and the mimetype; callers add that kind's
     * columns and build it.
     */
    private static ContentProviderOperation.Builder row(long rawId, String mimetype) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue(Data.RAW_CONTACT_ID, rawId).withValue(Data.MIMETYPE, mimetype);
    }
}
