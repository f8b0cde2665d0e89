package scope;

/** Stand-in for Google Mobile Ads' bundled dagger Provider (not served here); a type only. */
public interface ProviderRef {
}
