/*
 * Reads all speed-dial rows through Room and deletes rows either by contact id or by slot number.
 * Both deletes go through one helper that runs a reusable prepared statement from
 * SpeedDialDeleteQuery inside a transaction.
 */
package app.contacts.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import binding.DaoBinding;

import java.util.ArrayList;

import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.SpeedDialModel;

/**
 * The DAO of SpeedDialDb (Databasehelper.recentCallLogDao()): one row per speed-dial slot,
 * dialerNumber 1..9 to a contact id.
 */
public final class RecentCallLogDao2 {
    public final RoomDatabase database;
    public final DaoBinding insertAdapter;
    // SpeedDialDeleteQuery kind 0: by contact_id; kind 1: by dialerNumber
    public final SpeedDialDeleteQuery deleteByContactIdStatement;
    public final SpeedDialDeleteQuery deleteByButtonNumberStatement;

    public RecentCallLogDao2(Databasehelper databasehelper) {
        this.database = databasehelper;
        this.insertAdapter = new DaoBinding(this, databasehelper, 11);
        this.deleteByContactIdStatement = new SpeedDialDeleteQuery(databasehelper, 0);
        this.deleteByButtonNumberStatement = new SpeedDialDeleteQuery(databasehelper, 1);
    }

    /**
     * Column indexes are looked up by name once, so the row mapping does not depend on the column
     * order of SELECT *; each row becomes a SpeedDialModel of slot and contact id.
     */
    public final ArrayList<SpeedDialModel> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpeedDialDb", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int dialerNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialerNumber");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            ArrayList<SpeedDialModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new SpeedDialModel(cursor.getInt(dialerNumberIndex), cursor.getInt(contactIdIndex)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void deleteByContactId(int contactId) {
        delete(this.deleteByContactIdStatement, contactId);
    }

    public final void deleteByButtonNumber(int buttonNumber) {
        delete(this.deleteByButtonNumberStatement, buttonNumber);
    }

    /**
     * The value fills the statement's only parameter; which column it matches is fixed by the kind
     * the statement was built with.
     */
    private void delete(SpeedDialDeleteQuery query, int value) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = query.acquire();
        statement.bindLong(1, value);
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                // If setTransactionSuccessful did not run, ending the transaction rolls the delete
                // back.
                this.database.endTransaction();
            }
        } finally {
            // The statement goes back to its query so the next delete of the same kind reuses it.
            query.release(statement);
        }
    }
}
