package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telecom.TelecomManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * The host's part of a run: Robolectric plays the phone. It registers the stand-ins for the phone's own
 * providers, gives the grants a user would give (the permissions, the default phone app role), starts the
 * app's screens as the system would and saves a picture of each under target/screens.
 */
public final class AppHost {
    public static final String[] PERMISSIONS = {
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
            "android.permission.POST_NOTIFICATIONS", "android.permission.GET_ACCOUNTS"};

    private AppHost() {
    }

    /** Stand-ins registered, permissions granted and the app made the default phone app. */
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        HostProviders.register(Robolectric::setupContentProvider);
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        return app;
    }

    /** Starts the screen an intent names, as the system would, and lets it run for a while. */
    public static Activity start(Intent intent, long seconds) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle(seconds);
        return controller.get();
    }

    /** Runs the main looper for the given time, letting background work post back to it. */
    public static void settle(long seconds) throws InterruptedException {
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has brought the screen to the state (bounded). */
    public static void until(BooleanSupplier state) throws Exception {
        for (int i = 0; i < 300 && !state.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle(0);
        }
    }

    /** A phone-storage contact added to the provider: its contact id. */
    public static int contact(String name, String... numbers) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.GIVEN_NAME, name).build());
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, number)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String rawId = resolver.applyBatch("com.android.contacts", ops)[0].uri.getLastPathSegment();
        try (Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts.CONTACT_ID}, "_id = ?",
                new String[]{rawId}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** A returning user (a language chosen before) opens the main screen, which reads the contacts into its table. */
    public static Activity openMain(int contacts) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("LANGUAGE_SELECT", "en").commit();
        Activity main = start(new Intent(app, MainActivity.class), 6);
        // the contacts are read into the app's table off the main thread
        until(() -> Databasehelper.getInstance(app).categoryDao().getContactCount() == contacts);
        return main;
    }

    /** Starts the launcher screen and follows each screen the app opens by itself. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 8));
    }

    /** Follows the screens the app opens from this one until it waits for the user, saving a picture of each. */
    public static Activity follow(Activity screen) throws Exception {
        picture(screen, screen.getClass().getSimpleName());
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue; // a system screen (settings, role request)
            screen = start(next, 8);
            picture(screen, screen.getClass().getSimpleName());
        }
        return screen;
    }

    /** Draws a screen into target/screens/NAME.png. */
    public static File picture(Activity activity, String name) throws IOException {
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
