/*
 * A JUnit rule that stands in for the platform's telecom service. Before each test it prepares the
 * app, resets shared static state, starts WorkManager and locks the keyguard. It then wires a real
 * android.telecom.Phone into a MyInCallService, so calls pushed through Phone's internal methods
 * reach the service's listener. The app's requests back to telecom go to a proxy that records each
 * one as a text line, read and cleared with take(). Helpers save contacts and call-log rows, start
 * the activities the app opened, and read or fast-forward queued call reminders.
 */
package phone.contacts.dialer.calls.incall;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.*;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.telecom.*;
import android.telecom.ParcelableCall.ParcelableCallBuilder;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.FutureTask;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import callcontrol.CallManager;
import host.AppHost;
import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.service.MyInCallService;
import phone.contacts.dialer.calls.utils.CallReminderWorker;

/** Telecom for these tests (a rule): binds MyInCallService, drives its calls, records the app's requests. */
final class Telecom extends ExternalResource {
    Application app;
    /**
     * Each line holds the adapter method's name followed by its arguments, separated by spaces,
     * for example "answerCall 1 0".
     */
    private final List<String> requests = new ArrayList<>();
    private android.telecom.Phone phone;

    @Override
    protected void before() throws Exception {
        app = AppHost.prepare();
        // the manifest's startup provider brings up WorkManager (its lifecycle part is left to its own tests)
        after();
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        // a locked phone (the call screen dismisses the keyguard)
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        MyInCallService service = Robolectric.buildService(MyInCallService.class).create().get();
        Class<?> binder = Class.forName("com.android.internal.telecom.IInCallAdapter");
        // The proxy implements the IInCallAdapter interface and returns null from every method. A
        // null argument is appended as the text "null", which is how a decline reads "rejectCall 1
        // false null".
        Object adapter = Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder}, (p, m, args) -> {
            StringBuilder line = new StringBuilder(m.getName());
            for (Object a : args == null ? new Object[0] : args) line.append(' ').append(a);
            requests.add(line.toString());
            return null;
        });
        InCallAdapter inCallAdapter = callConstructor(InCallAdapter.class, from(binder, adapter));
        // The Phone is built by reflection around the recording adapter and the app's package
        // name.
        phone = callConstructor(android.telecom.Phone.class, from(InCallAdapter.class, inCallAdapter),
                from(String.class, app.getPackageName()), from(int.class, 35));
        // Swapping in this Phone and registering the service's own listener lets Phone's internal
        // add, update and audio calls reach the service.
        setField(service, "mPhone", phone);
        phone.addListener(getField(service, "mPhoneListener"));
    }

    static ParcelableCallBuilder call(String id, String number, int state) {
        // A null number gives a null handle, the hidden-caller case. The empty lists and current
        // connect time give a call with no children, conference partners or canned replies.
        return new ParcelableCallBuilder().setId(id).setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setChildCallIds(new ArrayList<>()).setConferenceableCallIds(new ArrayList<>())
                .setCannedSmsResponses(new ArrayList<>()).setConnectTimeMillis(System.currentTimeMillis());
    }

    private void tell(String method, Class<?> type, Object value) throws Exception {
        // Invokes Phone's internal method by reflection, then settles so the app has reacted
        // before the test checks.
        callInstanceMethod(phone, method, from(type, value));
        AppHost.settle(1);
    }

    /** A new call reaches the service (onCallAdded). */
    void add(ParcelableCallBuilder call) throws Exception {
        tell("internalAddCall", ParcelableCall.class, call.createParcelableCall());
    }

    /** Telecom changes a call. */
    void update(ParcelableCallBuilder call) throws Exception {
        tell("internalUpdateCall", ParcelableCall.class, call.createParcelableCall());
    }

    /** The call ends (telecom then removes it: onCallRemoved). */
    void remove(ParcelableCallBuilder call) throws Exception {
        update(call.setState(Call.STATE_DISCONNECTED));
    }

    void audio(int route, int supported) throws Exception {
        tell("internalCallAudioStateChanged", CallAudioState.class, new CallAudioState(false, route, supported));
    }

    /** The screen the app opened, started; null if none. */
    Activity opened(Class<?> screen) throws Exception {
        Intent next;
        do {
            // Any other started activities found on the way are skipped and discarded, so an
            // earlier unrelated start cannot be returned.
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        return next == null ? null : AppHost.start(next, 2);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A contact saved on the phone, read in as the app's first run does. */
    void saveContact(String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Inserts a raw contact with no account, then name and mobile-number data rows whose
        // RAW_CONTACT_ID is taken from the first operation's result.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null).build());
        ops.add(data(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        ops.add(data(Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, number).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        app.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        ((MyApp) app).loadContacts();
    }

    private static ContentProviderOperation.Builder data(String mimeType) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType);
    }

    /** Telecom logs a call. */
    void logCall(String number, int type, long date) {
        ContentValues row = new ContentValues();
        row.put(Calls.NUMBER, number);
        row.put(Calls.TYPE, type);
        row.put(Calls.DATE, date);
        // Every logged call gets a fixed 65-second duration.
        row.put(Calls.DURATION, 65);
        app.getContentResolver().insert(Calls.CONTENT_URI, row);
    }

    /** The queued call reminders (read on WorkManager's thread, as Room wants). */
    List<WorkSpec> reminders() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        List<WorkSpec> specs = new ArrayList<>();
        // WorkManager tags each request with its worker's class name, so this lists every queued
        // CallReminderWorker.
        for (WorkInfo info : work.getWorkInfosByTag(CallReminderWorker.class.getName()).get()) {
            // Room does not allow queries on the main thread, so each spec is read on
            // WorkManager's task thread and awaited with get().
            FutureTask<WorkSpec> read = new FutureTask<>(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
            work.getWorkTaskExecutor().executeOnTaskThread(read);
            specs.add(read.get());
        }
        return specs;
    }

    /** Minutes pass: the reminders' enqueue times move back (the wall clock) and WorkManager runs what is due. */
    void minutesPass(int minutes) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        for (WorkSpec spec : reminders()) {
            // Moving the enqueue time back by the elapsed minutes brings the next run time forward
            // by the same amount, so a 30-minute reminder after 29 minutes is still one minute
            // away.
            work.getWorkTaskExecutor().executeOnTaskThread(() -> work.getWorkDatabase().workSpecDao()
                    .setLastEnqueuedTime(spec.id, spec.lastEnqueueTime - minutes * 60_000L));
        }
        // Rescheduling lets WorkManager's scheduler pick up the shifted times.
        work.getWorkTaskExecutor().executeOnTaskThread(work::rescheduleEligibleWork);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        AppHost.settle(1);
        // a due reminder runs on WorkManager's threads: wait (at most 20 s)
        for (int i = 0; i < 20 && reminders().stream().anyMatch(w -> !w.state.isFinished()
                && w.calculateNextRunTime() <= System.currentTimeMillis()); i++) {
            AppHost.settle(1);
        }
    }

    List<String> take() {
        // Copies the list before clearing it, so the caller keeps its own list while new requests
        // go to the emptied record.
        List<String> sent = new ArrayList<>(requests);
        requests.clear();
        return sent;
    }

    /** CallManager, MyInCallService, WorkManager and androidx.startup keep static state: reset it. */
    @Override
    protected void after() {
        // CallManager holds calls, listeners and the current call statically; clearing them keeps
        // one test's calls from reaching the next test's screens.
        CallManager.getInstance().calls.clear();
        CallManager.getInstance().listeners.clear();
        CallManager.getInstance().currentCall = null;
        MyInCallService.declined = false;
        // Dropping the delegate, WorkManager's default instance and androidx.startup's instance
        // lets the next setup initialise WorkManager afresh.
        WorkManagerImpl.setDelegate(null);
        setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        setStaticField(AppInitializer.class, "sInstance", null);
    }
}
