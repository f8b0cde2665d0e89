package y0;

/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (not served here), one class as the code uses it. */
public class x_2 {
    public long minimumFetchIntervalInSeconds = 43200L;

    /** A builder. */
    public x_2() {
    }

    /** The settings the builder holds. */
    public x_2(x_2 builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /** setMinimumFetchIntervalInSeconds */
    public final x_2 a(long seconds) {
        this.minimumFetchIntervalInSeconds = seconds;
        return this;
    }
}
