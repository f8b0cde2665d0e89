package ads.runtime;

/** Stand-in for Google Mobile Ads' internal runtime singleton (not served here): its services' current value; compile-only, never made at run time. */
public abstract class AdRuntime {
    public static AdRuntime INSTANCE;

    public Services services;

    /** Its services: current() the ones in force. */
    public interface Services {
        Object current();
    }
}
