package ads.core;

/** Stand-in for Google Mobile Ads' ExoPlayer copy of NetworkTypeObserver (not served here): d(type, observer) records the network type. */
public class nn0 {
    public int networkType;

    public static void d(int networkType, nn0 observer) {
        synchronized (observer) {
            observer.networkType = networkType;
        }
    }
}
