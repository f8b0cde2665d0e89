package store;

/** Stand-in for an unidentified library small map (not served here); compile-only, never made at run time. */
public final class SmallMap {
    public SmallMap() {
        throw new UnsupportedOperationException();
    }
}
