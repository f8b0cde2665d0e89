package viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DecimalStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.contacts.storage.ContactDao;
import dates.DateFormatHelper;
import items.DateItem;
import items.ListItem;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNameData;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

/**
 * State of the contact screens that must outlive a rotation (the picked contact ids), and the
 * contact lists they load from the local table. For the recents tab it holds what the list shows
 * under the chosen call filter.
 */
public class ContactsViewModel extends ViewModel {
    /** Ids of the contacts picked on the merge or recycle-bin screen. */
    public final ArrayList<Integer> selectedContacts = new ArrayList<>();
    /** The calls the recents list shows under the current filter. */
    public List<RecentCallLogModel> recentCalls = new ArrayList<>();
    /** The same calls as the list's rows, without the date headers. */
    public final List<ContactNameData> allItems = new ArrayList<>();
    /** Their numbers, normalized as the list's selection keeps them, each once. */
    public final ArrayList<String> allNumbers = new ArrayList<>();

    /** The contacts in the recycle bin; those past their end date are purged first. */
    public static ArrayList<Contact> getBinContacts(Context context) {
        ContactDao dao = Databasehelper.getInstance(context).categoryDao();
        // ContactSqlStatement kind 3: binned rows whose end_bin_date (ms as text) is below the cutoff
        SharedSQLiteStatement purge = (SharedSQLiteStatement) dao.pendingTask;
        RoomDatabase database = (RoomDatabase) dao.database;
        SupportSQLiteStatement statement = purge.acquire();
        statement.bindString(1, String.valueOf(System.currentTimeMillis()));
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            purge.release(statement);
        }
        return dao.getBinContacts();
    }

    /** Every contact outside the bin. */
    public static ArrayList<Contact> loadContacts(Context context) {
        return Databasehelper.getInstance(context).categoryDao().getAllContacts();
    }

    /**
     * The device's contacts for the contacts tab's search, by display name, each with its
     * nickname and phone numbers. Empty without the contacts permission.
     */
    public List<app.contacts.storage.Contact> getContacts(Context context) {
        LinkedHashMap<Long, app.contacts.storage.Contact> contacts = new LinkedHashMap<>();
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.PHOTO_URI, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                ContactsContract.Data.MIMETYPE + " IN (?, ?)",
                new String[]{Phone.CONTENT_ITEM_TYPE, Nickname.CONTENT_ITEM_TYPE},
                ContactsContract.Data.DISPLAY_NAME + " COLLATE NOCASE ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                app.contacts.storage.Contact contact = contacts.get(id);
                if (contact == null) {
                    contact = new app.contacts.storage.Contact((int) id, cursor.getString(1), null,
                            new ArrayList<>(), cursor.getString(2));
                    contacts.put(id, contact);
                }
                if (Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(3))) {
                    contact.phones.add(cursor.getString(4));
                } else {
                    contact.nickName = cursor.getString(4);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return new ArrayList<>(contacts.values());
    }

    /**
     * The candidates for a search: every device contact, since the caller matches the query
     * against names, nicknames and the digits of each number itself.
     */
    public List<app.contacts.storage.Contact> searchContact(Context context, String query) {
        return getContacts(context);
    }

    /** The recents list's rows for every call type. */
    public ArrayList<ListItem> filterAll(List<RecentCallLogModel> calls) {
        return buildRecentRows(calls, null);
    }

    /** The recents list's rows for one call type ("Missed Call", "Incoming Call" ...). */
    public ArrayList<ListItem> filterByType(String type, List<RecentCallLogModel> calls) {
        return buildRecentRows(calls, type);
    }

    /**
     * Calls come newest first; a date header goes before each day's calls, in the form the
     * adapter compares with today and yesterday. Also records what is shown.
     */
    private ArrayList<ListItem> buildRecentRows(List<RecentCallLogModel> calls, String type) {
        ArrayList<ListItem> rows = new ArrayList<>();
        recentCalls = new ArrayList<>();
        allItems.clear();
        allNumbers.clear();
        String lastDate = null;
        for (RecentCallLogModel call : calls) {
            if (type != null && !type.equals(call.recentCallType)) {
                continue;
            }
            String date = headerDate(Long.parseLong(call.recentCallDate));
            if (!date.equals(lastDate)) {
                rows.add(new DateItem(date));
                lastDate = date;
            }
            ContactNameData row = new ContactNameData((int) call.recentCallId, call.recentCallNumber, call.recentCallType);
            rows.add(row);
            recentCalls.add(call);
            allItems.add(row);
            String number = BaseActvitiy.normalizeNumber(call.recentCallNumber);
            if (!allNumbers.contains(number)) {
                allNumbers.add(number);
            }
        }
        return rows;
    }

    /** Bengali dates use Bangladesh's locale and digits, as the adapter's today/yesterday labels do. */
    private static String headerDate(long millis) {
        Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new SimpleDateFormat("dd MMM yyyy", locale).format(new Date(millis));
        }
        java.time.LocalDate day = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
        if (locale.getLanguage().equals("bn")) {
            Locale bengali = new Locale("bn", "BD");
            return day.format(DateFormatHelper.formatter(bengali).withDecimalStyle(DecimalStyle.of(bengali)));
        }
        return day.format(DateFormatHelper.formatter(locale));
    }
}
