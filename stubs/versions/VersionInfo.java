package versions;

/** Stand-in for Firebase's platforminfo LibraryVersion (not served here): a library's name and version. */
public final class VersionInfo {
    public final String name;
    public final String version;

    public VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
