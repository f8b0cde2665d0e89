package codecs;

/** Stand-in for an unidentified Firebase Messaging static (not served here), read only. */
public final class CodecState {
    public static Object current;

    private CodecState() {
    }
}
