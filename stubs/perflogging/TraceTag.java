package perflogging;

/** Stand-in for Firebase Performance's AndroidLogger as another class holds it (not served here); a type only. */
public final class TraceTag {
}
