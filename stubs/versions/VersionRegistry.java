package versions;

/** Stand-in for Firebase's GlobalLibraryVersionRegistrar (not served here): the shared instance; the int is the merged class's kind. */
public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public final int kind;

    public VersionRegistry(int kind) {
        this.kind = kind;
    }
}
