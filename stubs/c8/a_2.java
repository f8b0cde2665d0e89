package c8;

/** Stand-in for Crashlytics' CrashlyticsNativeComponent (not served here); a type only. */
public interface a_2 {
}
