/*
 * Seeds Robolectric's providers and system services as a returning user's phone and opens the app
 * on it. returning must run first: it closes and drops the static database instance and stores a
 * chosen language. call and contact write the call-log and contacts providers, and sims registers
 * subscriptions and phone accounts. main starts MainActivity through AppHost, and recents finds
 * its tab. lastCall, callLog and shown read results back as plain strings for assertions.
 */
package phone.contacts.dialer.calls.recents;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelecomManager;

import app.dialer.ui.RecentsFragment;
import host.AppHost;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** A returning user's phone: call log, contacts, SIMs, and the app's main screen. */
final class Phone {
    /**
     * 24 × 60 × 60 × 1000 ms; tests subtract multiples of it to date calls yesterday or days back.
     */
    static final long DAY = 86_400_000L;

    /** Host prepared; the language was chosen on an earlier run. */
    static Application returning() {
        forgetDatabase();
        Application app = AppHost.prepare();
        // commit writes synchronously, so the preference is in place before the app reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SELECT", "en").commit();
        return app;
    }

    /** The app's database outlives a test in a static. */
    private static void forgetDatabase() {
        // Closing first releases the previous test's instance before the static reference is
        // cleared.
        if (Databasehelper.instance != null) Databasehelper.instance.close();
        Databasehelper.instance = null;
    }

    static void call(String number, int type, long agoMillis) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        // DATE is now minus agoMillis, so 60_000 dates a call one minute ago. DURATION is 65
        // seconds for every call.
        v.put(CallLog.Calls.DATE, System.currentTimeMillis() - agoMillis);
        v.put(CallLog.Calls.DURATION, 65);
        getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    /** Oldest first. */
    static List<String> callLog() {
        List<String> numbers = new ArrayList<>();
        // Ordered by DATE ascending; try-with-resources closes the cursor.
        try (Cursor c = getApplication().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER}, null, null, CallLog.Calls.DATE)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        return numbers;
    }

    static void contact(String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Operation 0 creates the raw contact, and each data row takes its id through back
        // reference 0.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // Each entry is {mime type, DATA1, DATA2}; the name row has no DATA2.
        for (String[] data : new String[][]{{StructuredName.CONTENT_ITEM_TYPE, name, null},
                {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number, "2"}}) { // 2: mobile
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, data[0]).withValue(Data.DATA1, data[1]).withValue(Data.DATA2, data[2]).build());
        }
        // Applied as one batch so the back references resolve to the raw contact inserted in the
        // same call.
        getApplication().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /** SIMs 1..count, each with its phone account "sim1", "sim2" ... */
    static void sims(int count) {
        Application app = getApplication();
        List<SubscriptionInfo> infos = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            infos.add(SubscriptionInfoBuilder.newBuilder().setId(i).setDisplayName("SIM " + i).buildSubscriptionInfo());
            // The account id "sim" + i is what lastCall prints after " via "; each account is
            // registered as a call provider and enabled.
            PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "sim" + i);
            app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(handle, "SIM " + i)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
            telecom().enablePhoneAccount(handle, true);
        }
        // The active subscription list is replaced once, with every SIM built in the loop.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(infos);
    }

    static ShadowTelecomManager telecom() {
        return shadowOf(getApplication().getSystemService(TelecomManager.class));
    }

    /** The last call placed: its number, and its phone account if one was chosen. */
    static String lastCall() {
        // null means no call has been placed at all, which tests assert directly.
        if (telecom().getAllOutgoingCalls().isEmpty()) return null;
        ShadowTelecomManager.OutgoingCallRecord call = telecom().getLastOutgoingCall();
        // The account is read from the call's extras under EXTRA_PHONE_ACCOUNT_HANDLE; without
        // extras or a handle, the result has no " via" part.
        PhoneAccountHandle account = call.extras == null ? null
                : call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE);
        // Uri.decode turns escapes back into characters, so an address holding %23 compares as
        // "#".
        return Uri.decode(call.address.toString()) + (account == null ? "" : " via " + account.getId());
    }

    /** A list, top to bottom: each row's text under the first of the ids it has. */
    static List<String> shown(RecyclerView list, int... ids) {
        List<String> shown = new ArrayList<>();
        // Every position is looked up as a laid-out view holder, so all rows must be on screen
        // when this is called.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView, text = null;
            // Once a view is found, later ids are skipped; each row must hold at least one of the
            // ids for the cast below.
            for (int id : ids) if (text == null) text = row.findViewById(id);
            shown.add(((TextView) text).getText().toString());
        }
        return shown;
    }

    static MainActivity main(Intent intent) throws Exception {
        // Only the target class is set, so the intent's action and data (DIAL, CALL or none) reach
        // MainActivity unchanged.
        intent.setClass(getApplication(), MainActivity.class);
        return (MainActivity) AppHost.start(intent, 6);
    }

    static RecentsFragment recents(MainActivity main) {
        // Returns the first RecentsFragment attached; an AssertionError means the tab was not
        // created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentsFragment) return (RecentsFragment) f;
        }
        throw new AssertionError("no recents tab");
    }
}
