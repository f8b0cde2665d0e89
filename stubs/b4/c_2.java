package b4;

/** Stand-in for datatransport's SynchronizationGuard (Firebase, not served here); the event store is one. */
public interface c_2 {
    Object runCriticalSection(guard.GuardedWork section);
}
