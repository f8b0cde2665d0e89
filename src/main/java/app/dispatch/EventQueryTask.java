/*
 * Reads from the owner's event store inside one store transaction, using an a4.f_2 query in mode 0
 * or 1. Kind 0 returns the answer as a Boolean; any other kind returns an Iterable.
 */
package app.dispatch;

import transport.EventContext;

public final class EventQueryTask implements guard.GuardedWork {
    public final int kind;
    public final EventUploader owner;
    public final EventContext transport;

    public EventQueryTask(EventUploader owner, EventContext transport, int i) {
        this.kind = i;
        this.owner = owner;
        this.transport = transport;
    }

    @Override // guard.GuardedWork
    public final Object enqueueEvent() {
        switch (this.kind) {
            case 0:
                persistence.EventStore store = (persistence.EventStore) this.owner.eventStore;
                // The Boolean is unboxed and boxed again, so a null result would throw
                // NullPointerException here.
                return Boolean.valueOf(((Boolean) store.inTransaction(new a4.f_2(store, this.transport, 0))).booleanValue());
            default:
                persistence.EventStore store2 = (persistence.EventStore) this.owner.eventStore;
                return (Iterable) store2.inTransaction(new a4.f_2(store2, this.transport, 1));
        }
    }
}
