package logging;

/** Stand-in for datatransport's Logging (Firebase, not served here); tag = getTag. */
public final class LogTags {
    private LogTags() {
    }

    public static String tag(String name) {
        return "TRuntime." + name;
    }
}
