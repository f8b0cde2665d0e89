package s0;

/** Stand-in for datatransport's critical-section lambdas (Firebase, not served here): kind 2 cleans up old events, kind 5 schedules pending ones; the store is empty here. */
public final class b_2 implements guard.GuardedWork {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object enqueueEvent() {
        return kind == 2 ? 0 : null;
    }
}
