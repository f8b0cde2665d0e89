package provider;

/** Stand-in for Firebase's inject.Provider (not served here). */
public interface Provider {
    Object get();
}
