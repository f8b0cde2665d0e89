package h8;

/** Stand-in for Crashlytics' StaticSessionData (not served here); a type only. */
public abstract class s0_2 {
}
