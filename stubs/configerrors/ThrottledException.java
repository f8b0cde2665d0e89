package configerrors;

/** Stand-in for FirebaseRemoteConfigFetchThrottledException (not served here). */
public class ThrottledException extends Exception {
    public ThrottledException(String message) {
        super(message);
    }
}
