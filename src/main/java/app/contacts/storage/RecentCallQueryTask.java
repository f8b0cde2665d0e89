/*
 * Runs a prepared Room query on the recent-call log DAO's database and maps every row into a
 * RecentCallLogModel, returning them as an ArrayList. The DAO, query and kind are fixed by the
 * constructor. call() delegates to queryRecentCalls(), and finalize() releases the query when the
 * task object is collected. Columns are found by name, so the query may list its columns in any
 * order but must return all nine recent-call columns. The cursor is closed in a finally block
 * whether mapping succeeds or throws.
 */
package app.contacts.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import phone.contacts.dialer.calls.model.RecentCallLogModel;

/**
 * Raw Callable: every branch of call() returns the list built by queryRecentCalls(), typed only as
 * Object.
 */
public final class RecentCallQueryTask implements Callable {
  // selects the query variant; all variants map rows the same way
  public final int kind;
  /**
   * The __db field of this DAO supplies the RoomDatabase used by every branch.
   */
  public final RecentCallLogDao holder;
  /**
   * The query keeps its bound arguments between runs and is released only in finalize(), so call()
   * may run it more than once.
   */
  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return queryRecentCalls();
      case 1:
        return queryRecentCalls();
      default:
        return queryRecentCalls();
    }
  }

  @Override
  public final void finalize() {
    // Each branch returns the query to Room's shared pool through release().
    switch (this.kind) {
      case 0:
        this.statement.release();
        return;
      case 1:
        this.statement.release();
        return;
      default:
        this.statement.release();
        return;
    }
  }

  /**
   * Stores the three values for later; nothing runs until call().
   */
  public RecentCallQueryTask(RecentCallLogDao recentCallLogDao, RoomSQLiteQuery query, int i) {
    this.kind = i;
    this.holder = recentCallLogDao;
    this.statement = query;
  }

  /**
   * Returns a new list on each call, never null. An empty result gives an empty list whose
   * capacity came from cursor.getCount().
   */
  public final ArrayList queryRecentCalls() {
    int i = this.kind;
    RoomSQLiteQuery query = this.statement;
    RecentCallLogDao recentCallLogDao = this.holder;
    switch (i) {
      case 0: {
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query((RoomDatabase) recentCallLogDao.__db, query, false, null);
        try {
          // Each lookup throws IllegalArgumentException if the column is missing, before any row
          // is read.
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int callIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallId");
          int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallUri");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallName");
          int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallNumber");
          int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallType");
          int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDate");
          int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDuration");
          int profileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallProfile");
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            // recentCallId is read as a long, so a NULL value arrives as 0.
            long callId = cursor.getLong(callIdIndex);
            String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            // Date and duration are read as text, not as numbers, whatever the column holds.
            String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
            String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
            // Argument order is callId, uri, name, number, type, date, duration, profile. Swapping
            // two string positions would still compile but would put values in the wrong fields.
            RecentCallLogModel recentCallLogModel = new RecentCallLogModel(callId, uri, name, number, type, date, duration, cursor.isNull(profileIndex) ? null : cursor.getString(profileIndex));
            // The row id is not a constructor argument, so it is set afterwards from the id
            // column.
            recentCallLogModel.id = cursor.getLong(idIndex);
            arrayList.add(recentCallLogModel);
          }
          return arrayList;
        } finally {
          cursor.close();
        }
      }
      case 1: {
        // For kind 1, the same nine columns must exist. A failed lookup throws before the list is
        // created, and the finally block still closes the cursor.
        Cursor cursor = DBUtil.query((RoomDatabase) recentCallLogDao.__db, query, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int callIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallId");
          int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallUri");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallName");
          int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallNumber");
          int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallType");
          int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDate");
          int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDuration");
          int profileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallProfile");
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            long callId = cursor.getLong(callIdIndex);
            String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
            String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
            RecentCallLogModel recentCallLogModel = new RecentCallLogModel(callId, uri, name, number, type, date, duration, cursor.isNull(profileIndex) ? null : cursor.getString(profileIndex));
            // The id comes from the id column here too, after the model is built.
            recentCallLogModel.id = cursor.getLong(idIndex);
            arrayList.add(recentCallLogModel);
          }
          return arrayList;
        } finally {
          cursor.close();
        }
      }
      default: {
        // Any kind other than 0 or 1 ends here and gets the same nine-column mapping.
        Cursor cursor = DBUtil.query((RoomDatabase) recentCallLogDao.__db, query, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int callIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallId");
          int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallUri");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallName");
          int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallNumber");
          int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallType");
          int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDate");
          int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDuration");
          int profileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallProfile");
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            long callId = cursor.getLong(callIdIndex);
            String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
            String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
            RecentCallLogModel recentCallLogModel = new RecentCallLogModel(callId, uri, name, number, type, date, duration, cursor.isNull(profileIndex) ? null : cursor.getString(profileIndex));
            // The id is again assigned after construction from the id column.
            recentCallLogModel.id = cursor.getLong(idIndex);
            arrayList.add(recentCallLogModel);
          }
          return arrayList;
        } finally {
          cursor.close();
        }
      }
    }
  }
}
