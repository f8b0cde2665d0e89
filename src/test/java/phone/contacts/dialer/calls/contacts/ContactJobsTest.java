/*
 * Robolectric tests that fill the fake contacts, call-log and media providers, launch MainActivity
 * as a user who has already chosen a language, and then drive its screens. Each test checks the
 * views and, where it matters, both the app's Room database from Databasehelper and the system
 * providers. Every test runs seed first, then launch or contactsTab, which waits until the app has
 * copied the contacts and tones into its own database. The until helper polls AppHost.settle a
 * bounded number of times and never fails by itself, so each wait is followed by an assert of the
 * same condition. Helpers such as next, openProfile and fillRow follow the activities the app
 * starts and work the editor's rows.
 */
package phone.contacts.dialer.calls.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;

import items.ContactItem;
import items.DateItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import app.dialer.ui.FavouritesFragment;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

/** The contact jobs, run from MainActivity as a returning user: sync, browse, search, profile, add, edit, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactJobsTest {
    private Application app;
    private ContentResolver resolver;
    private Databasehelper db;
    /**
     * Set only by launch, so close tears the activity down only in tests that launched it.
     */
    private ActivityController<MainActivity> main;

    /** The system media provider: two internal tones, no external ones. */
    public static final class Tones extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Any URI without "internal" gets an empty cursor, so only the internal tables have rows.
         * For those it builds two rows with ids 1 and 2.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.toString().contains("internal")) return cursor;
            for (int id = 1; id <= 2; id++) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String c = projection[i];
                    // Per column: _id gets the row id, a column name that starts with a quote is
                    // returned with its quotes removed, and any other column gets "Tone 1" or
                    // "Tone 2"; for projection {"_id", "title", "\"abc\""} row 1 is {1, "Tone 1",
                    // "abc"}.
                    row[i] = c.equals("_id") ? id : c.startsWith("\"") ? c.replace("\"", "") : "Tone " + id;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        /**
         * Reads are all the tests need, so type, insert, delete and update do nothing and report
         * no change.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Fixture: Amit with two mobile numbers, an e-mail and an organization; Zara with one
     * formatted number; one incoming call from Zara's digits and one missed call from a number no
     * contact has.
     */
    @Before
    public void seed() {
        app = AppHost.prepare();
        // Registers Tones under the "media" authority, so the app's queries on media URIs reach
        // it.
        Robolectric.setupContentProvider(Tones.class, "media");
        resolver = app.getContentResolver();
        long amit = addContact("Amit Shah", "0123456789", "011-2345678");
        data(amit, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, "amit@example.com");
        ContentValues org = new ContentValues();
        org.put(Organization.COMPANY, "Acme");
        org.put(Organization.TITLE, "Engineer");
        data(amit, Organization.CONTENT_ITEM_TYPE, org);
        addContact("Zara Khan", "+91 98765 43210");
        // The digits of Zara's "+91 98765 43210" without the prefix and spaces; the sync test
        // expects this call to take her name.
        addCall("9876543210", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        addCall("5550001", CallLog.Calls.MISSED_TYPE, 1700000100000L);
        // a returning user: the language is chosen
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SELECT", "en").commit();
        // Opened only after the providers are seeded.
        db = Databasehelper.getInstance(app);
    }

    @After
    public void close() {
        if (main != null) main.pause().stop().destroy(); // its tabs stop observing the database
        db.close();
        // Clearing the static instance means the next test's getInstance opens a new database
        // instead of reusing this closed one.
        Databasehelper.instance = null;
    }

    /**
     * Inserts a raw contact with a null account, then one name row and one mobile row per number.
     * Returns the raw contact id, read from the last path segment of the URI the insert returns.
     */
    private long addContact(String name, String... numbers) {
        ContentValues v = new ContentValues();
        v.putNull(RawContacts.ACCOUNT_NAME);
        long raw = Long.parseLong(resolver.insert(RawContacts.CONTENT_URI, v).getLastPathSegment());
        data(raw, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, name);
        for (String n : numbers) {
            ContentValues p = new ContentValues();
            p.put(Phone.NUMBER, n);
            p.put(Phone.TYPE, Phone.TYPE_MOBILE);
            data(raw, Phone.CONTENT_ITEM_TYPE, p);
        }
        return raw;
    }

    private void data(long raw, String mime, String column, String value) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        data(raw, mime, v);
    }

    /**
     * Ties the row to its raw contact and kind. The ContentValues passed in is changed in place.
     */
    private void data(long raw, String mime, ContentValues v) {
        v.put(Data.RAW_CONTACT_ID, raw);
        v.put(Data.MIMETYPE, mime);
        resolver.insert(Data.CONTENT_URI, v);
    }

    private void addCall(String number, int type, long date) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        // Every seeded call lasts 125 seconds, which the sync test expects to read as "02:05" (2 ×
        // 60 + 5).
        v.put(CallLog.Calls.DURATION, 125);
        resolver.insert(CallLog.Calls.CONTENT_URI, v);
    }

    private MainActivity launch() throws Exception {
        // setup runs create, start and resume; the wait that follows stops when the app's database
        // holds Zara and both tones that Tones serves.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> stored("Zara Khan") != null && ringtones() == 2);
        return main.get();
    }

    /** Leaves MainActivity for a moment and comes back, as after another screen. */
    private void returnToMain() throws Exception {
        // A full leave-and-return cycle, so the activity's restart and resume paths run again; the
        // sync test depends on this to pick up provider changes.
        main.pause().stop().restart().start().resume();
        AppHost.settle(4);
    }

    /** Lets the app's background threads run until the condition holds (bounded, checked after). */
    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        // At most 100 single settles. On timeout it returns quietly, and the extra settle runs
        // whether the condition held or not.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppHost.settle(1);
        AppHost.settle(1);
    }

    private static void saved(Activity editor) throws Exception {
        // Waits for the editor to finish itself after Done; the assert turns a timeout into a
        // failure.
        until(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    private MainActivity contactsTab() throws Exception {
        // Clicks the view with id home, after which the tests read the contacts list from
        // recycle1.
        MainActivity activity = launch();
        activity.findViewById(R.id.home).performClick();
        AppHost.settle(2);
        return activity;
    }

    private int ringtones() {
        // Counts rows of Ringtone_db by plain SQL, not through a DAO.
        try (Cursor tones = db.getOpenHelper().getReadableDatabase().query("SELECT ringtoneName FROM Ringtone_db")) {
            return tones.getCount();
        }
    }

    private Contact stored(String name) {
        // Scans every stored contact for an exact name match; null if none.
        for (Contact c : db.categoryDao().getAllContacts()) if (name.equals(c.getName())) return c;
        return null;
    }

    private static List<?> rows(RecyclerView list) {
        // The list last handed to the ListAdapter, header rows included.
        return ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Letter headers become "#" plus their text, so the list reads "#A", "Amit Shah", "#B" and
        // so on; any row that is not a DateItem is cast to ContactItem.
        for (Object row : rows(list)) names.add(row instanceof DateItem ? "#" + ((DateItem) row).text : ((ContactItem) row).name);
        return names;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Started intents are taken in order. The first one that has a component must be for the
        // expected class, and AppHost.start runs it with 3 settles.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity(); // the role request
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(AppHost.start(intent, 3));
    }

    private ProfileUpdateActivity openProfile(MainActivity activity, String name) throws Exception {
        // The index in names counts header rows, so it matches the adapter position. The holder
        // must already be laid out, or findViewHolderForAdapterPosition gives null.
        RecyclerView list = activity.findViewById(R.id.recycle1);
        list.findViewHolderForAdapterPosition(names(list).indexOf(name)).itemView.performClick();
        AppHost.settle(1);
        return next(activity, ProfileUpdateActivity.class);
    }

    @Test
    public void syncBringsContactsAndCallsInAndBinsAContactDeletedOnTheDevice() throws Exception {
        launch();
        Contact zara = stored("Zara Khan");
        assertNotNull(zara);
        assertEquals(2, stored("Amit Shah").getNumber().size());
        // For each stored call, the one from Zara's digits must carry her name and her app id as
        // text, and any other must keep both empty.
        for (Object row : db.contactNameDao().findByNumber("")) {
            RecentCallLogModel call = (RecentCallLogModel) row;
            boolean known = call.recentCallNumber.equals("9876543210");
            assertEquals(known ? "Zara Khan" : "", call.recentCallName);
            assertEquals(known ? String.valueOf(zara.getId()) : "", call.recentCallProfile);
        }
        assertEquals(2, ringtones());

        int id = zara.getId();
        // Removes Zara from the provider using the id the app stored for her. The return to
        // MainActivity must then mark her row as binned instead of dropping it.
        resolver.delete(ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), null, null);
        returnToMain();
        until(() -> db.categoryDao().getContactById(id).isBin());
        zara = db.categoryDao().getContactById(id);
        assertTrue(zara.isBin());
        // The bin window must be exactly 30 days: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms
        // between the start and end times, both stored as text.
        assertEquals(30L * 24 * 60 * 60 * 1000, Long.parseLong(zara.getEndBinDate()) - Long.parseLong(zara.getStartBinDate()));
        assertFalse(stored("Amit Shah").isBin());
        // a contact and a call added meanwhile come in on the next return, the call under the name
        // (the call comes after the contact's sync: the call-log observer takes a call in at once)
        addContact("Kiran Rao", "7770001111");
        // Kiran must be stored before the call is added.
        returnToMain();
        until(() -> stored("Kiran Rao") != null);
        addCall("7770001111", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis());
        returnToMain();
        until(() -> !db.contactNameDao().findByNumber("7770001111").isEmpty());
        RecentCallLogModel call = (RecentCallLogModel) db.contactNameDao().findByNumber("7770001111").get(0);
        // The 125 s call reads "02:05"; the id is Kiran's id in the app database, as text.
        assertEquals("Kiran Rao " + stored("Kiran Rao").getId() + " Outgoing Call 02:05",
                call.recentCallName + " " + call.recentCallProfile + " " + call.recentCallType + " " + call.recentCallDuration);
    }

    @Test
    public void contactsTabListsNamesUnderLetters() throws Exception {
        // Twelve extra names, "Bina a" to "Bina l", with numbers 5550010 to 5550021 (i = 0 to 11),
        // all under one B header.
        for (int i = 0; i < 12; i++) addContact("Bina " + (char) ('a' + i), "55500" + (10 + i));
        MainActivity activity = contactsTab();
        RecyclerView list = activity.findViewById(R.id.recycle1);
        List<String> names = names(list);
        // Headers come before their names and are in order: A at the top and Z, with Zara, at the
        // bottom.
        assertEquals("#A", names.get(0));
        assertEquals("Amit Shah", names.get(1));
        assertEquals("#B", names.get(2));
        assertEquals(List.of("#Z", "Zara Khan"), names.subList(names.size() - 2, names.size()));

        // After a scroll to the last row, scroll_btn must bring the first visible position back to
        // 0.
        list.scrollToPosition(names.size() - 1);
        AppHost.settle(1);
        activity.findViewById(R.id.scroll_btn).performClick();
        AppHost.settle(2);
        assertEquals(0, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void searchFiltersByNameAndDigitsAndBackRestores() throws Exception {
        MainActivity activity = contactsTab();
        activity.findViewById(R.id.search_button).performClick();
        EditText box = activity.findViewById(R.id.editTextText);
        RecyclerView results = activity.findViewById(R.id.searchrecycle);
        // names in any case, digits however written ("(987) 65" is in "+91 98765 43210"); letters never match a number
        String[][] cases = {{"am", "1"}, {"KHAN", "1"}, {"98765", "1"}, {"(987) 65", "1"}, {"xyz", "0"}, {"", "2"}};
        // Each case sets the text and waits for the count. The case text is the assert's message,
        // so a failure names its query, and the empty query shows both contacts.
        for (String[] c : cases) {
            box.setText(c[0]);
            until(() -> results.getAdapter().getItemCount() == Integer.parseInt(c[1]));
            assertEquals(c[0], Integer.parseInt(c[1]), results.getAdapter().getItemCount());
        }
        box.setText("amit");
        AppHost.settle(1);
        // Clearing must bring back the full list of two, as an empty query does.
        activity.findViewById(R.id.clear_text_btn).performClick();
        until(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        // Back from search must show the contact list again and hide the search layout.
        activity.findViewById(R.id.backbtn).performClick();
        AppHost.settle(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contactLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchLayout).getVisibility());
    }

    @Test
    public void profileShowsTheContactAndStartsItsActions() throws Exception {
        // two SIMs with their phone accounts, and apps for WhatsApp and video calls
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM one").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setDisplayName("SIM two").buildSubscriptionInfo());
        // Two call-capable phone accounts, ids 1 and 2, to match the two subscriptions above.
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        for (String id : new String[]{"1", "2"}) {
            PhoneAccount.Builder sim = PhoneAccount.builder(new PhoneAccountHandle(new ComponentName(app, "Sim"), id), "SIM " + id)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER);
            PhoneAccount.Builder.class.getMethod("setIsEnabled", boolean.class).invoke(sim, true); // a SIM in use
            telecom.registerPhoneAccount(sim.build());
        }
        // Registers an activity for the video-call action on tel URIs, so an intent for it
        // resolves.
        installApp("com.android.phone.videocall", "tel");

        ProfileUpdateActivity profile = openProfile(contactsTab(), "Amit Shah");
        assertEquals("Amit Shah", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        ViewGroup numbers = profile.findViewById(R.id.layout11);
        // Two number rows; the second shows the seeded "011-2345678" without its dash.
        assertEquals(2, numbers.getChildCount());
        assertEquals("0112345678", ((TextView) numbers.getChildAt(1).findViewById(R.id.txtNumber)).getText().toString());
        assertTrue(text(profile.findViewById(R.id.layout22)).contains("amit@example.com"));
        assertEquals("Acme", ((TextView) profile.findViewById(R.id.company_name)).getText().toString());
        assertEquals("Engineer", ((TextView) profile.findViewById(R.id.company_title)).getText().toString());
        // The contact was seeded with a null account and is shown as Phone Storage.
        assertEquals("Phone Storage", ((TextView) profile.findViewById(R.id.account_name)).getText().toString());

        // Call opens the SIM picker dialog. Choosing the second SIM must place a tel call to the
        // first number, 0123456789.
        profile.findViewById(R.id.call_btn).performClick();
        android.app.Dialog sims = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("SIM two", ((TextView) sims.findViewById(R.id.sim2)).getText().toString());
        sims.findViewById(R.id.sim2).performClick();
        assertEquals(Uri.parse("tel:0123456789"), shadowOf(telecom).getLastOutgoingCall().address);

        profile.findViewById(R.id.message_btn).performClick();
        // Message opens an sms URI for the first number.
        assertEquals("sms:0123456789", shadowOf(profile).getNextStartedActivity().getDataString());
        // the saved contact's WhatsApp button goes through the video-call chain (a video-call app first)
        profile.findViewById(R.id.whats_app_btn).performClick();
        Intent video = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.phone.videocall tel:0123456789", video.getAction() + " " + video.getDataString());
        // The video icon on the second row uses that row's number, again without the dash.
        numbers.getChildAt(1).findViewById(R.id.videocalliconn).performClick();
        assertEquals("tel:0112345678", shadowOf(profile).getNextStartedActivity().getDataString());
        profile.findViewById(R.id.email_btn).performClick();
        Intent mail = shadowOf(profile).getNextStartedActivity();
        // Mail uses ACTION_SENDTO with the contact's addresses in EXTRA_EMAIL, joined here by
        // commas.
        assertEquals(Intent.ACTION_SENDTO + " amit@example.com", mail.getAction() + " " + String.join(",", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // A long press on a number row must copy the number, without the dash, to the clipboard.
        numbers.getChildAt(1).findViewById(R.id.rel_number).performLongClick();
        assertEquals("0112345678", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    private void installApp(String action, String scheme) throws Exception {
        // A stand-alone activity with a DEFAULT-category filter for the action and scheme;
        // implicit intents only resolve to activities whose filters carry that category.
        ComponentName component = new ComponentName("other.app", "Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static String text(View view) {
        // A TextView gives its text plus a newline, and a group joins its children's text in child
        // order. Any other view gives "".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Picks a label from an editor row's popup, then types into the row. */
    private static void fillRow(NewAddUpdateScreenActivity editor, RecyclerView rows, int position, String text, int label)
            throws Exception {
        // Label 0 leaves the row's label as it is. Otherwise the row's popup is opened and the
        // label is picked from the number or e-mail adapter's popup, depending on which list the
        // row is in.
        if (label != 0) {
            rows.getChildAt(position).findViewById(R.id.rel_labelPopUp).performClick();
            AppHost.settle(1);
            ((rows == editor.numberRecyclerView ? editor.numberAdapter : editor.emailAdapter).popup)
                    .getContentView().findViewById(label).performClick();
            AppHost.settle(1);
        }
        ((EditText) rows.getChildAt(position).findViewById(R.id.editText)).setText(text);
        AppHost.settle(1);
    }

    @Test
    public void addSavesRawContactAndDataRowsThatReachTheList() throws Exception {
        MainActivity activity = contactsTab();
        activity.findViewById(R.id.fabbtn).performClick();
        NewAddUpdateScreenActivity editor = next(activity, NewAddUpdateScreenActivity.class);
        editor.findViewById(R.id.up_down_btn).performClick();
        editor.firstNameField.setText("Nita");
        editor.lastNameField.setText("Rao");
        // The labels picked here must come back in the provider as Phone.TYPE_HOME and
        // Phone.TYPE_WORK in DATA2.
        fillRow(editor, editor.numberRecyclerView, 0, "9000000001", R.id.home);
        fillRow(editor, editor.numberRecyclerView, 1, "9000000002", R.id.work);
        fillRow(editor, editor.emailRecyclerView, 0, "nita@example.com", 0);
        editor.companyField.setText("Rao & Co");
        editor.findViewById(R.id.donebtn).performClick();
        saved(editor);

        // the filled rows (the blank e-mail and photo rows the batch also writes aside), on the phone's own account
        try (Cursor rows = resolver.query(Data.CONTENT_URI, new String[]{Data.MIMETYPE, Data.DATA1, Data.DATA2, RawContacts.ACCOUNT_TYPE},
                Data.DISPLAY_NAME + " = ? AND " + Data.DATA1 + " != ''", new String[]{"Nita Rao"}, Data.MIMETYPE + ", " + Data.DATA1)) {
            List<String> found = new ArrayList<>();
            while (rows.moveToNext()) {
                // Keeps what follows the last slash of the MIME type, so
                // "vnd.android.cursor.item/phone_v2" becomes "phone_v2"; only phone rows add their
                // type.
                String mime = rows.getString(0).replaceAll(".*/", "");
                found.add(mime + " " + rows.getString(1) + (mime.equals("phone_v2") ? " " + rows.getString(2) : ""));
                // A null ACCOUNT_TYPE: the raw contact was saved with no account.
                assertNull(rows.getString(3));
            }
            // In the query's order, by MIME type and then by DATA1.
            assertEquals(List.of("email_v2 nita@example.com", "name Nita Rao", "organization Rao & Co",
                    "phone_v2 9000000001 " + Phone.TYPE_HOME, "phone_v2 9000000002 " + Phone.TYPE_WORK), found);
        }
        returnToMain();
        until(() -> names(activity.findViewById(R.id.recycle1)).contains("Nita Rao"));
        assertTrue(names(activity.findViewById(R.id.recycle1)).contains("Nita Rao"));
        // Amit, Zara and Nita.
        assertEquals(3, db.categoryDao().getContactCount()); // one row each, under its own id

        // nothing typed: nothing saved
        activity.findViewById(R.id.fabbtn).performClick();
        editor = next(activity, NewAddUpdateScreenActivity.class);
        // With no name and no number, Done must leave the editor open, show a toast, and add no
        // raw contact, so the count stays at 3.
        editor.findViewById(R.id.donebtn).performClick();
        AppHost.settle(2);
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.enter_name_or_number), ShadowToast.getTextOfLatestToast());
        try (Cursor raw = resolver.query(RawContacts.CONTENT_URI, null, null, null, null)) {
            assertEquals(3, raw.getCount());
        }
    }

    @Test
    public void editChangesTheProviderRowsAndTheProfile() throws Exception {
        ProfileUpdateActivity profile = openProfile(contactsTab(), "Zara Khan");
        profile.findViewById(R.id.email_btn).performClick(); // she has no e-mail
        assertEquals(profile.getString(R.string.emailNotFound), ShadowToast.getTextOfLatestToast());
        // a number changed alone: the whole name stays
        profile.findViewById(R.id.editContact).performClick();
        NewAddUpdateScreenActivity editor = next(profile, NewAddUpdateScreenActivity.class);
        // Row 0 keeps its label; only the number changes.
        fillRow(editor, editor.numberRecyclerView, 0, "9800000000", 0);
        editor.findViewById(R.id.donebtn).performClick();
        saved(editor);
        // Delivers RESULT_OK for the editor request the profile made, as the framework would when
        // the editor finishes.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until(() -> "9800000000".equals(db.categoryDao().getContactById(profile.contactId).getNumber().get(0).getUserNumber()));
        // The provider holds only the new number, still under the old name.
        assertEquals(List.of("Zara Khan 9800000000"), phones(profile.contactId));
        assertEquals("Zara Khan", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        assertEquals("Zara Khan", db.categoryDao().getContactById(profile.contactId).getName());
        profile.findViewById(R.id.editContact).performClick();
        editor = next(profile, NewAddUpdateScreenActivity.class);
        editor.firstNameField.setText("Zoya");
        editor.lastNameField.setText("Khan");
        fillRow(editor, editor.numberRecyclerView, 0, "9811111111", 0);
        editor.findViewById(R.id.donebtn).performClick();
        saved(editor);
        // The provider is already updated when the editor finishes, before the profile gets its
        // result.
        assertEquals(List.of("Zoya Khan 9811111111"), phones(profile.contactId));
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until(() -> "Zoya Khan".equals(((TextView) profile.findViewById(R.id.username)).getText().toString()));
        assertEquals("Zoya Khan", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        assertEquals("Zoya Khan", db.categoryDao().getContactById(profile.contactId).getName());
        // Still two contacts: the edit changed Zara's row and added none.
        assertEquals(2, db.categoryDao().getContactCount());
    }

    /** The contact's phone rows in the provider: name and number. */
    private List<String> phones(int contactId) {
        List<String> rows = new ArrayList<>();
        // Filtered on CONTACT_ID with the app's id; each row reads "name number".
        try (Cursor c = resolver.query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getString(1));
        }
        return rows;
    }

    private String starred(int contactId) {
        // Joins three views of the star: the provider's STARRED (0 or 1), the ToFav text in
        // favdata_table (or null with no row), and the app contact's getFav. A starred contact
        // reads "1 true true".
        try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.STARRED},
                ContactsContract.Contacts._ID + " = ?", new String[]{String.valueOf(contactId)}, null)) {
            // The contact is expected to exist; moveToFirst's result is not checked.
            c.moveToFirst();
            String fav;
            try (Cursor f = db.getOpenHelper().getReadableDatabase().query("SELECT ToFav FROM favdata_table WHERE id = ?", new Object[]{contactId})) {
                fav = f.moveToFirst() ? f.getString(0) : null;
            }
            return c.getInt(0) + " " + fav + " " + db.categoryDao().getContactById(contactId).getFav();
        }
    }

    @Test
    public void starMakesAFavouriteAndUnstarRemovesIt() throws Exception {
        MainActivity activity = contactsTab();
        ProfileUpdateActivity profile = openProfile(activity, "Zara Khan");
        int id = profile.contactId;
        profile.findViewById(R.id.favimage).performClick();
        // Starring must reach the provider, the fav table and the contact row.
        until(() -> starred(id).equals("1 true true"));
        assertEquals("1 true true", starred(id));
        // Opens the favourites tab so its list is built and can be counted.
        activity.findViewById(R.id.favorite).performClick();
        until(() -> favourites(activity) == 1);
        assertEquals(1, favourites(activity));
        assertEquals(View.GONE + " " + View.GONE, note(activity)); // rows, so no empty note under them

        profile.findViewById(R.id.favimage).performClick();
        // Both the star and the tab must clear before the asserts.
        until(() -> starred(id).equals("0 false false") && favourites(activity) == 0);
        assertEquals("0 false false", starred(id));
        assertEquals(0, favourites(activity));
        assertEquals(View.VISIBLE + " " + View.VISIBLE, note(activity));
    }

    /** The favourites tab, null before it shows. */
    private static FavouritesFragment favouritesTab(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only once its recyclerView is set.
            if (f instanceof FavouritesFragment && ((FavouritesFragment) f).recyclerView != null) return (FavouritesFragment) f;
        }
        return null;
    }

    /** The favourites tab's rows, -1 before it shows. */
    private static int favourites(MainActivity activity) {
        FavouritesFragment tab = favouritesTab(activity);
        // -1 keeps "tab not shown yet" apart from "shown and empty", so a wait for 0 rows cannot
        // pass before the tab exists.
        return tab == null ? -1 : tab.recyclerView.getAdapter().getItemCount();
    }

    /** The visibility of the favourites tab's empty note: its image and its text. */
    private static String note(MainActivity activity) {
        FavouritesFragment tab = favouritesTab(activity);
        // Call only after favourites has returned a count, because tab is null before the tab
        // shows.
        return tab.bgImage.getVisibility() + " " + tab.bgText.getVisibility();
    }
}
