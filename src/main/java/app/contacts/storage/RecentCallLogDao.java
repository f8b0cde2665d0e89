package app.contacts.storage;

import android.database.Cursor;
import android.graphics.Typeface;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/* imports of the merged SDK roles, kept as text with them
import app.emoji.EmojiEntry;
import app.emoji.EmojiTrie;
import app.emoji.metadata.MetadataIndex;
import app.emoji.metadata.MetadataTable;
*/

import binding.DaoBinding;

/*
import checks.Checks;

import crash.StackTraceSerializer;
*/

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

/*
import script.Evaluator;
import script.value.ArrayValue;
import script.value.ControlValue;
import script.value.ScriptValue;
*/

/**
 * One class with several roles, chosen by constructor: the DAO for RecentCallLogTB, an emoji
 * metadata index, an exception snapshot, and a name scope for script evaluation. Each method casts
 * fields to the types its own constructor stored.
 */
public final class RecentCallLogDao {

    /**
     * DAO role. The query methods cast __db to RoomDatabase, and the update methods cast the two
     * statement fields to SharedStatement. Statement kind 0 serves updateByUri and kind 1 serves
     * updateCallDetails.
     */
    public RecentCallLogDao(Databasehelper databasehelper) {
        this.__db = databasehelper;
        this.__insertionAdapterOfRecentCallLogModel = new DaoBinding(
                this,
                databasehelper,
                9);
        this.__preparedStmtOfDeleteByUri = new RecentCallSqlStatement(databasehelper, 0);
        this.__preparedStmtOfUpdateCallDetails = new RecentCallSqlStatement(databasehelper, 1);
    }

    /**
     * The methods below cast to types these placeholders do not have, or dereference null, so
     * calling them on this object throws.
     */
    public RecentCallLogDao() {
        this.__db = null;
        this.__insertionAdapterOfRecentCallLogModel = new ArrayList<>();
        this.__preparedStmtOfDeleteByUri = null;
        this.__preparedStmtOfUpdateCallDetails = "";
    }

    /**
     * Index role. __db holds the metadata, __preparedStmtOfDeleteByUri holds the trie, and the
     * char array holds two slots per entry for its code point.
     */
    /* merged role of an SDK inside (emoji2 metadata index): nothing in the app builds it, so it stays as text.
    public RecentCallLogDao(Typeface typeface, MetadataIndex metadataIndex) {
        this.__preparedStmtOfUpdateCallDetails = typeface;
        this.__db = metadataIndex;
        this.__preparedStmtOfDeleteByUri = new EmojiTrie(1024);
        // Length of the metadata vector stored at field 6
        MetadataIndex metadata = (MetadataIndex) this.__db;
        int vectorField = metadata.fieldOffset(6);
        int length;
        if (vectorField != 0) {
            // The int at vectorStart is an offset relative to vectorStart itself, and the vector's
            // first int is its length. Example: field 8 and position 100 give 108; an int of 20
            // there puts the length at 128.
            int vectorStart = vectorField + metadata.position;
            int vectorOffset = metadata.buffer.getInt(vectorStart) + vectorStart;
            length = metadata.buffer.getInt(vectorOffset);
        } else {
            // A zero field offset means the vector is absent, so the array is empty and the loop
            // below never runs.
            length = 0;
        }
        // Two chars per entry, because Character.toChars writes a surrogate pair for code points
        // above U+FFFF. For BMP code points the second slot stays '\0'.
        this.__insertionAdapterOfRecentCallLogModel = new char[length * 2];
        MetadataIndex metadataAgain = (MetadataIndex) this.__db;
        // This reads the same vector length again, so count equals length and index * 2 + 1 stays
        // inside the array.
        int vectorFieldAgain = metadataAgain.fieldOffset(6);
        int count;
        if (vectorFieldAgain != 0) {
            int vectorStart = vectorFieldAgain + metadataAgain.position;
            int vectorOffset = metadataAgain.buffer.getInt(vectorStart) + vectorStart;
            count = metadataAgain.buffer.getInt(vectorOffset);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            EmojiEntry entry = new EmojiEntry(this, index);
            MetadataTable item = entry.metadataItem();
            // Field 4 is the entry's code point, or 0 when absent. Character.toChars throws
            // IllegalArgumentException for a value that is not a valid code point.
            int idField = item.fieldOffset(4);
            Character.toChars(idField != 0 ? item.buffer.getInt(idField + item.position) : 0,
                    (char[]) this.__insertionAdapterOfRecentCallLogModel, index * 2);
            // The trie insert uses codepointCount() - 1 as its end index, so an entry with no code
            // points would give -1. It is rejected here first.
            Checks.require("invalid metadata codepoint length", entry.codepointCount() > 0);
            ((EmojiTrie) this.__preparedStmtOfDeleteByUri).put(entry, 0, entry.codepointCount() - 1);
        }
    }
    */

    /**
     * Snapshot role. __db holds the message, which may be null, and the insertion field holds the
     * class name. One nested snapshot is built per cause until getCause() returns null.
     */
    /* merged role of an SDK inside (Crashlytics exception snapshot): nothing in the app builds it, so it stays as text.
    public RecentCallLogDao(Throwable throwable, StackTraceSerializer serializer) {
        this.__db = throwable.getLocalizedMessage();
        this.__insertionAdapterOfRecentCallLogModel = throwable.getClass().getName();
        this.__preparedStmtOfDeleteByUri = serializer.process(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.__preparedStmtOfUpdateCallDetails = cause != null ? new RecentCallLogDao(cause, serializer) : null;
    }
    */

    /**
     * Scope role. The first map holds local values. Names that are keys in the second map are
     * never changed by setLocal or assign. A null parent marks the root.
     */
    /* merged role of an SDK inside (measurement script scope): nothing in the app builds it, so it stays as text.
    public RecentCallLogDao(RecentCallLogDao parent, Evaluator evaluator) {
        this.__preparedStmtOfDeleteByUri = new HashMap<>();
        this.__preparedStmtOfUpdateCallDetails = new HashMap<>();
        this.__db = parent;
        this.__insertionAdapterOfRecentCallLogModel = evaluator;
    }
    */

    // What each field holds depends on the constructor that built the object.
    public final Object __insertionAdapterOfRecentCallLogModel;

    public Object __db;

    public Object __preparedStmtOfDeleteByUri;
    public Object __preparedStmtOfUpdateCallDetails;

    /**
     * The whole list is inserted in one transaction. setTransactionSuccessful runs only after
     * insert returns, so an exception leaves the transaction unmarked when endTransaction ends it.
     */
    public final void insertAll(ArrayList arrayList) {
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        ((RoomDatabase) this.__db).beginTransaction();
        try {
            ((DaoBinding) this.__insertionAdapterOfRecentCallLogModel).insert(arrayList);
            ((RoomDatabase) this.__db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.__db).endTransaction();
        }
    }

    /**
     * The SQL is built per call because the placeholder count equals the list size. A null list
     * gets one placeholder bound to NULL. IN (NULL) matches no row, so nothing is deleted.
     */
    public final void deleteByIds(List ids) {
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM RecentCallLogTB WHERE recentCallId IN (");
        int size = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(") ");
        String string = stringBuilder.toString();

        SupportSQLiteStatement statement = ((RoomDatabase) this.__db).compileStatement(string);

        if (ids == null) {
            statement.bindNull(1);
        } else {
            // Parameters are 1-based. A null element binds NULL and matches nothing.
            int index = 1;
            for (Object idObj : ids) {
                Long id = (Long) idObj;
                if (id == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, id);
                }
                index++;
            }
        }

        ((RoomDatabase) this.__db).beginTransaction();
        try {
            statement.execute();
            ((RoomDatabase) this.__db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.__db).endTransaction();

        }
    }

    /**
     * Index 1 takes the name, and indexes 2 and 3 both take the uri. The shared statement's SQL
     * must expect its parameters in that order.
     */
    public final void updateByUri(String uri, String contactName) {
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.__preparedStmtOfDeleteByUri).acquire();
        if (contactName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contactName);
        }
        if (uri == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uri);
        }
        if (uri == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, uri);
        }
        // The release sits in the outer finally so the statement goes back to its pool even if the
        // transaction fails to begin.
        try {
            ((RoomDatabase) this.__db).beginTransaction();
            try {
                statement.execute();
                ((RoomDatabase) this.__db).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.__db).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) this.__preparedStmtOfDeleteByUri).release(statement);
        }
    }

    /**
     * Binds the name, type and call id to indexes 1, 2 and 3.
     */
    public final void updateCallDetails(String contactName, String type, String callId) {
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.__preparedStmtOfUpdateCallDetails).acquire();
        if (contactName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contactName);
        }
        if (type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, type);
        }
        if (callId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, callId);
        }
        try {
            ((RoomDatabase) this.__db).beginTransaction();
            try {
                statement.execute();
                ((RoomDatabase) this.__db).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.__db).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) this.__preparedStmtOfUpdateCallDetails).release(statement);
        }
    }

    /**
     * The query is a substring match. A % or _ inside the query also acts as a LIKE wildcard, and
     * a null query matches no row. A row passes if its date equals the newest date of any uri
     * group, not necessarily of its own uri.
     */
    public final ArrayList findByNumber(String query) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM RecentCallLogTB WHERE recentCallNumber LIKE '%' || ? || '%' AND recentCallDate IN (SELECT MAX(recentCallDate) FROM RecentCallLogTB GROUP BY recentCallUri) ORDER BY recentCallDate DESC", 1);
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.__db, statement, false, null);
        try {
            // Columns are looked up by name, so their order under SELECT * does not matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor,
                    "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallUri");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallNumber");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallType");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallDate");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallDuration");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallProfile");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RecentCallLogModel recentCallLog;
                long j = cursor.getLong(columnIndexOrThrow2);
                String string = cursor.isNull(columnIndexOrThrow3) ? null
                        : cursor.getString(columnIndexOrThrow3);
                String string2 = cursor.isNull(columnIndexOrThrow4) ? null
                        : cursor.getString(columnIndexOrThrow4);
                String string3 = cursor.isNull(columnIndexOrThrow5) ? null
                        : cursor.getString(columnIndexOrThrow5);
                String string4 = cursor.isNull(columnIndexOrThrow6) ? null
                        : cursor.getString(columnIndexOrThrow6);
                String string5 = cursor.isNull(columnIndexOrThrow7) ? null
                        : cursor.getString(columnIndexOrThrow7);
                String string6 = cursor.isNull(columnIndexOrThrow8) ? null
                        : cursor.getString(columnIndexOrThrow8);
                String string7 = cursor.isNull(columnIndexOrThrow9) ? null
                        : cursor.getString(columnIndexOrThrow9);
                recentCallLog = new RecentCallLogModel(j, string, string2, string3, string4,
                        string5, string6, string7);
                recentCallLog.id = cursor.getLong(columnIndexOrThrow);
                arrayList.add(recentCallLog);
            }
            return arrayList;
        } finally {
            // Both cleanups run on every exit, including exceptions thrown while reading rows.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Only the first row is used, which is the newest by recentCallDate. Returns null when nothing
     * matches, including for a null id.
     */
    public final RecentCallLogModel findByContactId(String id) {
        RecentCallLogModel _result;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM RecentCallLogTB Where recentCallId =? ORDER BY recentCallDate  DESC", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.__db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallId");
            final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallUri");
            final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallName");
            final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallNumber");
            final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallType");
            final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallDate");
            final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallDuration");
            final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "recentCallProfile");
            if (cursor.moveToFirst()) {
                final long _tmpRecentCallId;
                _tmpRecentCallId = cursor.getLong(columnIndexOrThrow_1);
                final String _tmpRecentCallUri;
                if (cursor.isNull(columnIndexOrThrow_2)) {
                    _tmpRecentCallUri = null;
                } else {
                    _tmpRecentCallUri = cursor.getString(columnIndexOrThrow_2);
                }
                final String _tmpRecentCallName;
                if (cursor.isNull(columnIndexOrThrow_3)) {
                    _tmpRecentCallName = null;
                } else {
                    _tmpRecentCallName = cursor.getString(columnIndexOrThrow_3);
                }
                final String _tmpRecentCallNumber;
                if (cursor.isNull(columnIndexOrThrow_4)) {
                    _tmpRecentCallNumber = null;
                } else {
                    _tmpRecentCallNumber = cursor.getString(columnIndexOrThrow_4);
                }
                final String _tmpRecentCallType;
                if (cursor.isNull(columnIndexOrThrow_5)) {
                    _tmpRecentCallType = null;
                } else {
                    _tmpRecentCallType = cursor.getString(columnIndexOrThrow_5);
                }
                final String _tmpRecentCallDate;
                if (cursor.isNull(columnIndexOrThrow_6)) {
                    _tmpRecentCallDate = null;
                } else {
                    _tmpRecentCallDate = cursor.getString(columnIndexOrThrow_6);
                }
                final String _tmpRecentCallDuration;
                if (cursor.isNull(columnIndexOrThrow_7)) {
                    _tmpRecentCallDuration = null;
                } else {
                    _tmpRecentCallDuration = cursor.getString(columnIndexOrThrow_7);
                }
                final String _tmpRecentCallProfile;
                if (cursor.isNull(columnIndexOrThrow_8)) {
                    _tmpRecentCallProfile = null;
                } else {
                    _tmpRecentCallProfile = cursor.getString(columnIndexOrThrow_8);
                }
                _result = new RecentCallLogModel(_tmpRecentCallId, _tmpRecentCallUri,
                        _tmpRecentCallName, _tmpRecentCallNumber, _tmpRecentCallType,
                        _tmpRecentCallDate, _tmpRecentCallDuration, _tmpRecentCallProfile);
                _result.id = cursor.getLong(columnIndexOrThrow);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Nothing runs here. The bound statement is handed to the task, which reruns it whenever
     * RecentCallLogTB is invalidated. It is therefore not released in this method.
     */
    public final LiveData findLiveByNumbers(ArrayList uris) {
        StringBuilder _stringBuilder = new StringBuilder(
                "SELECT * FROM RecentCallLogTB Where  recentCallUri In (");
        int _inputSize = uris == null ? 1 : uris.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY recentCallDate  DESC");
        String _sql = _stringBuilder.toString();
        // The argument count must equal the placeholder count. A null list uses one placeholder
        // bound to NULL.
        final int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (uris == null) {
            _statement.bindNull(1);
        } else {
            int _item = 1;
            for (Object _item_1 : uris) {
                String _tmp = (String) _item_1;
                if (_tmp == null) {
                    _statement.bindNull(_item);
                } else {
                    _statement.bindString(_item, _tmp);
                }
                _item++;
            }
        }
        return ((RoomDatabase) this.__db).getInvalidationTracker()
                .createLiveData(new String[] { "RecentCallLogTB" },
                        new RecentCallQueryTask(this, _statement, 1));
    }

    public final ArrayList findByNumbers(ArrayList uris) {
        StringBuilder _stringBuilder = new StringBuilder(
                "SELECT recentCallId FROM RecentCallLogTB Where  recentCallUri In (");
        int _inputSize = uris == null ? 1 : uris.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY recentCallDate  DESC");
        String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (uris == null) {
            _statement.bindNull(1);
        } else {
            int _item = 1;
            for (Object _item_1 : uris) {
                String _tmp = (String) _item_1;
                if (_tmp == null) {
                    _statement.bindNull(_item);
                } else {
                    _statement.bindString(_item, _tmp);
                }
                _item++;
            }
        }
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query((RoomDatabase) this.__db, _statement, false, null);
        try {
            final ArrayList<Long> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item_2;
                // Only recentCallId is selected, so column 0. NULL ids are kept as null elements,
                // newest call first.
                if (_cursor.isNull(0)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getLong(0);
                }
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public final int getCount() {
        final String _sql = "SELECT COUNT(*) FROM RecentCallLogTB";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query((RoomDatabase) this.__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row. The 0 branch is only a fallback.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public final long getLastUpdatedTimestamp() {
        final String _sql = "SELECT MAX(recentCallDate) FROM RecentCallLogTB";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        ((RoomDatabase) this.__db).assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query((RoomDatabase) this.__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // On an empty table MAX yields one NULL row, which Android's cursor reads as 0.
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The child's parent is this scope, and the child shares the same evaluator.
     */
    /* merged role of an SDK inside (measurement script scope): nothing in the app builds it, so it stays as text.
    public final RecentCallLogDao createChild() {
        return new RecentCallLogDao(this, (Evaluator) this.__insertionAdapterOfRecentCallLogModel);
    }

    public final ScriptValue evaluate(ScriptValue value) {
        return ((Evaluator) this.__insertionAdapterOfRecentCallLogModel).evaluate(this, value);
    }

    // Evaluates each element in order and stops at the first control value.
    public final ScriptValue evaluateAll(ArrayValue statements) {
        // An empty array returns UNDEFINED. A control value is returned as it is, so the caller
        // sees it.
        ScriptValue result = ScriptValue.UNDEFINED;
        Iterator iterator = statements.indices();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            result = ((Evaluator) this.__insertionAdapterOfRecentCallLogModel).evaluate(this, statements.get(index));
            if (result instanceof ControlValue) {
                break;
            }
        }
        return result;
    }

    */
    /**
     * Local names shadow the parent's. An undefined name is searched up to the root, which throws
     * IllegalArgumentException.
     */
    /*
    public final ScriptValue lookup(String name) {
        if (((Map) this.__preparedStmtOfDeleteByUri).containsKey(name)) {
            return (ScriptValue) ((Map) this.__preparedStmtOfDeleteByUri).get(name);
        }
        RecentCallLogDao parent = (RecentCallLogDao) this.__db;
        if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }
        return parent.lookup(name);
    }

    */
    /**
     * A name in the second map is ignored without error. A null value removes the local binding,
     * which lets a parent's value show through again.
     */
    /*
    public final void setLocal(String name, ScriptValue value) {
        if (((Map) this.__preparedStmtOfUpdateCallDetails).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) this.__preparedStmtOfDeleteByUri).remove(name);
            return;
        }
        ((Map) this.__preparedStmtOfDeleteByUri).put(name, value);
    }

    // Assigns in the nearest enclosing scope that already has the name, else locally.
    public final void assign(String name, ScriptValue value) {
        if (!((Map) this.__preparedStmtOfDeleteByUri).containsKey(name)) {
            RecentCallLogDao parent = (RecentCallLogDao) this.__db;
            // has() searches the whole chain, and the parent's assign repeats that search from its
            // own level.
            if (parent != null && parent.has(name)) {
                ((RecentCallLogDao) this.__db).assign(name, value);
                return;
            }
        }
        // A name in the second map of the scope where the write lands is ignored without error.
        if (((Map) this.__preparedStmtOfUpdateCallDetails).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) this.__preparedStmtOfDeleteByUri).remove(name);
            return;
        }
        ((Map) this.__preparedStmtOfDeleteByUri).put(name, value);
    }

    */
    /**
     * Checks local values and then each parent. The second map is not consulted.
     */
    /*
    public final boolean has(String name) {
        if (((Map) this.__preparedStmtOfDeleteByUri).containsKey(name)) {
            return true;
        }
        RecentCallLogDao parent = (RecentCallLogDao) this.__db;
        if (parent != null) {
            return parent.has(name);
        }
        return false;
    }
    */
}
