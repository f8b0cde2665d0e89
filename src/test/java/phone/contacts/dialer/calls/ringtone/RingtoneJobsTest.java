/*
 * Tests ringtone choice on the ringtone screen, reached two ways. From a contact's profile the
 * intent carries the contact id, and from settings there is no id, so the phone's default ringtone
 * is the target. @Before opens the app with two contacts and inserts two tones through
 * speedDialDao's insertion adapter. @After closes the database and clears its static instance, so
 * each test starts with a fresh one. loaded waits for the list, tapRow taps a row by position, and
 * PickedDocuments serves the one audio document for the copy test.
 */
package phone.contacts.dialer.calls.ringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.RingtoneActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.RingtoneDataModel;

/** A contact's ringtone from its profile, the phone's default ringtone from settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RingtoneJobsTest {
    /**
     * Tone URIs are compared verbatim with what ends up on the contact or in Settings.
     */
    private static final String CHIME = "content://media/internal/audio/media/11";
    private static final String BELLS = "content://media/internal/audio/media/12";
    /**
     * Served by PickedDocuments once its authority is registered in the file-copy test.
     */
    private static final Uri PICKED = Uri.parse("content://test.documents/document/audio%3A77");

    private Application app;
    private Activity main;

    /** A returning user with two saved contacts (ids 1 and 2) opens the app; the tone table holds two tones. */
    @Before
    public void openApp() throws Exception {
        app = AppHost.prepare();
        AppHost.contact("Anna", "555 0101", "555 0102");
        AppHost.contact("Bert", "555 0201");
        main = AppHost.openMain(2);
        // The device's tones as the first contacts load stores them (Robolectric has no media provider)
        ArrayList<RingtoneDataModel> tones = new ArrayList<>();
        tones.add(new RingtoneDataModel("Chime", CHIME, 100, 0));
        tones.add(new RingtoneDataModel("Bells", BELLS, 200, 1));
        // The screen lists them behind the add-a-file row: row 1 is Bells and row 2 is Chime, as
        // the tests' taps show.
        Databasehelper.getInstance(app).speedDialDao().insertionAdapter.insert(tones);
    }

    @After
    public void closeDatabase() {
        // Closing and clearing the static instance keeps the tones and speed dials of one test out
        // of the next.
        Databasehelper.getInstance(app).close();
        Databasehelper.instance = null;
    }

    private String ringtoneOf(long contactId) {
        // Reads CUSTOM_RINGTONE for one contact id, which gives null when none is set; the contact
        // must exist for moveToFirst to land on a row.
        try (Cursor c = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, "_id = ?", new String[]{String.valueOf(contactId)}, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static void tapRow(RingtoneActivity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.ringtone_recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.settle(1);
    }

    /** Anna's profile -> overflow -> set ringtone -> the ringtone screen for her id. */
    private RingtoneActivity ringtoneScreenOfAnna() throws Exception {
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(
                new Intent(app, ProfileUpdateActivity.class).putExtra("PROFILE_INTENT_ID", 1), 2);
        profile.findViewById(R.id.threedoticon).performClick();
        profile.popupWindow.getContentView().findViewById(R.id.set_ringtone_btn).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The profile forwards her id in the ringtone intent.
        assertEquals(1, next.getIntExtra("SEND_INTENT_FOR_SET_RINGTONE_ON_CONTACT", -1));
        return loaded((RingtoneActivity) AppHost.start(next, 2));
    }

    /** The tone list is read off the main thread: the add-a-file row, then the two stored tones. */
    private static RingtoneActivity loaded(RingtoneActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.ringtone_recyclerView);
        // Checks both the count and that row 2 is bound, since the count can reach 3 before a
        // layout pass creates the row.
        AppHost.until(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        return screen;
    }

    @Test
    public void choosingAToneFromTheProfileSetsTheContactsRingtone() throws Exception {
        RingtoneActivity screen = ringtoneScreenOfAnna();
        // A mistake: Chime tapped twice is no choice, so there is nothing to set
        tapRow(screen, 2);
        tapRow(screen, 2);
        // The second tap clears the choice, so the set button is hidden.
        assertEquals(View.GONE, screen.addRingtoneButton.getVisibility());

        tapRow(screen, 2);
        // A third tap selects Chime again, and the button sets it.
        screen.addRingtoneButton.performClick();
        assertEquals(CHIME, ringtoneOf(1));
        // Contact 2 (Bert) is left without a ringtone.
        assertNull(ringtoneOf(2));
        assertEquals(app.getString(R.string.Ringtone_set_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void choosingAToneFromSettingsSetsTheDefaultRingtoneOnceWritingSettingsIsAllowed() throws Exception {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // Writing settings is denied before the settings page is opened.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        main.findViewById(R.id.manage).performClick();
        AppHost.settle(2);
        main.findViewById(R.id.set_ringtone).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Without the contact extra the screen targets the phone's default ringtone.
        assertFalse(next.hasExtra("SEND_INTENT_FOR_SET_RINGTONE_ON_CONTACT"));
        RingtoneActivity screen = loaded((RingtoneActivity) AppHost.start(next, 2));

        // Without the grant the system's write-settings screen opens and nothing is written
        tapRow(screen, 1);
        screen.addRingtoneButton.performClick();
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        // The user allows it and comes back: Bells is still chosen, and setting it now works
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result code is CANCELED, so only the grant now held by AppOpsManager can make the
        // next press succeed.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        AppHost.settle(1);
        screen.addRingtoneButton.performClick();
        assertEquals(BELLS, Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        assertTrue(screen.isFinishing());
    }

    /** The picked audio document: a display name that tries to leave the folder, and some bytes. */
    public static final class PickedDocuments extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates reads the file that the test writes.
         */
        static File content;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DISPLAY_NAME});
            // Every query returns this single row, whatever the uri or projection.
            cursor.addRow(new Object[]{"../../shared_prefs/tune.mp3"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opens the test's file read-only, whatever the uri or mode.
            return ParcelFileDescriptor.open(content, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void anAudioFileIsAskedForWithTheAudioPermissionThenCopiedIntoTheAppAndSetOnTheContact() throws Exception {
        PickedDocuments.content = File.createTempFile("tune", ".mp3");
        Files.write(PickedDocuments.content.toPath(), "ID3 tune".getBytes(StandardCharsets.US_ASCII));
        // Registers the provider under PICKED's authority so the screen's resolver reaches it.
        Robolectric.setupContentProvider(PickedDocuments.class, PICKED.getAuthority());
        RingtoneActivity screen = ringtoneScreenOfAnna();

        // Row 0 is the add-a-file row; it first requests READ_MEDIA_AUDIO.
        tapRow(screen, 0);
        assertArrayEquals(new String[]{"android.permission.READ_MEDIA_AUDIO"},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; once granted, the document
        // picker opens.
        screen.onRequestPermissionsResult(101, new String[]{"android.permission.READ_MEDIA_AUDIO"}, new int[]{0});
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("audio/*", picker.intent.getType());

        // Backing out of the picker changes nothing
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(ringtoneOf(1));

        // An OK result with PICKED as data starts the copy and the ringtone change.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        AppHost.settle(1);
        // The copy keeps the name's last part only, inside files/ringtones, shared through the FileProvider
        File copy = new File(app.getFilesDir(), "ringtones/tune.mp3");
        assertEquals("ID3 tune", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.US_ASCII));
        // The folder holds just the one file; the name's directory parts were dropped.
        assertEquals(Arrays.asList("tune.mp3"), Arrays.asList(copy.getParentFile().list()));
        String set = ringtoneOf(1);
        // The contact stores a FileProvider content URI rather than a file path.
        assertEquals("content://phone.contacts.dialer.calls.fileprovider/ringtones/tune.mp3", set);
        // Reading through the resolver shows that the FileProvider serves the copied bytes.
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(set))) {
            assertEquals("ID3 tune", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
        // Bert is left untouched by the change to Anna.
        assertNull(ringtoneOf(2));
    }
}
