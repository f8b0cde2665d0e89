package persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for datatransport's recordNextCallTime step (Firebase, not served here): stores when the backend may be called next. */
public final class NextCallTimeUpdate implements StoreFunction {
    public final long nextCallTime;
    public final transport.EventContext context;

    public NextCallTimeUpdate(long nextCallTime, transport.EventContext context) {
        this.nextCallTime = nextCallTime;
        this.context = context;
    }

    @Override
    public Object apply(Object database) {
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextCallTime);
        ((SQLiteDatabase) database).update("transport_contexts", values, "backend_name = ? and priority = ?",
                new String[] {context.backendName, String.valueOf(context.priority)});
        return null;
    }
}
