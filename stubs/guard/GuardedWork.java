package guard;

/** Stand-in for datatransport's SynchronizationGuard.CriticalSection (Firebase, not served here); enqueueEvent = execute. */
public interface GuardedWork {
    Object enqueueEvent();
}
