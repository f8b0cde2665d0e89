package runtime;

/** Stand-in for datatransport's TransportRuntime (Firebase, not served here): getInstance() and its uploader, which has nothing to send. */
public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public final app.dispatch.EventUploader uploader = new app.dispatch.EventUploader(null, null, null, null, null, System::currentTimeMillis);

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }
}
