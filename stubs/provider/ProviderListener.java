package provider;

/** Stand-in for Firebase's Deferred.DeferredHandler (not served here); dispatchToBoth = handle. */
public interface ProviderListener {
    void dispatchToBoth(Provider provider);
}
