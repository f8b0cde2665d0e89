package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

/**
 * Stand-in for datatransport's SQLiteEventStore (Firebase, not served here): the event log's database,
 * also its SynchronizationGuard. Nothing in the app logs through datatransport, so none is made at run time.
 */
public class EventStore implements b4.c_2 {
    public static final encoding.PayloadEncoding ENCODING = new encoding.PayloadEncoding("proto");

    private final SQLiteDatabase database;
    public final clock.WallClock clock;
    /** How long runCriticalSection waits for the database lock. */
    public final long lockTimeoutMs;

    public EventStore(SQLiteDatabase database, clock.WallClock clock, long lockTimeoutMs) {
        this.database = database;
        this.clock = clock;
        this.lockTimeoutMs = lockTimeoutMs;
    }

    public final SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the function in one transaction on the database. */
    public final Object inTransaction(StoreFunction function) {
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs the section in one transaction on the database. */
    @Override
    public final Object runCriticalSection(guard.GuardedWork section) {
        return inTransaction(db -> section.enqueueEvent());
    }

    /** "(id1, id2, ...)" */
    public static String toInClause(Iterable ids) {
        StringBuilder clause = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            clause.append(it.next());
            if (it.hasNext()) clause.append(',');
        }
        return clause.append(')').toString();
    }

    /** Applies the function to the cursor and closes it. */
    public static Object readCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
