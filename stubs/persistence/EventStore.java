package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

/**
 * Stand-in for datatransport's SQLiteEventStore (Firebase, not served here): the event log's database.
 * Nothing in the app logs through datatransport, so none is made at run time.
 */
public class EventStore {
    public static final encoding.PayloadEncoding ENCODING = new encoding.PayloadEncoding("proto");

    private final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database) {
        this.database = database;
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
