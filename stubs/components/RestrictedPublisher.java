package components;

/** Stand-in for Firebase components' RestrictedComponentContainer.RestrictedPublisher (not served here); compile-only, never made at run time. */
public final class RestrictedPublisher implements events.EventPublisher {
    public RestrictedPublisher(java.util.Set<?> allowed, events.EventPublisher delegate) {
        throw new UnsupportedOperationException();
    }
}
