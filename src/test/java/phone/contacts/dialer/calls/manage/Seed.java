package phone.contacts.dialer.calls.manage;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ui.ContactsFragment;
import host.AppHost;
import java.util.TreeSet;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** A returning user's phone: contacts, accounts, screens. */
final class Seed {
    static final String GOOGLE = "me@example.com";
    static ActivityController<MainActivity> mainController;

    private Seed() {
    }

    /** A fresh phone, without the app's statics left by an earlier test. */
    static void prepare() {
        Databasehelper.instance = null;
        ContactsFragment.selectedList.clear();
        AppHost.prepare();
    }

    /** The main screen of a user who chose a language before and whose last sync is now. */
    static MainActivity main() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("phone.contacts.dialer.calls", 0).edit()
                .putString("LANGUAGE_SELECT", "en").putLong("Current_Time", System.currentTimeMillis()).commit();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle(6);
        return mainController.get();
    }

    /** Back on the main screen: it resumes, syncing the app's store with the provider. */
    static void backToMain() throws InterruptedException {
        mainController.pause().resume();
        AppHost.settle(4);
    }

    /** The screen a settings row opens. */
    static <T extends Activity> T fromSettings(MainActivity main, int row) throws Exception {
        main.findViewById(R.id.manage).performClick();
        AppHost.settle(2);
        main.findViewById(row).performClick();
        return withAccount(shadowOf(main).getNextStartedActivity());
    }

    /** A screen started on a phone with a Google account. */
    static <T extends Activity> T withAccount(Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        shadowOf(AccountManager.get(controller.get())).addAccount(new Account(GOOGLE, "com.google"));
        controller.setup();
        AppHost.settle(3);
        return controller.get();
    }

    /** The row at a list position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    static Databasehelper db() {
        return Databasehelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static int rawCount(String selection, String... args) {
        try (Cursor c = resolver().query(RawContacts.CONTENT_URI, null, selection, args, null)) {
            return c.getCount();
        }
    }

    static TreeSet<String> numbers(int contactId) {
        TreeSet<String> numbers = new TreeSet<>();
        try (Cursor c = resolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER}, Phone.CONTACT_ID + " = ?",
                new String[]{"" + contactId}, null)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        return numbers;
    }
}
