/*
 * Lets Room insert any of several entity classes through one adapter class. createQuery gives the
 * SQL for the adapter's kind, and bind fills that statement's placeholders from the entity, cast
 * to the class that kind expects. Kind is fixed at construction, so one instance serves one table.
 * An entity of another class makes the cast throw ClassCastException. Kinds other than 7, 8, 9 and
 * 11 fall to the Ringtone_db branch in both methods, so the two switches stay in step.
 */
package binding;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.swipe.AccountConverter;

import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.Favdata;
import phone.contacts.dialer.calls.model.RecentCallLogModel;
import phone.contacts.dialer.calls.model.RingtoneDataModel;
import phone.contacts.dialer.calls.model.SpeedDialModel;
import phone.contacts.dialer.calls.utils.NumberConverters;

/**
 * The Room insertion adapters of the app's tables in one class, the table chosen by kind (the
 * minified build merged them): 7 cutegory_list, 8 favdata_table, 9 RecentCallLogTB, 10 Ringtone_db,
 * 11 SpeedDialDb. Every insert replaces a row with the same key, so importing the same contacts,
 * calls or favourite flag again updates the row.
 */
public final class DaoBinding extends EntityInsertionAdapter<Object> {
    // the DAO that owns this adapter
    public final Object dao;
    /**
     * Both createQuery and bind switch on this value, so for one kind the placeholder count and
     * the number of bound columns must agree.
     */
    public final int kind;

    public DaoBinding(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    /**
     * Placeholder counts per table: 17 for contacts, 2 for favourites, 9 for call log, 2 for speed
     * dial and 4 for ringtones, matching the bind branch of the same kind.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                return "INSERT OR REPLACE INTO `cutegory_list` (`tempid`,`id`,`contact_name`,`contact_last_name`,`contact_number`,`todaydate`,`rangetime`,`contact_email`,`ToFav`,`profile_Image`,`company_name`,`title_name`,`background_color`,`account_details`,`is_Bin`,`start_bin_date`,`end_bin_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `favdata_table` (`id`,`ToFav`) VALUES (?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `RecentCallLogTB` (`id`,`recentCallId`,`recentCallUri`,`recentCallName`,`recentCallNumber`,`recentCallType`,`recentCallDate`,`recentCallDuration`,`recentCallProfile`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `SpeedDialDb` (`dialerNumber`,`contact_id`) VALUES (?,?)";
            // 10; kinds 1 and 3 (PreferenceDao(db, 1), DatabaseHolder(db, 1)) are WorkManager
            // tables that nothing builds.
            default:
                return "INSERT OR REPLACE INTO `Ringtone_db` (`ringtoneName`,`ringtoneUri`,`lastAddedTime`,`defaultRingtone`) VALUES (?,?,?,?)";
        }
    }

    /**
     * Indices are 1-based as in SQLite and follow the column order written in the query of the
     * same kind.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 7:
                bindContact(statement, (Contact) entity);
                return;
            case 8: {
                Favdata favdata = (Favdata) entity;
                // The id goes in as an integer key. A null favourite flag becomes SQL NULL through
                // bindText.
                statement.bindLong(1, favdata.getId());
                bindText(statement, 2, favdata.getFav());
                return;
            }
            case 9: {
                RecentCallLogModel call = (RecentCallLogModel) entity;
                // The two ids are integers. The other seven call fields are text, so a missing
                // name or profile is stored as NULL.
                statement.bindLong(1, call.id);
                statement.bindLong(2, call.recentCallId);
                bindText(statement, 3, call.recentCallUri);
                bindText(statement, 4, call.recentCallName);
                bindText(statement, 5, call.recentCallNumber);
                bindText(statement, 6, call.recentCallType);
                bindText(statement, 7, call.recentCallDate);
                bindText(statement, 8, call.recentCallDuration);
                bindText(statement, 9, call.recentCallProfile);
                return;
            }
            case 11: {
                SpeedDialModel slot = (SpeedDialModel) entity;
                // Both speed-dial columns are integers: the slot number and the contact it points
                // to.
                statement.bindLong(1, slot.getDialerNumber());
                statement.bindLong(2, slot.getContactId());
                return;
            }
            default: {
                RingtoneDataModel ringtone = (RingtoneDataModel) entity;
                bindText(statement, 1, ringtone.getRingtoneName());
                bindText(statement, 2, ringtone.getRingtoneUri());
                // The name and uri may be null. The added time and the default marker are bound as
                // integers.
                statement.bindLong(3, ringtone.getLastAddedTime());
                statement.bindLong(4, ringtone.getDefaultRingtone());
            }
        }
    }

    // Columns in the order of the CREATE TABLE, with the converters ContactWriteAdapter uses.
    private static void bindContact(SupportSQLiteStatement statement, Contact contact) {
        // tempid is bound before id, since the column list puts it first.
        statement.bindLong(1, contact.getTempid());
        statement.bindLong(2, contact.getId());
        bindText(statement, 3, contact.getName());
        bindText(statement, 4, contact.getLastName());
        // The number list is stored as one text value built by NumberConverters.
        bindText(statement, 5, NumberConverters.fromArrayList(contact.getNumber()));
        // The date is stored as epoch milliseconds. For example, a Date one second after
        // 1970-01-01T00:00:00Z binds 1000.
        if (contact.getDate() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, contact.getDate().getTime());
        }
        // rangetime is checked for null before binding, because unboxing a null value for bindLong
        // would throw NullPointerException.
        if (contact.getRangetime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, contact.getRangetime());
        }
        bindText(statement, 8, NumberConverters.fromArrayList(contact.getEmail()));
        bindText(statement, 9, contact.getFav());
        bindText(statement, 10, contact.getProfileImage());
        bindText(statement, 11, contact.getCompanyName());
        bindText(statement, 12, contact.getTitleName());
        statement.bindLong(13, contact.getBgColor());
        // A present account is written as Gson JSON whose keys are AccountItem's field names. An
        // absent one is stored as SQL NULL, not as text.
        bindText(statement, 14, contact.getAccountItem() == null ? null : AccountConverter.GSON.toJson(contact.getAccountItem()));
        // SQLite has no boolean type, so the bin flag is stored as 1 or 0.
        statement.bindLong(15, contact.isBin() ? 1L : 0L);
        bindText(statement, 16, contact.getStartBinDate());
        bindText(statement, 17, contact.getEndBinDate());
    }

    /**
     * bindString does not accept a null value, so every nullable text column goes through this
     * helper to bind NULL instead.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
