package functional;

import android.database.Cursor;

/** Stand-in for datatransport's small SQLiteEventStore lambdas (Firebase, not served here); kind 9: whether the cursor has a row. */
public final class IndexedFunction implements persistence.StoreFunction {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
