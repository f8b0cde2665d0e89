package phone.contacts.dialer.calls.recents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.content.ComponentName;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelecomManager;

import app.dialer.ui.RecentsFragment;
import host.AppHost;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** The phone a returning user holds: its call log, contacts and SIMs, and the app's main screen. */
final class Phone {
    static final long DAY = 86_400_000L;

    private Phone() {
    }

    /** Host prepared; the language was chosen on an earlier run. */
    static Application returning() {
        Application app = AppHost.prepare();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SELECT", "en").commit();
        return app;
    }

    /** The app's database lives in a static between tests: closed, so the next test opens its own. */
    static void forgetDatabase() {
        if (Databasehelper.instance != null) Databasehelper.instance.close();
        Databasehelper.instance = null;
    }

    static void call(String number, int type, long agoMillis) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, System.currentTimeMillis() - agoMillis);
        v.put(CallLog.Calls.DURATION, 65);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    /** The call log's numbers, oldest first. */
    static List<String> callLog() {
        List<String> numbers = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER}, null, null, CallLog.Calls.DATE)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        return numbers;
    }

    static void contact(String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        RuntimeEnvironment.getApplication().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /** Active SIMs with ids 1..count, each with its call-capable phone account ("sim1", "sim2"). */
    static void sims(int count) {
        Application app = RuntimeEnvironment.getApplication();
        List<SubscriptionInfo> infos = new ArrayList<>();
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        for (int i = 1; i <= count; i++) {
            infos.add(SubscriptionInfoBuilder.newBuilder().setId(i).setSimSlotIndex(i - 1)
                    .setDisplayName("SIM " + i).buildSubscriptionInfo());
            PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim" + i);
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, "SIM " + i)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER | PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).build());
            telecom().enablePhoneAccount(handle, true);
        }
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(infos);
    }

    static ShadowTelecomManager telecom() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class));
    }

    /** The last call placed: its tel: number and the phone account chosen (null: the default). */
    static String lastCall() {
        if (telecom().getAllOutgoingCalls().isEmpty()) return null;
        ShadowTelecomManager.OutgoingCallRecord call = telecom().getLastOutgoingCall();
        PhoneAccountHandle account = call.extras == null ? null
                : call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE);
        return Uri.decode(call.address.toString()) + (account == null ? "" : " via " + account.getId());
    }

    static MainActivity main(Intent intent) throws Exception {
        if (intent.getComponent() == null) intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return (MainActivity) AppHost.start(intent, 6);
    }

    static RecentsFragment recents(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentsFragment) return (RecentsFragment) f;
        }
        throw new AssertionError("no recents tab");
    }
}
