/*
 * Holds a count, a target and a payload, and runs one of three kinds of deferred work on them.
 * enqueueEvent sets an event's next call time to the uploader's clock reading plus count, inside
 * the event store's transaction. apply runs on an open SQLiteDatabase and adds count dropped
 * events for a log source and drop reason. then hands a finished task to a FetchHandler together
 * with count and a map. Each method casts target and payload to its own types, so only the method
 * that matches the constructor arguments may be called.
 */
package app.dispatch;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clock.WallClock;
import encoding.PayloadEncoding;
import fetch.FetchHandler;
import functional.IndexedFunction;
import guard.GuardedWork;
import metrics.DropReason;
import persistence.EventStore;
import persistence.NextCallTimeUpdate;
import persistence.StoreFunction;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import transport.EventContext;

import java.util.HashMap;
import java.util.Map;

/**
 * count means a delay in enqueueEvent, a dropped-event total in apply, and the first argument to
 * fetchIfNeeded in then; which constructor is used decides what target and payload are.
 */
public final class DroppedEventTask implements GuardedWork, StoreFunction, Continuation {
    public final Object target;
    public final Object payload;
    public final long count;

    public DroppedEventTask(long count, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.count = count;
    }

    @Override
    public final Object enqueueEvent() {
        EventUploader target = (EventUploader) this.target;
        EventContext logEvent = (EventContext) this.payload;
        // The next call time is the current reading plus the delay: a clock at 10,000 with a count
        // of 30,000 gives 40,000.
        long nextCallTime = ((WallClock) target.clock).currentTime() + this.count;
        EventStore eventStore = (EventStore) target.eventStore;
        // getClass() throws NullPointerException if the store is null, before any transaction is
        // opened.
        eventStore.getClass();
        eventStore.inTransaction(new NextCallTimeUpdate(nextCallTime, logEvent));
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        String logSourceName = (String) this.target;
        DropReason reason = (DropReason) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        PayloadEncoding encoding = EventStore.ENCODING;
        // The query returns a row only when a row already exists for this source and reason; the
        // reason is matched by its number, passed as a string bind argument.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSourceName, Integer.toString(reason.number)});
        // readCursor reduces the cursor to a Boolean through IndexedFunction(9), and that Boolean
        // picks insert or update below.
        boolean booleanValue = ((Boolean) EventStore.readCursor(rawQuery, new IndexedFunction(9))).booleanValue();
        long droppedCount = this.count;
        int reasonNumber = reason.number;
        // Inserts a new row for this source and reason, or adds to the existing count.
        if (!booleanValue) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSourceName);
            contentValues.put("reason", Integer.valueOf(reasonNumber));
            contentValues.put("events_dropped_count", Long.valueOf(droppedCount));
            sQLiteDatabase.insert("log_event_dropped", null, contentValues);
        } else {
            // Existing totals accumulate: a row holding 5 that receives a count of 3 ends at 8.
            sQLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + droppedCount + " WHERE log_source = ? AND reason = ?", new String[]{logSourceName, Integer.toString(reasonNumber)});
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        int[] backoffSteps = FetchHandler.BACKOFF_STEPS;
        // The completed task and the payload map go to fetchIfNeeded, with count as its first
        // argument.
        return ((FetchHandler) this.target).fetchIfNeeded(this.count, task, (Map) this.payload);
    }

    /**
     * This constructor fixes the target as a FetchHandler and the payload as a HashMap, which is
     * what then needs.
     */
    public DroppedEventTask(FetchHandler target, long count, HashMap payload) {
        this.target = target;
        this.count = count;
        this.payload = payload;
    }
}
