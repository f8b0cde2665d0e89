package phone.contacts.dialer.calls.incall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import callcontrol.CallManager;
import host.AppHost;
import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.service.MyInCallService;
import phone.contacts.dialer.calls.utils.CallReminderWorker;

/**
 * The phone's telecom service for these tests: it binds MyInCallService, adds and updates calls
 * through the service's own android.telecom.Phone, and records each request the app sends back
 * (answerCall, rejectCall, setAudioRoute ...) as "name arg arg".
 */
final class Telecom {
    final Application app = AppHost.prepare();
    final MyInCallService service;
    final List<String> requests = new ArrayList<>();
    private final android.telecom.Phone phone;

    Telecom() throws Exception {
        // the process starts the manifest's providers: androidx.startup brings up WorkManager
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        service = Robolectric.buildService(MyInCallService.class).create().get();
        Class<?> binder = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object adapter = Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder}, (p, m, args) -> {
            StringBuilder line = new StringBuilder(m.getName());
            for (Object a : args == null ? new Object[0] : args) line.append(' ').append(a);
            requests.add(line.toString());
            return null;
        });
        InCallAdapter inCallAdapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(binder, adapter));
        phone = ReflectionHelpers.callConstructor(android.telecom.Phone.class, ClassParameter.from(InCallAdapter.class, inCallAdapter),
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 35));
        ReflectionHelpers.setField(service, "mPhone", phone);
        // the phone is locked when a call comes in (the call screen asks to dismiss the keyguard)
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        phone.addListener(ReflectionHelpers.getField(service, "mPhoneListener"));
    }

    /** Telecom's view of one call. */
    static ParcelableCall.ParcelableCallBuilder call(String id, String number, int state) {
        return new ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setChildCallIds(new ArrayList<>()).setConferenceableCallIds(new ArrayList<>())
                .setCannedSmsResponses(new ArrayList<>()).setConnectTimeMillis(System.currentTimeMillis());
    }

    /** A new call reaches the service (onCallAdded). */
    Call add(ParcelableCall.ParcelableCallBuilder call) throws Exception {
        ParcelableCall parcel = call.createParcelableCall();
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall", ClassParameter.from(ParcelableCall.class, parcel));
        AppHost.settle(1);
        return get(parcel.getId());
    }

    /** Telecom changes a call (its state, its children ...). */
    void update(ParcelableCall.ParcelableCallBuilder call) throws Exception {
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ClassParameter.from(ParcelableCall.class, call.createParcelableCall()));
        AppHost.settle(1);
    }

    /** The call ends: telecom removes a disconnected call (onCallRemoved). */
    void remove(ParcelableCall.ParcelableCallBuilder call) throws Exception {
        update(call.setState(Call.STATE_DISCONNECTED));
        AppHost.settle(2);
    }

    /** Telecom reports the audio route and the routes the call can use. */
    void audio(int route, int supported) throws Exception {
        ReflectionHelpers.callInstanceMethod(phone, "internalCallAudioStateChanged",
                ClassParameter.from(CallAudioState.class, new CallAudioState(false, route, supported)));
        AppHost.settle(1);
    }

    Call get(String id) {
        return ReflectionHelpers.callInstanceMethod(phone, "internalGetCallByTelecomId", ClassParameter.from(String.class, id));
    }

    /** The screen the service opened, started as the system would. */
    Activity opened(Class<?> screen) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()))) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : AppHost.start(next, 2);
    }

    /** A contact saved on the phone, read into the app as its first run does (MyApp.loadContacts). */
    void saveContact(String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, number).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        app.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        ((MyApp) app).loadContacts();
    }

    /** Telecom writes a finished call into the call log. */
    void logCall(String number, int type, long date) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, date);
        row.put(CallLog.Calls.DURATION, 65);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
    }

    /** The call reminders WorkManager holds (read on its own thread, as Room wants). */
    List<WorkSpec> reminders() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        List<WorkSpec> specs = new ArrayList<>();
        for (WorkInfo info : work.getWorkInfosByTag(CallReminderWorker.class.getName()).get()) {
            FutureTask<WorkSpec> read = new FutureTask<>(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
            work.getWorkTaskExecutor().executeOnTaskThread(read);
            specs.add(read.get());
        }
        return specs;
    }

    /**
     * The minutes pass: each reminder's enqueue time moves back by them (the wall clock, which the
     * looper's clock does not move) and WorkManager looks at its work again, running what is due.
     */
    void minutesPass(int minutes) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        for (WorkSpec spec : reminders()) {
            work.getWorkTaskExecutor().executeOnTaskThread(() -> work.getWorkDatabase().workSpecDao()
                    .setLastEnqueuedTime(spec.id, spec.lastEnqueueTime - minutes * 60_000L));
        }
        work.getWorkTaskExecutor().executeOnTaskThread(work::rescheduleEligibleWork);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        AppHost.settle(1);
    }

    /** Waits (up to 20 s) until no reminder waits to run. */
    void remindersRun() throws Exception {
        for (int i = 0; i < 20 && reminders().stream().anyMatch(w -> !w.state.isFinished()); i++) {
            AppHost.settle(1);
        }
    }

    /** The requests sent so far, then forgotten. */
    List<String> take() {
        List<String> sent = new ArrayList<>(requests);
        requests.clear();
        return sent;
    }

    /** CallManager and the service's flags are process-wide: a test leaves them as it found them. */
    void close() {
        CallManager.getInstance().calls.clear();
        CallManager.getInstance().listeners.clear();
        CallManager.getInstance().currentCall = null;
        MyInCallService.declined = false;
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

}
