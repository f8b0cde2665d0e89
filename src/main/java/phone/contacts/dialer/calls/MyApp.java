/*
 * Keeps in-memory copies of the device's contacts and call log, mirrors them into a Room database,
 * and keeps the two in step. loadContacts and loadCallLogs do full imports; each sets its loaded
 * flag and calls mapNumbersToContacts, which does nothing until both flags are true and then hands
 * a call-log snapshot and a number-to-contact map to a background task. loadCallLogsSince,
 * syncUpdatedContacts (which ends by calling moveDeletedContactsToBin) and removeStaleCallLogs
 * make later, incremental changes. The "Current_Time" preference marks the last contact import,
 * and "CALL_LOGS_TIMESTAMP" marks the last call-log read. Progress and refresh requests reach the
 * UI as local broadcasts.
 */
package phone.contacts.dialer.calls;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import items.AccountItem;

import app.base.BaseApplication;

import app.callbacks.IntentHelper;

import app.emoji.EmojiTaskRunnable;

import app.filters.ContactListTypeToken;

import app.observers.AppLifecycleObserver;

import app.swipe.PrefsHelper;

import app.tasks.DispatchTask;

import app.contacts.storage.RecentCallLogDao;
import androidx.room.util.DBUtil;

import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public class MyApp extends BaseApplication {


    /**
     * Written by every findContactName call: it holds the matched contact's id, or "" when there
     * is no match. loadCallLogsSince reads it straight after calling findContactName, so the two
     * calls must stay next to each other on the same thread.
     */
    public String lastContactId = "";
    /**
     * Both flags gate mapNumbersToContacts. Only the matching full load sets each one to true, and
     * no shown code sets them back to false.
     */
    public boolean contactsLoaded = false;
    public boolean callLogsLoaded = false;
    public final ArrayList pendingItems = new ArrayList();

    /**
     * Filled by loadContacts through addAll. mapNumbersToContacts reads this list in place, while
     * it copies callLogs before using it.
     */
    public final ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Replaced as a whole by loadCallLogs, which calls clear and then addAll. loadCallLogsSince
     * writes only to the database, not to this list.
     */
    public final ArrayList<RecentCallLogModel> callLogs = new ArrayList<>();
    public static final int NO_VALUE = 0;

    /**
     * Added to the process-wide lifecycle in onCreate, so it follows the whole app and not a
     * single activity.
     */
    public final AppLifecycleObserver lifecycleObserver = new AppLifecycleObserver(1, this);

    /**
     * Deletes Room call-log rows whose id no longer appears in the device call log. It needs both
     * call-log permissions. Example: the database holds ids {5, 7, 9} and the device holds {5, 9}.
     * After removeAll the list is [7], so one deleteByIds call receives [7].
     */
    public final void removeStaleCallLogs() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Only _ID is needed here, because the method compares ids and reads nothing else.
        String[] projection = {
                CallLog.Calls._ID,
        };

        // Get all call log ids from Room DB
        RecentCallLogDao callLogDao = Databasehelper.getInstance(getApplicationContext()).contactNameDao();
        // Runs a raw Room query against the DAO's own database. The 0 is the number of bind
        // arguments, because the SQL has no placeholders.
        RoomSQLiteQuery idsQuery = RoomSQLiteQuery.acquire("SELECT recentCallId FROM RecentCallLogTB ", 0);
        ((RoomDatabase) callLogDao.__db).assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory, and the null means
        // there is no cancellation signal.
        Cursor dbCursor = DBUtil.query((RoomDatabase) callLogDao.__db, idsQuery, false, null);
        List<Long> callLogIdsFromDb;
        // The finally block closes the cursor and runs idsQuery.release() even if reading a row throws.
        // A NULL id is kept as a null entry, not skipped.
        try {
            callLogIdsFromDb = new ArrayList<>(dbCursor.getCount());
            while (dbCursor.moveToNext()) {
                callLogIdsFromDb.add(dbCursor.isNull(0) ? null : Long.valueOf(dbCursor.getLong(0)));
            }
        } finally {
            dbCursor.close();
            idsQuery.release();
        }

        // Collects every id in the device call log. A null cursor leaves this list empty.
        ArrayList<Long> callLogsDeviceInList = new ArrayList<>();
        try {
            Cursor cursorDevice = getContentResolver().query(
                    CallLog.Calls.CONTENT_URI, projection, null, null, null);

            if (cursorDevice != null) {
                int idIndex = cursorDevice.getColumnIndexOrThrow(CallLog.Calls._ID);
                while (cursorDevice.moveToNext()) {
                    long id = cursorDevice.getLong(idIndex);
                    callLogsDeviceInList.add(id);
                }
                cursorDevice.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Remove IDs that still exist on the device from DB list
        callLogIdsFromDb.removeAll(callLogsDeviceInList);

        // Delete in chunks of 800
        int chunkSize = 800;
        // Each deleteByIds call gets at most 800 ids. Example: 1,700 stale ids give three calls,
        // covering [0,800), [800,1600) and [1600,1700). subList is a view of the list, which is
        // not changed inside the loop.
        for (int i = 0; i < callLogIdsFromDb.size(); i += chunkSize) {
            int end = Math.min(i + chunkSize, callLogIdsFromDb.size());
            List<Long> chunk = callLogIdsFromDb.subList(i, end);
            Databasehelper.getInstance(getApplicationContext()).contactNameDao().deleteByIds(chunk);
        }


    }

    /**
     * Handles contacts the provider reports as deleted since the last "Current_Time" mark. If no
     * mark is stored it uses 0, so every deleted contact still reported is included. Each contact
     * found in Room loses the call details on its numbers, is moved to the bin for 30 days, and
     * has its recent-call rows removed.
     */
    public final void moveDeletedContactsToBin() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The timestamp is joined into the SQL as a long. Example: a stored 1000 gives
        // "contact_deleted_timestamp > 1000".
        String selection = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > " + pref.getLong("Current_Time", 0);


        Cursor cursor = getApplicationContext().getContentResolver().query(ContactsContract.DeletedContacts.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.DeletedContacts.CONTACT_ID));


                // The provider's long id is cast to int, the same key type the Room lookups use. A
                // contact that was never imported returns null and is skipped.
                Contact cat = Databasehelper.getInstance(getApplicationContext()).categoryDao().getContactById((int) contactId);

                if (cat != null) {

                    for (int i = 0; i < cat.getNumber().size(); i++) {

                        String number = cat.getNumber().get(i).getUserNumber();

                        // Empty numbers are skipped so that no call-detail update runs with an
                        // empty key.
                        if (!number.isEmpty()) {

                            // The number is normalized so it matches the normalized number that
                            // loadCallLogs stores with each call-log row.
                            number = normalizeNumber(number);

                            // Empty strings go in the name and contact-id positions, which
                            // syncUpdatedContacts fills with real values. This detaches the
                            // deleted contact from call rows with that number.
                            Databasehelper.getInstance(MyApp.this).contactNameDao().updateCallDetails("", "", number);
                        }
                    }

                    long currentTime = System.currentTimeMillis();
                    cat.setBin(true);
                    cat.setStartBinDate(String.valueOf(currentTime)); // current time
                    // 30L forces long arithmetic. 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, which
                    // is larger than Integer.MAX_VALUE (2,147,483,647) and would overflow as an
                    // int.
                    cat.setEndBinDate(String.valueOf(currentTime + 30L * 24 * 60 * 60 * 1000)); // +30 days in millis

                    // Writes the changed contact back so the bin flag and both dates are stored.
                    Databasehelper.getInstance(getApplicationContext()).categoryDao().replaceContact(cat);

                    Databasehelper.getInstance(MyApp.this).recentCallLogDao()
                            .deleteByContactId(cat.getId());
                }
            }

            cursor.close();
            // The mark moves forward only when the cursor had rows. An empty result leaves
            // "Current_Time" unchanged.
            PrefsHelper.putLong(getApplicationContext(), "Current_Time", System.currentTimeMillis());
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Full call-log import. It reads every call-log row, stores the rows in Room, replaces
     * callLogs, sets callLogsLoaded, tries the contact mapping, then hides the progress bar and
     * records the time.
     */
    public final void loadCallLogs() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Uri callsUri = CallLog.Calls.CONTENT_URI;
        ArrayList<RecentCallLogModel> logsList = new ArrayList<>();

        Cursor callCursor = null;
        try {


            callCursor = getContentResolver().query(callsUri, null, null, null, null);


            if (callCursor != null && callCursor.getCount() > 0) {
                // The "show" intent is sent only when the log has rows. The matching "hide" intent
                // is sent after the rows are saved, or when an exception ends the load.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Show_Hide_ProgressBar").putExtra("Visible_ProgressBar", true));
            }

            // Column indexes are found once, before the loop, instead of once per row.
            int idIndex = callCursor.getColumnIndexOrThrow(CallLog.Calls._ID);
            int numberIndex = callCursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER);
            int typeIndex = callCursor.getColumnIndexOrThrow(CallLog.Calls.TYPE);
            int dateIndex = callCursor.getColumnIndexOrThrow(CallLog.Calls.DATE);
            int durationIndex = callCursor.getColumnIndexOrThrow(CallLog.Calls.DURATION);

            while (callCursor.moveToNext()) {
                long id = callCursor.getLong(idIndex);
                String number = callCursor.getString(numberIndex);
                int typeCode = callCursor.getInt(typeIndex);
                long date = callCursor.getLong(dateIndex);
                int duration = callCursor.getInt(durationIndex);

                // Turns seconds into mm:ss. Example: 125 seconds gives "02:05". Minutes are not
                // capped, so 6000 seconds gives "100:00".
                int minutes = duration / 60;
                int seconds = duration % 60;
                String formattedDuration = String.format("%02d:%02d", minutes, seconds);

                String type;
                // Any type code other than the four listed, such as CallLog.Calls.BLOCKED_TYPE or
                // VOICEMAIL_TYPE, is labelled "Blocked Call".
                switch (typeCode) {
                    case CallLog.Calls.INCOMING_TYPE:
                        type = "Incoming Call";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        type = "Outgoing Call";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        type = "Missed Call";
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        type = "Rejected Call";
                        break;
                    default:
                        type = "Blocked Call";
                        break;
                }


                // The third and last arguments stay empty here. loadCallLogsSince fills those same
                // positions with a matched name and lastContactId. The date is stored as epoch
                // milliseconds in string form.
                logsList.add(new RecentCallLogModel(
                        id,
                        normalizeNumber(number),   // store normalized as a field
                        "",
                        number,
                        type,
                        String.valueOf(date),
                        formattedDuration,
                        ""
                ));


            }

            callCursor.close();

            // Save to Room DB
            Databasehelper.getInstance(this).contactNameDao().insertAll(logsList);


            // The list is replaced and the flag set before mapNumbersToContacts runs. That method
            // returns at once unless loadContacts has also finished.
            callLogs.clear();
            callLogs.addAll(logsList);
            callLogsLoaded = true;

            mapNumbersToContacts();

            // Inform UI that progress bar should be hidden
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Show_Hide_ProgressBar").putExtra("Visible_ProgressBar", false));

            // Mark current timestamp
            PrefsHelper.putLong(getApplicationContext(), "CALL_LOGS_TIMESTAMP", System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
            // Hides the progress bar on failure too, so a failed load does not leave the "show"
            // state in place.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Show_Hide_ProgressBar").putExtra("Visible_ProgressBar", false));
        } finally {
            if (callCursor != null) {
                callCursor.close();
            }
        }
    }

    /**
     * Full import of every phone row, one Contact per CONTACT_ID. Returns early unless both
     * contacts permissions are granted. Any exception in the loop ends the load before insertAll,
     * so nothing from that pass is stored. It and syncUpdatedContacts run one at a time: on a first
     * start both are asked for at once, and together they stored some contacts twice.
     */
    public final synchronized void loadContacts() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // For phone rows, NUMBER and DATA1 name the same column. The loop below reads the value
        // through DATA1.
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Data.DATA1,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.Contacts.STARRED,
                ContactsContract.RawContacts.ACCOUNT_NAME,
                ContactsContract.RawContacts.ACCOUNT_TYPE
        };
        Cursor c = null;
        try {
            c = getApplicationContext().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);

            ArrayList<Contact> cat_list = new ArrayList<>();

            // Keyed by CONTACT_ID, so all phone rows of one contact merge into a single Contact.
            // Example: two rows for contact "42" give one Contact with two numbers.
            HashMap<String, Contact> contactsMap = new HashMap<>();

            if (c != null && c.getCount() > 0) {

                // The first-time progress broadcast is sent only when the phone query returned
                // rows.
                BroadcastFirstTime:
                {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("FIRST_TIME_LAYOUT_HIDE").putExtra("SHOW_PROGRESS_BAR_FIRST_TIME", true));
                }

                while (c.moveToNext()) {
                    String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String photoUri = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                    String phNumber = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DATA1));
                    int phoneType = c.getInt(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));

                    String accountName = c.getString(c.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_NAME));
                    String accountType = c.getString(c.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_TYPE));

                    // A null account type must be replaced before the equals test below, because
                    // calling equals on null would throw. Rows with a null type, or with the first
                    // fixed type string, are stored as local "Phone Storage" contacts.
                    if (accountType == null || accountType.equals("com.xiaomi")) {
                        accountName = "Phone Storage";
                    }
                    if (accountType == null || accountType.equals("com.xiaomi")) {
                        accountType = "com.android.localphone";
                    }
                    // Rows of this account type are dropped completely and never reach
                    // contactsMap.
                    if (accountType.equals("com.whatsapp")) {
                        continue;
                    }

                    AccountItem contactAccount = new AccountItem(accountName, accountType);


                    int starred = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Contacts.STARRED));

                    // The label comes only from the type code and the app's resources. The row's
                    // LABEL column is not in the projection.
                    String phoneLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getApplicationContext().getResources(), phoneType, "").toString();

                    // Removes whitespace and hyphens but keeps '+'. Example: "+1 555-0100" becomes
                    // "+15550100". normalizeNumber, by contrast, keeps only digits.
                    String cleaned1 = phNumber.replaceAll("\\s", ""); // remove all spaces

                    cleaned1 = cleaned1.replace("-", "");

                    ContactNumber number = new ContactNumber(cleaned1, phoneLabel);


                    if (contactsMap.containsKey(contactId)) {
                        // Contact already exists, add the number to the existing contact
                        Contact existingCategory = contactsMap.get(contactId);
                        Objects.requireNonNull(existingCategory).getNumber().add(number);
                    } else {
                        // Contact doesn't exist, create a new contact
                        HashSet<ContactNumber> hs = new HashSet<>();
                        hs.add(number);
                        ArrayList<ContactNumber> al = new ArrayList<>(hs);

                        ArrayList<ContactNumber> al_mail = new ArrayList<>();


                        // The id and the second field both come from CONTACT_ID through
                        // Integer.parseInt. A row with no display name throws at name.trim(), and
                        // the outer catch then ends the load. STARRED equal to 1 becomes the
                        // string "true".
                        Contact cont = new Contact(
                                Integer.parseInt(contactId), // id
                                Integer.parseInt(contactId),
                                name.trim(), // name
                                "", // asset type
                                al, // list of contact numbers
                                Calendar.getInstance().getTime(), // assign_date
                                System.currentTimeMillis(), // last modified
                                al_mail, // list of email addresses
                                starred == 1 ? "true" : "false",
                                photoUri,
                                "", // recent
                                randomColor(), // background color
                                contactAccount
                        );
                        // Add the new contact to the map
                        contactsMap.put(contactId, cont);
                    }
                }

                // HashMap.values gives no defined order, so contacts are stored and listed in an
                // arbitrary order.
                cat_list.addAll(contactsMap.values());

                // Marks this import, so later syncUpdatedContacts and moveDeletedContactsToBin
                // calls look only at changes after this moment. The mark is written before
                // insertAll runs.
                PrefsHelper.putLong(getApplicationContext(), "Current_Time", System.currentTimeMillis());

                Databasehelper.getInstance(getApplicationContext()).categoryDao().insertAll(cat_list);

                contactsLoaded = true;
                // addAll appends to whatever contacts already holds.
                contacts.addAll(cat_list);
                mapNumbersToContacts();
                // The flag defaults to true when unset. The single-thread executor is shut down
                // right after execute, so the task still runs to the end and then the thread ends.
                if (PrefsHelper.getBoolean(this, "FIRST_TIME_GET_RINGTONE_FLAG", true)) {
                    ExecutorService ringtoneExecutor = Executors.newSingleThreadExecutor();
                    ringtoneExecutor.execute(new DispatchTask(17, MyApp.this));
                    ringtoneExecutor.shutdown();
                }
                c.close();
                // NOTIFY_DATA and the first-time hide are sent only on the path where the phone
                // query returned rows.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("NOTIFY_DATA"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("FIRST_TIME_LAYOUT_HIDE").putExtra("SHOW_PROGRESS_BAR_FIRST_TIME", false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Incremental contact sync, run one call at a time with loadContacts. For each phone row
     * changed since "Current_Time", it re-reads all numbers and emails of that contact, pushes the
     * name into the call-log tables, and rebuilds the stored Contact. It then asks the UI to
     * refresh and moves deleted contacts to the bin.
     */
    public final synchronized void syncUpdatedContacts() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            // If DB is empty, exit
            int count = Databasehelper.getInstance(this).categoryDao().getContactCount();
            // An empty contact table means no full import has run yet, so the first import is left
            // to loadContacts.
            if (count == 0) {
                return;
            }

            SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            long lastSyncTime = pref.getLong("Current_Time", 0);

            String[] projection = new String[]{
                    ContactsContract.Data._ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.LABEL,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.Contacts.STARRED,
                    ContactsContract.RawContacts.ACCOUNT_NAME,
                    ContactsContract.RawContacts.ACCOUNT_TYPE
            };
            // Example: lastSyncTime 0 selects every phone row. A contact with three changed phone
            // rows appears three times and is rebuilt each time.
            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " > " + lastSyncTime;

            Cursor c = null;
            try {
                c = getApplicationContext().getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        selection,
                        null,
                        null);

                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        ArrayList<ContactNumber> al = new ArrayList<>();
                        ArrayList<ContactNumber> al_mail = new ArrayList<>();

                        String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String photoUri = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        String contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                        String accountName = c.getString(c.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_NAME));
                        String accountType = c.getString(c.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_TYPE));

                        // The constant comes first in equals, so a null account type passes this
                        // test safely before being replaced below.
                        if ("com.whatsapp".equals(accountType)) {
                            continue;
                        }
                        if (accountType == null || accountType.equals("com.xiaomi")) {
                            accountName = "Phone Storage";
                        }
                        if (accountType == null || accountType.equals("com.xiaomi")) {
                            accountType = "com.android.localphone";
                        }

                        AccountItem contactAccount = new AccountItem(accountName, accountType);

                        int starred = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Contacts.STARRED));

                        // Fetch phone numbers with labels
                        Cursor deviceNumberCursor = null;
                        try {
                            // Re-queries every phone row of this contact, not only the changed
                            // one, so the rebuilt Contact holds its full number list.
                            deviceNumberCursor = getApplicationContext().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null);
                            if (deviceNumberCursor != null) {
                                while (deviceNumberCursor.moveToNext()) {
                                    String phoneNumber = deviceNumberCursor.getString(deviceNumberCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                    int phoneType = deviceNumberCursor.getInt(deviceNumberCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                                    // Labels come from system resources, so they follow the system
                                    // locale and not app-specific resources.
                                    String phoneLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(Resources.getSystem(), phoneType, "").toString();

                                    // Both updates are keyed by the normalized number, the same
                                    // form that call-log rows store, so existing call entries pick
                                    // up the contact's current name and id.
                                    Databasehelper.getInstance(getApplicationContext()).contactNameDao().updateByUri(
                                            normalizeNumber(phoneNumber),
                                            name
                                    );

                                    Databasehelper.getInstance(getApplicationContext()).contactNameDao().updateCallDetails(
                                            name, contactId, normalizeNumber(phoneNumber)
                                    );

                                    // The number is kept as the provider gave it, without the
                                    // whitespace and hyphen cleanup that loadContacts applies.
                                    ContactNumber number = new ContactNumber(phoneNumber, phoneLabel);
                                    al.add(number);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (deviceNumberCursor != null) {
                                deviceNumberCursor.close();
                            }
                        }

                        // Fetch email addresses
                        Cursor emailCur = null;
                        try {
                            emailCur = getApplicationContext().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null);
                            if (emailCur != null) {
                                while (emailCur.moveToNext()) {
                                    String email = emailCur.getString(emailCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                                    int emailType = emailCur.getInt(emailCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                                    String emailLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(Resources.getSystem(), emailType, "").toString();
                                    // Emails reuse the ContactNumber type, with the address in the
                                    // number position and the email type label.
                                    ContactNumber number = new ContactNumber(email, emailLabel); // Store actual email
                                    al_mail.add(number);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (emailCur != null) {
                                emailCur.close();
                            }
                        }
                        // A contact already in Room keeps its stored background color, so its
                        // avatar color does not change. A contact new to Room gets randomColor.
                        if (Databasehelper.getInstance(getApplicationContext()).categoryDao().getIds().contains(Integer.parseInt(contactId))) {
                            Contact category = Databasehelper.getInstance(MyApp.this).categoryDao().getContactById(Integer.parseInt(contactId));

                            Contact cont = new Contact(
                                    Integer.parseInt(contactId), // id
                                    Integer.parseInt(contactId),
                                    name.trim(), // name
                                    "", // asset type
                                    al, // list of contact numbers
                                    Calendar.getInstance().getTime(), // assign_date
                                    System.currentTimeMillis(), // last modified
                                    al_mail, // list of email addresses
                                    starred == 1 ? "true" : "false",
                                    photoUri,
                                    "", // recent
                                    category.getBgColor(), // background color
                                    contactAccount
                            );

                            Databasehelper.getInstance(getApplicationContext()).categoryDao().insertOrUpdate(cont);

                        } else {
                            Contact cont = new Contact(
                                    Integer.parseInt(contactId), // id
                                    Integer.parseInt(contactId),
                                    name.trim(), // name
                                    "", // asset type
                                    al, // list of contact numbers
                                    Calendar.getInstance().getTime(), // assign_date
                                    System.currentTimeMillis(), // last modified
                                    al_mail, // list of email addresses
                                    starred == 1 ? "true" : "false",
                                    photoUri,
                                    "", // recent
                                    randomColor(), // background color
                                    contactAccount
                            );

                            Databasehelper.getInstance(getApplicationContext()).categoryDao().insertOrUpdate(cont);

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            // Sent after every sync that got past the empty-table check, even when no rows
            // changed. The bin step runs after the updates.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("NOTIFY_DATA"));

            // move contacts deleted from the device to the bin
            moveDeletedContactsToBin();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whichever full load finishes second triggers this work. It builds a map from normalized
     * number to contact, where a number shared by two contacts maps to the contact seen last. The
     * map and a copy of callLogs then go to a background task.
     */
    public final void mapNumbersToContacts() {
        if (!contactsLoaded || !callLogsLoaded) return;

        // Copied, so a later clear and refill in loadCallLogs does not change the list the
        // background task is reading.
        ArrayList<RecentCallLogModel> callSnapshot = new ArrayList<>(callLogs);
        ArrayList<Contact> contactSnapshot = contacts;

        // Build a HashMap of normalized number -> Contact
        HashMap<String, Contact> numberToCategoryMap = new HashMap<>();
        for (Contact contact : contactSnapshot) {
            for (ContactNumber number : contact.getNumber()) {
                String normalized = normalizeNumber(number.getUserNumber());
                numberToCategoryMap.put(normalized, contact);
            }
        }

        // A new single-thread executor is made on each call. shutdown lets the submitted task
        // finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new EmojiTaskRunnable(MyApp.this, callSnapshot, numberToCategoryMap, 10));

        executor.shutdown();


        // Sent right after submitting the task, so it can arrive before the task has finished.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("NOTIFY_DATA"));
    }

    /**
     * Picks one of seven fixed colors with equal chance, using a new Random on each call.
     */
    public static int randomColor() {

        int[] color = new int[]{Color.parseColor("#6DD0FF"), Color.parseColor("#F6A287"), Color.parseColor("#F690B8"), Color.parseColor("#2BCB7E"), Color.parseColor("#F5C750"), Color.parseColor("#8FA3E9"), Color.parseColor("#CC87F6")};

        Random random = new Random();

        return color[random.nextInt(color.length)];
    }

    /**
     * Keeps only digits, then shortens long numbers. Example: "+91 98765 43210" becomes
     * "919876543210" (12 digits), which loses its "91" to give "9876543210". "09876543210" (11
     * digits) loses its 0. A 10-digit "9198765432" is kept as it is. Null or empty input gives "".
     */
    public static String normalizeNumber(String number) {
        if (number == null || number.isEmpty()) return "";

        number = number.replaceAll("[^0-9]", "");

        // Remove leading 0 if long enough
        if (number.startsWith("0") && number.length() > 10) {
            number = number.substring(1);
        }

        // Remove country code only if long enough (so we don't break 10-digit numbers)
        if (number.startsWith("91") && number.length() > 10) {
            number = number.substring(2);
        }

        return number;
    }


    /**
     * Adds call-log rows newer than lastTimestamp, newest first, with a matched contact name and
     * id. It does nothing when the call-log table is empty, leaving that case to loadCallLogs. It
     * does not touch callLogs or send a broadcast.
     */
    public final void loadCallLogsSince(long lastTimestamp) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            int count = Databasehelper.getInstance(this).contactNameDao().getCount();
            if (count == 0) {
                return;
            }

            Uri uri = CallLog.Calls.CONTENT_URI;
            ArrayList<RecentCallLogModel> newLogs = new ArrayList<>();

            // The timestamp is passed as a bind argument. DATE holds epoch milliseconds, so
            // lastTimestamp must use the same unit.
            Cursor cursor = getContentResolver().query(
                    uri,
                    null,
                    CallLog.Calls.DATE + " > ?",
                    new String[]{String.valueOf(lastTimestamp)},
                    CallLog.Calls.DATE + " DESC"
            );

            if (cursor != null) {
                int idIndex = cursor.getColumnIndexOrThrow(CallLog.Calls._ID);
                int numberIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER);
                int typeIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE);
                int dateIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.DATE);

                int durationIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION);

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    String number = cursor.getString(numberIndex);
                    int typeCode = cursor.getInt(typeIndex);
                    long date = cursor.getLong(dateIndex);
                    int duration = cursor.getInt(durationIndex);


                    int minutes = duration / 60;
                    int seconds = duration % 60;
                    String formattedDuration = String.format("%02d:%02d", minutes, seconds);


                    String type;
                    switch (typeCode) {
                        case CallLog.Calls.INCOMING_TYPE:
                            type = "Incoming Call";
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            type = "Outgoing Call";
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            type = "Missed Call";
                            break;
                        case CallLog.Calls.REJECTED_TYPE:
                            type = "Rejected Call";
                            break;
                        default:
                            type = "Blocked Call";
                    }
                    // findContactName also sets lastContactId, which both constructors below read.
                    // A failed match sets it to "", so a row with no name also gets an empty
                    // contact id.
                    String mayBeName = findContactName(normalizeNumber(number));
                    RecentCallLogModel log;
                    if (!mayBeName.trim().isEmpty()) {
                        log = new RecentCallLogModel(
                                id,
                                normalizeNumber(number),
                                mayBeName,
                                number,
                                type,
                                String.valueOf(date),
                                formattedDuration,
                                lastContactId
                        );
                    } else {
                        log = new RecentCallLogModel(
                                id,
                                normalizeNumber(number),
                                "",
                                number,
                                type,
                                String.valueOf(date),
                                formattedDuration, lastContactId
                        );
                    }

                    newLogs.add(log);


                }

                cursor.close();

                // Insert into DB
                Databasehelper.getInstance(this).contactNameDao().insertAll(newLogs);


                // Update timestamp
                PrefsHelper.putLong(getApplicationContext(), "CALL_LOGS_TIMESTAMP", System.currentTimeMillis());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches Room contacts whose stored numbers contain the normalized digits, using LIKE
     * "%digits%". It then keeps the first one that passes the ContactListTypeToken filter. It
     * returns that contact's name and stores its id in lastContactId, or returns "" and clears
     * lastContactId.
     */
    public final String findContactName(String phoneNumber) {
        String digits = normalizeNumber(phoneNumber);

        ArrayList<Contact> contactList = new ArrayList<>(
                Databasehelper.getInstance(MyApp.this).categoryDao().findByNumberLike("%" + digits + "%")
        );

        if (!contactList.isEmpty()) {
            Optional<Contact> matchedContactOpt = contactList.stream()
                    .filter(new ContactListTypeToken(this, digits, 0))
                    .findFirst();

            if (matchedContactOpt.isPresent()) {
                Contact matchedContact = matchedContactOpt.get();
                lastContactId = String.valueOf(matchedContact.getId());
                return matchedContact.getName();
            } else {
                lastContactId = "";
                return "";
            }
        } else {
            lastContactId = "";
            return "";
        }
    }

    @Override
    public final void onCreate() {
        // The observer is added right after super.onCreate, before the theme is applied and
        // activity callbacks are registered.
        super.onCreate();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // 1 sets AppCompatDelegate.MODE_NIGHT_NO and 2 sets MODE_NIGHT_YES. Any other stored
        // value, including -1, sets MODE_NIGHT_FOLLOW_SYSTEM.
        int theme = PrefsHelper.getInt(this, "SET_THEME_VALUE");
        if (theme != -1) {
            if (theme == 1) {
                AppCompatDelegate.setDefaultNightMode(1);
            } else if (theme == 2) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(-1);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }


        // Registered once for the whole app, so it receives lifecycle callbacks for every activity
        // started after this point.
        registerActivityLifecycleCallbacks(new IntentHelper(3, this));


    }
}
