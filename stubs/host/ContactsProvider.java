/*
 * Stands in for Android's contacts provider (ContactsContract, authority com.android.contacts),
 * which Robolectric does not provide. It keeps raw contacts, their data rows (names, phones,
 * e-mails, organizations, photos ...) and one aggregate contact per raw contact in a private
 * in-memory SQLite database, and derives Contacts, the Data/Phone/Email views, PhoneLookup and
 * DeletedContacts from them as the real provider does, for the URIs and columns the app uses.
 * Registered by HostProviders, never by the app's manifest.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.DisplayNameSources;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * No call here checks READ_CONTACTS or WRITE_CONTACTS, which Android's contacts provider requires,
 * throwing SecurityException without them.
 */
public final class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_DATA = 3;
    private static final int CONTACTS_PHOTO = 4;
    private static final int CONTACTS_LOOKUP = 5;
    private static final int CONTACTS_LOOKUP_ID = 6;
    private static final int RAW_CONTACTS = 7;
    private static final int RAW_CONTACTS_ID = 8;
    private static final int DATA = 9;
    private static final int DATA_ID = 10;
    private static final int PHONES = 11;
    private static final int PHONES_ID = 12;
    private static final int EMAILS = 13;
    private static final int EMAILS_ID = 14;
    private static final int PHONE_LOOKUP = 15;
    private static final int DELETED_CONTACTS = 16;
    private static final int DELETED_CONTACTS_ID = 17;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(a, "contacts/#/data", CONTACTS_DATA);
        MATCHER.addURI(a, "contacts/#/photo", CONTACTS_PHOTO);
        MATCHER.addURI(a, "contacts/lookup/*", CONTACTS_LOOKUP);
        MATCHER.addURI(a, "contacts/lookup/*/#", CONTACTS_LOOKUP_ID);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATA_ID);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/phones/#", PHONES_ID);
        MATCHER.addURI(a, "data/emails", EMAILS);
        MATCHER.addURI(a, "data/emails/#", EMAILS_ID);
        MATCHER.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(a, "deleted_contacts", DELETED_CONTACTS);
        MATCHER.addURI(a, "deleted_contacts/#", DELETED_CONTACTS_ID);
    }

    /** The contact options a Contacts update may change; the real provider ignores the rest. */
    private static final String[] CONTACT_OPTIONS = {"starred", "custom_ringtone", "send_to_voicemail", "pinned"};

    private static final Uri[] NOTIFIED = {ContactsContract.Contacts.CONTENT_URI,
            ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI, Phone.CONTENT_URI,
            Email.CONTENT_URI, ContactsContract.DeletedContacts.CONTENT_URI};

    private SQLiteDatabase db;
    /** Set while a batch runs, so its writes notify once at the end. */
    private boolean inBatch;

    @Override
    public boolean onCreate() {
        // All tables and views are in an in-memory SQLite database, so contacts last only as long
        // as this provider object, while Android's provider keeps them on disk.
        db = SQLiteDatabase.create(null);
        StringBuilder dataColumns = new StringBuilder();
        StringBuilder dataSelect = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            dataColumns.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
            dataSelect.append(", d.data").append(i).append(" AS data").append(i);
        }
        for (int i = 1; i <= 4; i++) {
            dataColumns.append(", data_sync").append(i).append(" TEXT");
            dataSelect.append(", d.data_sync").append(i).append(" AS data_sync").append(i);
        }
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name_raw_contact_id INTEGER,"
                + " photo_id INTEGER, has_phone_number INTEGER NOT NULL DEFAULT 0, lookup TEXT,"
                + " contact_last_updated_timestamp INTEGER)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_name TEXT, account_type TEXT, sourceid TEXT, version INTEGER NOT NULL DEFAULT 1,"
                + " dirty INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0,"
                + " starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT,"
                + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, pinned INTEGER NOT NULL DEFAULT 0,"
                + " display_name TEXT, display_name_alt TEXT, display_name_source INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                + " is_super_primary INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0"
                + dataColumns + ")");
        db.execSQL("CREATE TABLE deleted_contacts (contact_id INTEGER PRIMARY KEY,"
                + " contact_deleted_timestamp INTEGER NOT NULL)");
        // The aggregate's name, ringtone and options come from its name raw contact, as in the real view.
        String photoUri = "CASE WHEN c.photo_id IS NULL THEN NULL ELSE '" + ContactsContract.Contacts.CONTENT_URI
                + "/' || c._id || '/photo' END";
        // in_visible_group is fixed at 1 for every contact here, whereas Android's provider
        // derives it from whether the contact belongs to a visible group.
        db.execSQL("CREATE VIEW view_contacts AS SELECT c._id AS _id, c.lookup AS lookup,"
                + " c.name_raw_contact_id AS name_raw_contact_id, r.display_name AS display_name,"
                + " r.display_name_alt AS display_name_alt, r.display_name_source AS display_name_source,"
                + " r.display_name AS sort_key, r.display_name_alt AS sort_key_alt,"
                + " (SELECT MAX(x.starred) FROM raw_contacts x WHERE x.contact_id = c._id) AS starred,"
                + " r.custom_ringtone AS custom_ringtone, r.send_to_voicemail AS send_to_voicemail,"
                + " r.pinned AS pinned, c.has_phone_number AS has_phone_number, c.photo_id AS photo_id,"
                + " " + photoUri + " AS photo_uri, " + photoUri + " AS photo_thumb_uri,"
                + " c.contact_last_updated_timestamp AS contact_last_updated_timestamp, 1 AS in_visible_group"
                + " FROM contacts c LEFT JOIN raw_contacts r ON r._id = c.name_raw_contact_id");
        db.execSQL("CREATE VIEW view_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                + " d.mimetype AS mimetype, d.is_primary AS is_primary, d.is_super_primary AS is_super_primary,"
                + " d.data_version AS data_version" + dataSelect + ", r.contact_id AS contact_id,"
                + " r.account_name AS account_name, r.account_type AS account_type, r.sourceid AS sourceid,"
                + " r.version AS version, r.dirty AS dirty, c.lookup AS lookup, c.display_name AS display_name,"
                + " c.display_name_alt AS display_name_alt, c.display_name_source AS display_name_source,"
                + " c.starred AS starred, c.custom_ringtone AS custom_ringtone,"
                + " c.send_to_voicemail AS send_to_voicemail, c.pinned AS pinned,"
                + " c.has_phone_number AS has_phone_number, c.photo_id AS photo_id, c.photo_uri AS photo_uri,"
                + " c.photo_thumb_uri AS photo_thumb_uri,"
                + " c.contact_last_updated_timestamp AS contact_last_updated_timestamp,"
                + " c.in_visible_group AS in_visible_group"
                + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id"
                + " JOIN view_contacts c ON c._id = r.contact_id");
        db.execSQL("CREATE VIEW view_phone_lookup AS SELECT contact_id AS _id, contact_id, lookup, display_name,"
                + " starred, custom_ringtone, send_to_voicemail, has_phone_number, in_visible_group, photo_id,"
                + " photo_uri, photo_thumb_uri, data1 AS number, data2 AS type, data3 AS label,"
                + " data4 AS normalized_number, _id AS data_id, mimetype FROM view_data");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACTS_ID:
            case CONTACTS_LOOKUP:
            case CONTACTS_LOOKUP_ID:
                return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW_CONTACTS:
                return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACTS_ID:
                return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case DATA:
            case CONTACTS_DATA:
                return ContactsContract.Data.CONTENT_TYPE;
            case PHONES:
                return Phone.CONTENT_TYPE;
            case PHONES_ID:
                return Phone.CONTENT_ITEM_TYPE;
            case EMAILS:
                return Email.CONTENT_TYPE;
            case EMAILS_ID:
                return Email.CONTENT_ITEM_TYPE;
            case PHONE_LOOKUP:
                return ContactsContract.PhoneLookup.CONTENT_TYPE;
            case CONTACTS_PHOTO:
                return "image/jpeg";
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        String id = match == PHONE_LOOKUP ? null : uri.getLastPathSegment();
        Cursor cursor;
        switch (match) {
            case CONTACTS:
                cursor = select("view_contacts", projection, null, null, selection, selectionArgs, sortOrder);
                break;
            case CONTACTS_ID:
                cursor = select("view_contacts", projection, "_id = ?", args(id), selection, selectionArgs, sortOrder);
                break;
            case CONTACTS_LOOKUP:
            case CONTACTS_LOOKUP_ID:
                cursor = select("view_contacts", projection, "lookup = ?", args(uri.getPathSegments().get(2)),
                        selection, selectionArgs, sortOrder);
                break;
            case CONTACTS_DATA:
                cursor = select("view_data", projection, "contact_id = ?", args(uri.getPathSegments().get(1)),
                        selection, selectionArgs, sortOrder);
                break;
            case RAW_CONTACTS:
                cursor = select("raw_contacts", projection, null, null, selection, selectionArgs, sortOrder);
                break;
            case RAW_CONTACTS_ID:
                cursor = select("raw_contacts", projection, "_id = ?", args(id), selection, selectionArgs, sortOrder);
                break;
            case DATA:
            case DATA_ID:
            case PHONES:
            case PHONES_ID:
            case EMAILS:
            case EMAILS_ID:
                cursor = selectData(match, id, projection, selection, selectionArgs, sortOrder);
                break;
            case PHONE_LOOKUP:
                cursor = phoneLookup(uri.getLastPathSegment(), projection, selection, selectionArgs, sortOrder);
                break;
            case DELETED_CONTACTS:
                cursor = select("deleted_contacts", projection, null, null, selection, selectionArgs, sortOrder);
                break;
            case DELETED_CONTACTS_ID:
                cursor = select("deleted_contacts", projection, "contact_id = ?", args(id), selection, selectionArgs,
                        sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                result = insertRawContact(values);
                break;
            case DATA:
                result = insertData(values);
                break;
            case CONTACTS:
                throw new UnsupportedOperationException("Aggregate contacts are created automatically");
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (result != null) {
            notifyChanged();
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String id = uri.getLastPathSegment();
        int count = 0;
        switch (match) {
            case CONTACTS:
            case CONTACTS_ID: {
                ContentValues options = new ContentValues();
                for (String key : CONTACT_OPTIONS) {
                    if (values.containsKey(key)) {
                        options.putObject(key, values.get(key));
                    }
                }
                if (options.size() == 0) {
                    return 0;
                }
                for (long contactId : ids("view_contacts", "_id", match == CONTACTS_ID ? "_id = ?" : null,
                        args(id), selection, selectionArgs)) {
                    db.update("raw_contacts", options, "contact_id = ?", args(contactId));
                    refreshContact(contactId);
                    count++;
                }
                break;
            }
            case RAW_CONTACTS:
            case RAW_CONTACTS_ID: {
                // An update here never raises version or sets dirty on its own, while Android's
                // provider raises version on each change and sets dirty unless the caller passes
                // CALLER_IS_SYNCADAPTER.
                ContentValues v = new ContentValues(values);
                v.remove("_id");
                v.remove("contact_id");
                for (long rawId : ids("raw_contacts", "_id", match == RAW_CONTACTS_ID ? "_id = ?" : null,
                        args(id), selection, selectionArgs)) {
                    count += db.update("raw_contacts", v, "_id = ?", args(rawId));
                    refreshRawContact(rawId);
                }
                break;
            }
            case DATA:
            case DATA_ID:
            case PHONES:
            case PHONES_ID:
            case EMAILS:
            case EMAILS_ID: {
                Cursor rows = selectData(match, id, new String[]{"_id", "raw_contact_id", "mimetype"}, selection,
                        selectionArgs, null);
                try {
                    while (rows.moveToNext()) {
                        ContentValues v = new ContentValues(values);
                        v.remove("_id");
                        v.remove("raw_contact_id");
                        v.remove("mimetype");
                        fixDataValues(rows.getString(2), v);
                        // data_version keeps whatever is stored or given, while Android's provider
                        // raises it each time the data row changes.
                        count += db.update("data", v, "_id = ?", args(rows.getLong(0)));
                        refreshRawContact(rows.getLong(1));
                    }
                } finally {
                    rows.close();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String id = uri.getLastPathSegment();
        int count = 0;
        switch (match) {
            case CONTACTS:
            case CONTACTS_ID:
                for (long contactId : ids("view_contacts", "_id", match == CONTACTS_ID ? "_id = ?" : null,
                        args(id), selection, selectionArgs)) {
                    for (long rawId : ids("raw_contacts", "_id", "contact_id = ?", args(contactId), null, null)) {
                        deleteRawContact(rawId);
                    }
                    count++;
                }
                break;
            case RAW_CONTACTS:
            case RAW_CONTACTS_ID:
                for (long rawId : ids("raw_contacts", "_id", match == RAW_CONTACTS_ID ? "_id = ?" : null,
                        args(id), selection, selectionArgs)) {
                    deleteRawContact(rawId);
                    count++;
                }
                break;
            case DATA:
            case DATA_ID:
            case PHONES:
            case PHONES_ID:
            case EMAILS:
            case EMAILS_ID: {
                Cursor rows = selectData(match, id, new String[]{"_id", "raw_contact_id"}, selection, selectionArgs,
                        null);
                try {
                    while (rows.moveToNext()) {
                        count += db.delete("data", "_id = ?", args(rows.getLong(0)));
                        refreshRawContact(rows.getLong(1));
                    }
                } finally {
                    rows.close();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    /** Runs the batch in one transaction, as the real provider does: all operations or none. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        inBatch = true;
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            inBatch = false;
            db.endTransaction();
            notifyChanged();
        }
    }

    /** Serves contacts/#/photo: the bytes of the contact's photo row (data15). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != CONTACTS_PHOTO) {
            throw new FileNotFoundException(uri.toString());
        }
        byte[] bytes = null;
        Cursor c = db.rawQuery("SELECT d.data15 FROM data d JOIN contacts c ON c.photo_id = d._id WHERE c._id = ?",
                args(uri.getPathSegments().get(1)));
        try {
            if (c.moveToFirst()) {
                bytes = c.getBlob(0);
            }
        } finally {
            c.close();
        }
        if (bytes == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            File file = File.createTempFile("photo", null, getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // The open descriptor keeps the bytes readable after the name is gone.
            file.delete();
            return pfd;
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    private Uri insertRawContact(ContentValues values) {
        ContentValues v = new ContentValues(values);
        v.remove("contact_id");
        long rawId = db.insert("raw_contacts", null, v);
        if (rawId < 0) {
            return null;
        }
        // Each new raw contact gets an aggregate of its own (no automatic joining).
        ContentValues contact = new ContentValues();
        contact.put("name_raw_contact_id", rawId);
        contact.put("lookup", "0r" + rawId);
        long contactId = db.insert("contacts", null, contact);
        ContentValues link = new ContentValues();
        link.put("contact_id", contactId);
        db.update("raw_contacts", link, "_id = ?", args(rawId));
        refreshRawContact(rawId);
        return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId);
    }

    private Uri insertData(ContentValues values) {
        Long rawId = values.getAsLong("raw_contact_id");
        String mimetype = values.getAsString("mimetype");
        if (rawId == null) {
            throw new IllegalArgumentException("raw_contact_id is required");
        }
        if (TextUtils.isEmpty(mimetype)) {
            throw new IllegalArgumentException("mimetype is required");
        }
        if (ids("raw_contacts", "_id", "_id = ?", args(rawId), null, null).isEmpty()) {
            return null;
        }
        ContentValues v = new ContentValues(values);
        fixDataValues(mimetype, v);
        // insert() answers -1 for a column the data table lacks (e.g. photo_uri), like the real one.
        long dataId = db.insert("data", null, v);
        if (dataId < 0) {
            return null;
        }
        refreshRawContact(rawId);
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
    }

    /** What the real provider's data row handlers fill in before a data row is stored. */
    private static void fixDataValues(String mimetype, ContentValues v) {
        if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
            String number = v.getAsString(Phone.NUMBER);
            if (number != null && !v.containsKey(Phone.NORMALIZED_NUMBER)) {
                String e164 = PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry());
                if (e164 != null) {
                    v.put(Phone.NORMALIZED_NUMBER, e164);
                }
            }
        } else if (Photo.CONTENT_ITEM_TYPE.equals(mimetype)) {
            if (v.containsKey(Photo.PHOTO) && !(v.get(Photo.PHOTO) instanceof byte[])) {
                v.putNull(Photo.PHOTO);
            }
        } else if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
            String display = v.getAsString(StructuredName.DISPLAY_NAME);
            String prefix = v.getAsString(StructuredName.PREFIX);
            String given = v.getAsString(StructuredName.GIVEN_NAME);
            String middle = v.getAsString(StructuredName.MIDDLE_NAME);
            String family = v.getAsString(StructuredName.FAMILY_NAME);
            String suffix = v.getAsString(StructuredName.SUFFIX);
            boolean parts = !TextUtils.isEmpty(prefix) || !TextUtils.isEmpty(given) || !TextUtils.isEmpty(middle)
                    || !TextUtils.isEmpty(family) || !TextUtils.isEmpty(suffix);
            if (!TextUtils.isEmpty(display) && !parts) {
                // A display name alone is split into its parts: first word given, last family.
                String[] words = display.trim().split("\\s+");
                v.put(StructuredName.GIVEN_NAME, words[0]);
                if (words.length > 1) {
                    v.put(StructuredName.FAMILY_NAME, words[words.length - 1]);
                }
                if (words.length > 2) {
                    v.put(StructuredName.MIDDLE_NAME, TextUtils.join(" ", Arrays.copyOfRange(words, 1,
                            words.length - 1)));
                }
            } else if (TextUtils.isEmpty(display) && parts) {
                v.put(StructuredName.DISPLAY_NAME, join(" ", prefix, given, middle, family, suffix));
            }
        }
    }

    /**
     * Recomputes a raw contact's display name from its best data row (name, nickname, organization,
     * phone, e-mail, in the real provider's order) and then its aggregate.
     */
    private void refreshRawContact(long rawId) {
        String name = null;
        String alt = null;
        int source = DisplayNameSources.UNDEFINED;
        Cursor c = db.query("data", new String[]{"mimetype", "data1", "data2", "data3", "data4"},
                "raw_contact_id = ?", args(rawId), null, null, "is_super_primary DESC, is_primary DESC, _id");
        try {
            while (c.moveToNext()) {
                String mimetype = c.getString(0);
                String data1 = c.getString(1);
                int rank;
                String value = data1;
                String valueAlt = data1;
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    rank = DisplayNameSources.STRUCTURED_NAME;
                    String given = c.getString(2);
                    String family = c.getString(3);
                    if (!TextUtils.isEmpty(given) && !TextUtils.isEmpty(family)) {
                        valueAlt = family + ", " + given;
                    }
                } else if (Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    rank = DisplayNameSources.NICKNAME;
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    rank = DisplayNameSources.ORGANIZATION;
                    if (TextUtils.isEmpty(value)) {
                        value = c.getString(4);
                        valueAlt = value;
                    }
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    rank = DisplayNameSources.PHONE;
                } else if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    rank = DisplayNameSources.EMAIL;
                } else {
                    continue;
                }
                if (!TextUtils.isEmpty(value) && rank > source) {
                    source = rank;
                    name = value;
                    alt = valueAlt;
                }
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("display_name", name);
        v.put("display_name_alt", alt);
        v.put("display_name_source", source);
        db.update("raw_contacts", v, "_id = ?", args(rawId));
        for (long contactId : ids("raw_contacts", "contact_id", "_id = ?", args(rawId), null, null)) {
            refreshContact(contactId);
        }
    }

    /** Recomputes an aggregate from its raw contacts and stamps it as just updated. */
    private void refreshContact(long contactId) {
        String ofContact = " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id"
                + " WHERE r.contact_id = contacts._id AND d.mimetype = ?";
        db.execSQL("UPDATE contacts SET name_raw_contact_id = (SELECT _id FROM raw_contacts"
                        + " WHERE contact_id = contacts._id ORDER BY display_name_source DESC, _id LIMIT 1),"
                        + " has_phone_number = EXISTS (SELECT 1" + ofContact + "),"
                        + " photo_id = (SELECT d._id" + ofContact + " AND typeof(d.data15) = 'blob'"
                        + " ORDER BY d.is_super_primary DESC, d._id LIMIT 1),"
                        + " contact_last_updated_timestamp = ? WHERE _id = ?",
                new Object[]{Phone.CONTENT_ITEM_TYPE, Photo.CONTENT_ITEM_TYPE, System.currentTimeMillis(), contactId});
    }

    /**
     * Removes a raw contact and its data (as the real provider does for a local account or a sync
     * adapter); an aggregate left without raw contacts goes and is listed in deleted_contacts.
     */
    private void deleteRawContact(long rawId) {
        ArrayList<Long> contactIds = ids("raw_contacts", "contact_id", "_id = ?", args(rawId), null, null);
        db.delete("data", "raw_contact_id = ?", args(rawId));
        db.delete("raw_contacts", "_id = ?", args(rawId));
        for (long contactId : contactIds) {
            if (ids("raw_contacts", "_id", "contact_id = ?", args(contactId), null, null).isEmpty()) {
                db.delete("contacts", "_id = ?", args(contactId));
                ContentValues deleted = new ContentValues();
                deleted.put("contact_id", contactId);
                deleted.put("contact_deleted_timestamp", System.currentTimeMillis());
                // Rows stay in deleted_contacts for as long as this provider lives, whereas
                // Android's provider drops those older than
                // DeletedContacts.DAYS_KEPT_MILLISECONDS.
                db.insertWithOnConflict("deleted_contacts", null, deleted, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                refreshContact(contactId);
            }
        }
    }

    private Cursor selectData(int match, String id, String[] projection, String selection, String[] selectionArgs,
                              String sortOrder) {
        String base;
        String[] baseArgs;
        switch (match) {
            case PHONES:
            case EMAILS:
                base = "mimetype = ?";
                baseArgs = args(match == PHONES ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE);
                break;
            case PHONES_ID:
            case EMAILS_ID:
                base = "mimetype = ? AND _id = ?";
                baseArgs = new String[]{match == PHONES_ID ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE, id};
                break;
            case DATA_ID:
                base = "_id = ?";
                baseArgs = args(id);
                break;
            default:
                base = null;
                baseArgs = null;
        }
        return select("view_data", projection, base, baseArgs, selection, selectionArgs, sortOrder);
    }

    /** PhoneLookup: the phone rows whose number matches loosely (PhoneNumberUtils.compare). */
    private Cursor phoneLookup(String number, String[] projection, String selection, String[] selectionArgs,
                               String sortOrder) {
        ArrayList<String> matches = new ArrayList<>();
        Cursor phones = db.query("view_data", new String[]{"_id", "data1"}, "mimetype = ?",
                args(Phone.CONTENT_ITEM_TYPE), null, null, null);
        try {
            while (phones.moveToNext()) {
                if (PhoneNumberUtils.compare(phones.getString(1), number)) {
                    matches.add(phones.getString(0));
                }
            }
        } finally {
            phones.close();
        }
        String[] marks = new String[matches.size()];
        Arrays.fill(marks, "?");
        return select("view_phone_lookup", projection, "data_id IN (" + TextUtils.join(",", marks) + ")",
                matches.toArray(new String[0]), selection, selectionArgs, sortOrder);
    }

    /** Queries a table or view with the URI's own condition ANDed before the caller's selection. */
    private Cursor select(String table, String[] projection, String base, String[] baseArgs, String selection,
                          String[] selectionArgs, String sortOrder) {
        String where = base;
        if (!TextUtils.isEmpty(selection)) {
            where = base == null ? selection : "(" + base + ") AND (" + selection + ")";
        }
        ArrayList<String> all = new ArrayList<>();
        if (baseArgs != null) {
            Collections.addAll(all, baseArgs);
        }
        if (selectionArgs != null) {
            Collections.addAll(all, selectionArgs);
        }
        return db.query(table, projection, where, all.toArray(new String[0]), null, null, sortOrder);
    }

    private ArrayList<Long> ids(String table, String column, String base, String[] baseArgs, String selection,
                                String[] selectionArgs) {
        ArrayList<Long> ids = new ArrayList<>();
        Cursor c = select(table, new String[]{column}, base, base == null ? null : baseArgs, selection,
                selectionArgs, null);
        try {
            while (c.moveToNext()) {
                if (!c.isNull(0)) {
                    ids.add(c.getLong(0));
                }
            }
        } finally {
            c.close();
        }
        return ids;
    }

    /**
     * Android tells the observers of every URI under the authority; the host tells only those at or
     * above the URI notified, so each URI the app's lists may watch is notified.
     */
    private void notifyChanged() {
        if (!inBatch) {
            for (Uri uri : NOTIFIED) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
    }

    private static String[] args(Object value) {
        return new String[]{String.valueOf(value)};
    }

    private static String join(String separator, String... parts) {
        ArrayList<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(separator, present);
    }
}
