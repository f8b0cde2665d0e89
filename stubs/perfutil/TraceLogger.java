package perfutil;

/** Stand-in for Firebase Performance's AndroidLogger (not served here); a type only. */
public final class TraceLogger {
}
