/*
 * Implements three unrelated callbacks, whose fields are read differently in each. enqueueEvent
 * raises the attempt count of the given events and sets the transport's next call time. b
 * schedules a callable or runnable on executor u after delayMillis. dispatchToBoth takes a handler
 * from the provider and registers a new kind 3 instance with the handler's deferred instance.
 */
package app.dispatch;

import android.util.Log;

import h8.s0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import transport.EventContext;
import deferred.DeferredInstance;

/**
 * enqueueEvent() ignores kind and assumes the field layout set by the four-argument constructor.
 */
public final class EventUpdateTask implements guard.GuardedWork, a8.g_2, provider.ProviderListener {
    public final int kind;
    public final Object owner;
    public final Object items;
    public final long delayMillis;
    public final Object sink;

    @Override // guard.GuardedWork
    public final Object enqueueEvent() {
        EventUploader eventOwner = (EventUploader) this.owner;
        Iterable iterable = (Iterable) this.items;
        EventContext transport = (EventContext) this.sink;
        long j = this.delayMillis;
        persistence.EventStore store = (persistence.EventStore) eventOwner.eventStore;
        if (iterable.iterator().hasNext()) {
            // The update runs only when there is at least one id, so no statement with an empty id
            // list is built; toInClause turns the ids into the IN list.
            String s = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + persistence.EventStore.toInClause(iterable);
            // The second statement counts events with 16 or more attempts for each transport and
            // goes to y3.b_2 in mode 2 with the update.
            store.inTransaction(new y3.b_2(store, s, "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 2));
        }
        // The next call time is set even when no ids were given. It equals the current time plus
        // delayMillis: at 1000 with a delay of 30000 it becomes 31000.
        store.inTransaction(new persistence.NextCallTimeUpdate(((clock.WallClock) eventOwner.clock).currentTime() + j, transport));
        return null;
    }

    @Override // a8.g_2
    public final ScheduledFuture b(l2.f_2 future) {
        // Kind 1 schedules a Callable; any other kind schedules a Runnable wrapped in a8.c_2 with
        // mode 2. The future is handed to both wrappers.
        switch (this.kind) {
            case 1:
                a8.f_2 executor = (a8.f_2) this.owner;
                Callable callable = (Callable) this.items;
                TimeUnit timeUnit = (TimeUnit) this.sink;
                long j = this.delayMillis;
                return executor.u.schedule(new a8.d_2(executor, callable, future), j, timeUnit);
            default:
                a8.f_2 executor2 = (a8.f_2) this.owner;
                Runnable runnable = (Runnable) this.items;
                TimeUnit timeUnit2 = (TimeUnit) this.sink;
                long j2 = this.delayMillis;
                return executor2.u.schedule(new a8.c_2(executor2, runnable, future, 2), j2, timeUnit2);
        }
    }

    @Override // provider.ProviderListener
    public final void dispatchToBoth(provider.Provider provider) {
        String str = (String) this.owner;
        String str2 = (String) this.items;
        long j = this.delayMillis;
        s0_2 data = (s0_2) this.sink;
        c8.b_2 handler = (c8.b_2) ((c8.a_2) provider.get());
        Log.isLoggable("FirebaseCrashlytics", 2);
        ((DeferredInstance) handler.a).whenAvailable(new EventUpdateTask(str, str2, j, data, 3));
    }

    /**
     * Sets kind 0, the layout enqueueEvent expects: owner, event ids, transport and delay.
     */
    public EventUpdateTask(EventUploader owner, Iterable items, EventContext transport, long delayMillis) {
        this.kind = 0;
        this.owner = owner;
        this.items = items;
        this.sink = transport;
        this.delayMillis = delayMillis;
    }

    /**
     * The general constructor; what each field holds depends on which callback will read it.
     */
    public EventUpdateTask(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.items = obj2;
        this.delayMillis = j;
        this.sink = obj3;
    }
}
