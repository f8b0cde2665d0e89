package phone.contacts.dialer.calls.manage;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ui.ContactsFragment;

import host.AppHost;

import java.util.ArrayList;
import java.util.TreeSet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** A returning user's phone for the contact-management tests: its contacts, accounts and the main screen. */
final class Seed {
    static final String GOOGLE = "me@example.com";
    static ActivityController<MainActivity> mainController;

    private Seed() {
    }

    /**
     * A fresh phone: the stand-in providers and grants, and none of the app's statics left from an
     * earlier test (its database, whose file the host has replaced, and the contacts tab's list).
     */
    static void prepare() {
        Databasehelper.instance = null;
        ContactsFragment.adapter = null;
        ContactsFragment.selectedList.clear();
        AppHost.prepare();
    }

    /** Adds a phone-storage contact to the provider and answers its contact id. */
    static int contact(String name, String... numbers) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.GIVEN_NAME, name).build());
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        }
        String rawId = app.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops)[0].uri.getLastPathSegment();
        try (Cursor c = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts.CONTACT_ID}, "_id = ?", new String[]{rawId}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The main screen of a user who chose a language before; the contacts load into the app's store. */
    static MainActivity main() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SELECT", "en").putString("SELECT_LANGUAGE_NAME", "English").commit();
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        AppHost.settle(6);
        return mainController.get();
    }

    /** Back on the main screen from another: it resumes and syncs the app's store with the provider. */
    static void backToMain() throws InterruptedException {
        mainController.pause().resume();
        AppHost.settle(4);
    }

    /** Taps a row of the settings tab and answers the screen it opens. */
    static <T extends Activity> T fromSettings(MainActivity main, int row) throws Exception {
        main.findViewById(R.id.manage).performClick();
        AppHost.settle(2);
        main.findViewById(row).performClick();
        return withAccount(shadowOf(main).getNextStartedActivity());
    }

    /** Starts a screen on a phone holding a Google account besides its own storage. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T withAccount(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        shadowOf(AccountManager.get(controller.get())).addAccount(new Account(GOOGLE, "com.google"));
        controller.setup();
        AppHost.settle(3);
        return controller.get();
    }

    /** The row at a list position, after a layout pass (a selection redraws the whole list). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Databasehelper db() {
        return Databasehelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Raw contacts in the provider matching a selection. */
    static int rawCount(String selection, String... args) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI, null, selection, args, null)) {
            return c.getCount();
        }
    }

    /** The numbers the provider holds for a contact. */
    static TreeSet<String> numbers(int contactId) {
        TreeSet<String> numbers = new TreeSet<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.NUMBER}, Phone.CONTACT_ID + " = ?", new String[]{"" + contactId}, null)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        return numbers;
    }
}
