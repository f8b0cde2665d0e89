package checks;

/** Stand-in for dagger's Preconditions as Google Mobile Ads bundles it (not served here): requireSet = checkBuilderRequirement. */
public final class Requirements {
    private Requirements() {
    }

    public static void requireSet(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
