package ads.core;

/** Stand-in for a Google Mobile Ads internal holder of an optional value (not served here); compile-only, never made at run time. */
public final class OptionalHolder {
    public OptionalHolder(Object value) {
        throw new UnsupportedOperationException();
    }
}
