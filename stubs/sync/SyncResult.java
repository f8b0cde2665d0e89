package sync;

/** Stand-in for an unidentified library value passed to a continuation (not served here); a type only. */
public class SyncResult {
}
