package app.dispatch;

import app.dispatch.k_2;

/**
 * The kind selects the a4.f_2 mode. Kind 0 returns a Boolean, and every other kind returns an
 * Iterable.
 */
public final class EventQueryTask implements b4.b_2 {
    public final int kind;
    public final k_2 owner;
    public final u3.i_2 transport;

    public EventQueryTask(k_2 owner, u3.i_2 transport, int i) {
        this.kind = i;
        this.owner = owner;
        this.transport = transport;
    }

    @Override // b4.b_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                a4.k_2 store = (a4.k_2) this.owner.c;
                // The result is unboxed and boxed again, so a null result here throws.
                return Boolean.valueOf(((Boolean) store.d(new a4.f_2(store, this.transport, 0))).booleanValue());
            default:
                a4.k_2 store2 = (a4.k_2) this.owner.c;
                return (Iterable) store2.d(new a4.f_2(store2, this.transport, 1));
        }
    }
}
