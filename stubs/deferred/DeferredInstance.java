package deferred;

/** Stand-in for Firebase's inject.Deferred (not served here). */
public interface DeferredInstance {
    void whenAvailable(provider.ProviderListener handler);
}
