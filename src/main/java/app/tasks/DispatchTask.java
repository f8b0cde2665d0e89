/*
 * Runs one of many unrelated small jobs chosen by an integer. The constructor stores kind and
 * target, and run() switches on kind, casts target to the type that branch expects and acts on it.
 * Some branches only touch views or call helpers. Others (17, 19, 20, 22, 24, 25) do database or
 * contacts-provider work on the calling thread, then pass results to the UI thread with
 * runOnUiThread. Kind 8 and any value without its own case fall to the default branch, and
 * anything thrown leaves run() unchanged through rethrowUnchecked.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import items.AccountItem;
import app.adapters.SwitchAdapter;
import workers.BlockedCountPoster;
import app.broadcast.TaskRunnable;
import app.contacts.storage.ContactDao;
import app.contacts.storage.DaoUtils;
import app.contacts.storage.DatabaseHolder;
import app.dialer.ui.ContactsFragment;
import app.progress.ProgressUpdater;
import app.scroll.ScrollButtonListener;
import app.swipe.AccountConverter;
import app.swipe.PrefsHelper;
import app.ui.SpeedDialPresenter;
import app.ui.actions.BackgroundTaskRunnable;
import app.ui.actions.MainActivityReceiver;

import app.tasks.l_2;
import app.tasks.m_2;
import app.tasks.s_2;

import sidesheet.SideSheetBehavior;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.MoveContactActivity;
import phone.contacts.dialer.calls.activity.MoveContactSelectionActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.activity.ShowHistoryActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.activity.SplaceScreen;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.utils.NumberConverters;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match that branch's cast,
     * otherwise run() ends with a ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        // One try covers the whole switch so that checked exceptions, such as an IOException from
        // Closeable.close() in kind 6, can leave run(), which declares none.
        try {
            switch (this.kind) {
                // Kinds 0, 1, 2, 10 and 12 only call into their target or a static helper.
                case 0:
                    ((l_2) this.target).invalidateOptionsMenu();
                    break;
                case 1:
                    m_2.b((m_2) this.target);
                    break;
                case 2:
                    ((s_2) this.target).b();
                    break;
                case 3: {
                    // Recreates the activity; on API 26/27 this goes through the ActivityThread by reflection.
                    Activity act = (Activity) this.target;
                    // An activity that is already finishing is left alone.
                    if (!act.isFinishing()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        boolean recreated = false;
                        // On API 28 and later recreate() is called directly and the reflective
                        // path is skipped.
                        if (sdkInt >= 28) {
                            act.recreate();
                            recreated = true;
                        } else {
                            // Only API 26 and 27 need the reflective method f; lower levels still
                            // register the lifecycle callbacks but end with recreate().
                            boolean needsStopCall = sdkInt == 26 || sdkInt == 27;
                            Method performStop = c0.g_2.f;
                            // The reflective path runs only when f is present where it is needed
                            // and at least one of e or d is non-null; otherwise recreated stays
                            // false and the plain recreate() below runs.
                            if ((!needsStopCall || performStop != null) && (c0.g_2.e != null || c0.g_2.d != null)) {
                                try {
                                    Object token = c0.g_2.c.get(act);
                                    // A null token or a null activity thread also leaves recreated
                                    // false, which ends in the fallback.
                                    if (token != null) {
                                        Object activityThread = c0.g_2.b.get(act);
                                        if (activityThread != null) {
                                            Application application = act.getApplication();
                                            c0.f_2 callbacks = new c0.f_2(act);
                                            // The callbacks are registered before the stop or
                                            // recreate. The first l.j_2 wraps callbacks and token;
                                            // the second, posted in finally, wraps application and
                                            // callbacks, so it is posted even when the call in
                                            // between throws.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            Handler handler = c0.g_2.g;
                                            handler.post(new l.j_2(callbacks, token, 2));
                                            try {
                                                if (needsStopCall) {
                                                    // The nine arguments must match f in count and type,
                                                    // or invoke throws and the catch below routes to the
                                                    // fallback.
                                                    performStop.invoke(activityThread, new Object[]{token, null, null, 0,
                                                            Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                                } else {
                                                    act.recreate();
                                                }
                                                // Set only after the call returns; a throw skips it.
                                                recreated = true;
                                            } finally {
                                                handler.post(new l.j_2(application, callbacks, 3));
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Any failure on the reflective path is swallowed and turned
                                    // into the plain recreate() below.
                                    recreated = false;
                                }
                            }
                        }
                        // For example, on API 25 with neither e nor d present, recreated stays
                        // false and this is the only recreate.
                        if (!recreated) {
                            act.recreate();
                        }
                    }
                    break;
                }
                case 4: {
                    // showSoftInput is asked with flags 0 for this view; the input method expects
                    // it to be the focused view.
                    View view = (View) this.target;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    break;
                }
                case 5: {
                    f1.i0_2 owner = (f1.i0_2) this.target;
                    // When u is 0, v is set and ON_PAUSE goes through y.k0. Then, if t is 0 and v
                    // is set (now or earlier), ON_STOP follows and w is set. With u and t both 0,
                    // one run sends ON_PAUSE then ON_STOP, in that order.
                    if (owner.u == 0) {
                        owner.v = true;
                        owner.y.k0(f1.l_2.ON_PAUSE);
                    }
                    if (owner.t == 0 && owner.v) {
                        owner.y.k0(f1.l_2.ON_STOP);
                        owner.w = true;
                    }
                    break;
                }
                case 6: {
                    m1.n_2 closer = (m1.n_2) this.target;
                    // Locks are taken as closer.m, then tracker; other code taking both must use
                    // the same order to avoid deadlock. Under them g is cleared, every slot of
                    // tracker.b is set false, d is set, and h is closed while m is still held.
                    synchronized (closer.m) {
                        closer.g = false;
                        m1.j_2 tracker = closer.i;
                        synchronized (tracker) {
                            Arrays.fill(tracker.b, false);
                            tracker.d = true;
                        }
                        Closeable closeable = closer.h;
                        if (closeable != null) {
                            // An IOException from close() is not caught here; it leaves run()
                            // through the outer catch.
                            closeable.close();
                        }
                    }
                    break;
                }
                case 7: {
                    z3.l_2 source = (z3.l_2) this.target;
                    // getClass() throws NullPointerException for a null target before the callback
                    // is built.
                    source.getClass();
                    s0.b_2 callback = new s0.b_2(5, source);
                    // The s0.b_2 built with kind 5 and the source runs inside
                    // source.d.runCriticalSection.
                    source.d.runCriticalSection(callback);
                    break;
                }
                case 9: {
                    b5.k_2 sideSheetSettler = (b5.k_2) this.target;
                    // c is cleared on every run. If the drag helper exists and g() is true, a(d)
                    // is called again with the same value; otherwise s(d) is applied only when
                    // behavior.h equals 2.
                    sideSheetSettler.c = false;
                    w0.d_2 dragHelper = ((SideSheetBehavior) sideSheetSettler.b).i;
                    if (dragHelper != null && dragHelper.g()) {
                        sideSheetSettler.a(sideSheetSettler.d);
                        break;
                    } else {
                        SideSheetBehavior<? extends View> behavior = (SideSheetBehavior) sideSheetSettler.b;
                        if (behavior.h == 2) {
                            behavior.s(sideSheetSettler.d);
                            break;
                        }
                    }
                    break;
                }
                case 10:
                    ((e7.e_2) this.target).t(true);
                    break;
                case 11: {
                    e7.j_2 popupSpinnerHelper = (e7.j_2) this.target;
                    // The popup's current showing state is both passed to t and kept in m, so m
                    // matches what t was told.
                    boolean isShowing = popupSpinnerHelper.h.isPopupShowing();
                    popupSpinnerHelper.t(isShowing);
                    popupSpinnerHelper.m = isShowing;
                    break;
                }
                case 12:
                    ((y8.c_2) this.target).a(false);
                    break;
                case 13: {
                    // Kind 13 uses the same s_2 type as kind 2, reading u as the preferences, v as
                    // the deque, w as the key and x as the separator.
                    s_2 queue = (s_2) this.target;
                    // The deque's monitor is held while it is read; other code changing v must
                    // lock the same object for the joined string to be a whole snapshot.
                    synchronized ((ArrayDeque) queue.v) {
                        SharedPreferences.Editor editor = ((SharedPreferences) queue.u).edit();
                        String key = (String) queue.w;
                        StringBuilder builder = new StringBuilder();
                        // Every item is followed by x, the last one too: items a and b with x =
                        // "," give "a,b,". An empty deque stores an empty string.
                        for (String item : (ArrayDeque<String>) queue.v) {
                            builder.append(item);
                            builder.append((String) queue.x);
                        }
                        // commit() writes synchronously on this thread and its boolean result is
                        // ignored.
                        editor.putString(key, builder.toString()).commit();
                    }
                    break;
                }
                case 14: {
                    c9.f0_2 request = (c9.f0_2) this.target;
                    // The result of getAction() is discarded; b is then completed with null.
                    request.a.getAction();
                    request.b.trySetResult(null);
                    break;
                }
                case 15:
                    // The target's u field, cast to cb.g_2, is passed to the static cb.g_2.a.
                    cb.g_2.a((cb.g_2) ((z7.e_2) this.target).u);
                    break;
                case 16: {
                    db.b_2 holder = ((db.a_2) this.target).a;
                    // b is cleared before a() runs on the same holder.
                    holder.b = false;
                    holder.a();
                    break;
                }
                case 17: {
                    MyApp myApp = (MyApp) this.target;
                    myApp.getClass();
                    // Both lists are read with type arguments 1 and 4 before any transaction
                    // starts.
                    ArrayList listTypeOne = DaoUtils.getRingtoneList(myApp, 1);
                    ArrayList listTypeFour = DaoUtils.getRingtoneList(myApp, 4);
                    DatabaseHolder dao = Databasehelper.getInstance(myApp).speedDialDao();
                    androidx.room.RoomDatabase database = dao.database;
                    // Checks that this thread is not inside a suspending Room transaction before a
                    // blocking one begins.
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    // Each list is inserted in its own transaction. endTransaction() sits in finally, so it
                    // runs even when the insert throws.
                    try {
                        dao.insertionAdapter.insert(listTypeOne);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    DatabaseHolder dao2 = Databasehelper.getInstance(myApp).speedDialDao();
                    androidx.room.RoomDatabase database2 = dao2.database;
                    database2.assertNotSuspendingTransaction();
                    database2.beginTransaction();
                    try {
                        dao2.insertionAdapter.insert(listTypeFour);
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                    // The flag is written false only after both inserts succeed; an exception from
                    // either leaves it unchanged and ends run().
                    PrefsHelper.putBoolean(myApp, "FIRST_TIME_GET_RINGTONE_FLAG", false);
                    break;
                }
                case 18:
                    ((MainActivityReceiver) this.target).activity.bottomNavigation.setVisibility(8);
                    break;
                case 19: {
                    ManageContactsActivity manageContactsActivity = (ManageContactsActivity) this.target;
                    manageContactsActivity.viewModel.getClass();
                    final ContactDao categoryDao = Databasehelper.getInstance(manageContactsActivity).categoryDao();
                    categoryDao.getClass();
                    // The query has no bind arguments, so acquire gets a count of 0.
                    final int i = 0;
                    // Keeps rows whose stored number list is neither NULL nor the text '[]' and
                    // whose is_Bin is 0, one row per id, sorted by name ignoring case.
                    final String str = "SELECT * FROM cutegory_list WHERE contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0 group by id ORDER BY contact_name COLLATE NOCASE ASC";
                    final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(str, i);
                    ((androidx.room.RoomDatabase) categoryDao.database).assertNotSuspendingTransaction();
                    Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) categoryDao.database, query, false, null);
                    try {
                        // Each column index is looked up once before the loop;
                        // getColumnIndexOrThrow throws if the result lacks that column.
                        int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tempid");
                        int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
                        int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_last_name");
                        int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
                        int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "todaydate");
                        int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rangetime");
                        int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
                        int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ToFav");
                        int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profile_Image");
                        int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                        int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title_name");
                        int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
                        int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "account_details");
                        int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_Bin");
                        int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_bin_date");
                        int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_bin_date");
                        // getCount() presizes the list to the number of rows.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Contact contact = new Contact();
                            contact.setTempid(cursor.getInt(columnIndexOrThrow));
                            contact.setId(cursor.getInt(columnIndexOrThrow2));
                            // Nullable columns are checked with isNull first so SQL NULL becomes
                            // Java null; tempid, id and background_color are read with getInt
                            // without that check.
                            contact.setName(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                            contact.setLastName(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                            contact.setNumber(NumberConverters.fromString(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5)));
                            contact.setDate(PrefsHelper.toDate(cursor.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow6))));
                            contact.setRangetime(cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)));
                            contact.setEmail(NumberConverters.fromString(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8)));
                            contact.setFav(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                            contact.setProfileImage(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                            contact.setCompanyName(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                            contact.setTitleName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                            contact.setBgColor(cursor.getInt(columnIndexOrThrow13));
                            contact.setAccountItem(AccountConverter.toAccountItem(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14)));
                            // Any non-zero is_Bin becomes true.
                            contact.setBin(cursor.getInt(columnIndexOrThrow15) != 0);
                            contact.setStartBinDate(cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16));
                            contact.setEndBinDate(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                            arrayList.add(contact);
                        }
                        // With no rows, nothing is posted to the UI.
                        if (!arrayList.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                Contact contact2 = (Contact) it.next();
                                // Numbers pass through a HashSet, so entries equal by
                                // ContactNumber's equals are written once, in the set's order
                                // rather than the stored order; emails are written as stored.
                                HashSet hashSet = new HashSet(contact2.getNumber());
                                // Each contact becomes one vCard 3.0 block. For Ann at Shop with
                                // one number 555 labelled Mobile and no emails, the lines are
                                // BEGIN:VCARD, VERSION:3.0, FN:Ann, N:Ann, ORG:Shop,
                                // TEL;TYPE=Mobile:555, END:VCARD.
                                sb.append("BEGIN:VCARD\n");
                                sb.append("VERSION:3.0\n");
                                // A null name is written as Unknown in both FN and N; a null or
                                // empty company name leaves out the ORG line.
                                String name = contact2.getName() != null ? contact2.getName() : "Unknown";
                                sb.append("FN:").append(name).append("\n");
                                sb.append("N:").append(name).append("\n");
                                if (contact2.getCompanyName() != null && !contact2.getCompanyName().isEmpty()) {
                                    sb.append("ORG:").append(contact2.getCompanyName()).append("\n");
                                }
                                Iterator it3 = hashSet.iterator();
                                while (it3.hasNext()) {
                                    ContactNumber contactNumber = (ContactNumber) it3.next();
                                    // A null label becomes Other, for numbers and emails alike.
                                    String label = contactNumber.getLabel() != null ? contactNumber.getLabel() : "Other";
                                    sb.append("TEL;TYPE=").append(label).append(":").append(contactNumber.getUserNumber()).append("\n");
                                }
                                for (ContactNumber contactNumber2 : contact2.getEmail()) {
                                    String label2 = contactNumber2.getLabel() != null ? contactNumber2.getLabel() : "Other";
                                    sb.append("EMAIL;TYPE=").append(label2).append(":").append(contactNumber2.getUserNumber()).append("\n");
                                }
                                sb.append("END:VCARD\n");
                            }
                            Activity activity = (Activity) manageContactsActivity;
                            // The text for all contacts goes to the UI thread in one TaskRunnable
                            // of kind 24.
                            activity.runOnUiThread(new TaskRunnable(activity, 24, sb.toString()));
                            // Breaking here still runs the finally below, so the cursor is closed
                            // and the query released on every path.
                            break;
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    break;
                }
                case 20: {
                    MoveContactActivity moveContactActivity = (MoveContactActivity) this.target;
                    moveContactActivity.getClass();
                    // The progress updater with false is posted before any provider work, and the
                    // one with true after it.
                    moveContactActivity.runOnUiThread(new ProgressUpdater(moveContactActivity, false, 4));
                    Iterator iterator = moveContactActivity.accounts.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Integer contactId = (Integer) iterator.next();
                            // callback is checked for each id. When it is null every id is
                            // skipped, but the sync, the final progress post and finish() still
                            // happen.
                            if (moveContactActivity.callback != null) {
                                String idText = String.valueOf(contactId);
                                AccountItem accountItem = moveContactActivity.callback;
                                String name = accountItem.name;
                                String type = accountItem.type;
                                ContentResolver contentResolver = moveContactActivity.getContentResolver();
                                Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                                // Only the first raw contact returned for the contact id is
                                // updated; with no match the cursor is closed and the id is
                                // skipped.
                                Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "contact_id = ?", new String[]{idText}, null);
                                if (cursor == null || !cursor.moveToFirst()) {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                } else {
                                    long rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                    cursor.close();
                                    ContentValues contentValues = new ContentValues();
                                    // The name Phone Storage maps both account_name and
                                    // account_type to null, and a null name gives a null
                                    // account_name. Name Phone Storage with type t writes null,
                                    // null; name Work with type t writes Work, t.
                                    String accountName = name != null && !name.equals("Phone Storage") ? name : null;
                                    if (type == null || Objects.equals(name, "Phone Storage")) {
                                        type = null;
                                    }
                                    contentValues.put("account_name", accountName);
                                    contentValues.put("account_type", type);
                                    // The update targets the raw contact by its own _id, not by
                                    // contact_id.
                                    contentResolver.update(uri, contentValues, "_id = ?", new String[]{String.valueOf(rawContactId)});
                                }
                            }
                        } else {
                            ((MyApp) moveContactActivity.getApplicationContext()).syncUpdatedContacts();
                            // Posted only after syncUpdatedContacts returns, once every id has
                            // been processed.
                            moveContactActivity.runOnUiThread(new ProgressUpdater(moveContactActivity, true, 4));
                            // finish() is called on this thread right after the post, without
                            // waiting for it to run.
                            moveContactActivity.finish();
                            break;
                        }
                    }
                    break;
                }
                case 21: {
                    ScrollButtonListener scrollButtonListener = (ScrollButtonListener) this.target;
                    ((MoveContactSelectionActivity) scrollButtonListener.owner).scrollButton.setVisibility(8);
                    break;
                }
                case 22: {
                    ProfileUpdateActivity profileUpdateActivity = (ProfileUpdateActivity) this.target;
                    profileUpdateActivity.getClass();
                    ArrayList numbers = new ArrayList();
                    // When mode is 0, the numbers come from the stored contact. Otherwise
                    // the single number comes from the PROFILE_INTENT_NUMBER extra.
                    if (profileUpdateActivity.mode == 0) {
                        // A missing contact, or one with no numbers, leaves the list empty, and
                        // the count is then taken over an empty list.
                        Contact contact = Databasehelper.getInstance(profileUpdateActivity).categoryDao().getContactById(profileUpdateActivity.contactId);
                        if (contact != null && contact.getNumber() != null && contact.getNumber().size() > 0) {
                            for (int index = 0; index < contact.getNumber().size(); index++) {
                                numbers.add(BaseActvitiy.normalizeNumber(((ContactNumber) contact.getNumber().get(index)).getUserNumber()));
                            }
                        }
                    } else {
                        numbers.add(BaseActvitiy.normalizeNumber(profileUpdateActivity.getIntent().getStringExtra("PROFILE_INTENT_NUMBER")));
                    }
                    // Only the size of findByNumbers' result is used; it is handed to the UI
                    // thread as BlockedCountPoster kind 2.
                    int size = Databasehelper.getInstance(profileUpdateActivity).contactNameDao().findByNumbers(numbers).size();
                    profileUpdateActivity.runOnUiThread(new BlockedCountPoster(profileUpdateActivity, size, 2));
                    break;
                }
                case 23: {
                    RecycleBinActivity recycleBinActivity = (RecycleBinActivity) this.target;
                    // The UI update is posted before the selection mode is reset to 0.
                    recycleBinActivity.postUiUpdate(1, true);
                    recycleBinActivity.updateSelectionMode(0);
                    break;
                }
                case 24: {
                    ShowHistoryActivity showHistoryActivity = (ShowHistoryActivity) this.target;
                    showHistoryActivity.getClass();
                    // The contact is loaded on this thread and may be null; it is passed on as is
                    // to BackgroundTaskRunnable kind 0 on the UI thread.
                    Contact contact = Databasehelper.getInstance(showHistoryActivity).categoryDao().getContactById(showHistoryActivity.updateId);
                    showHistoryActivity.runOnUiThread(new BackgroundTaskRunnable(showHistoryActivity, 0, contact));
                    break;
                }
                case 25: {
                    Activity speedDialActivity = (SpeedDialSelectNumberActivity) this.target;
                    speedDialActivity.getClass();
                    // The full contact list is read here and handed to the UI thread as
                    // BackgroundTaskRunnable kind 1.
                    ArrayList contacts = Databasehelper.getInstance(speedDialActivity).categoryDao().getContactList();
                    speedDialActivity.runOnUiThread(new BackgroundTaskRunnable(speedDialActivity, 1, contacts));
                    break;
                }
                case 26:
                    ((SpeedDialSelectNumberActivity) ((SpeedDialPresenter) this.target).activity).contactRecyclerView.scrollToPosition(0);
                    break;
                case 27: {
                    // Kind 27 acts only on the splash-screen handle stored in initManager.
                    SplaceScreen splaceScreen = (SplaceScreen) this.target;
                    androidx.core.splashscreen.SplashScreen initManager = splaceScreen.initManager;
                    // With no splash-screen handle, no condition is set.
                    if (initManager != null) {
                        SwitchAdapter condition = new SwitchAdapter(9);
                        // SwitchAdapter kind 9 becomes the keep-on-screen condition the splash
                        // screen polls.
                        initManager.setKeepOnScreenCondition(condition);
                    }
                    break;
                }
                case 28: {
                    ContactsFragment contactsFragment = (ContactsFragment) this.target;
                    // The floating button is looked up in rootView on each run and hidden with
                    // GONE.
                    contactsFragment.rootView.findViewById(R.id.fabbtn).setVisibility(8);
                    break;
                }
                default: {
                    // Reached by kind 8 and every kind without its own case, so the target must be
                    // a ScrollButtonListener whose owner is a ContactsFragment.
                    ScrollButtonListener scrollButtonListener2 = (ScrollButtonListener) this.target;
                    ((ContactsFragment) scrollButtonListener2.owner).scrollButton.setVisibility(8);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only lets run() be seen to end
            // here.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Nothing is checked here; a wrong pairing of kind and target shows only when run() casts.
     */
    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        // Because E is erased, the cast checks nothing, so the original throwable is thrown as is
        // and the caller needs no throws clause.
        throw (E) thrown;
    }
}
