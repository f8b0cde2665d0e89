package sessions;

/** Stand-in for a Firebase Performance internal state holder (not served here): LOGGER, and update(a, b) that records the pair. */
public class AppStartTracker {
    public static final perfutil.TraceLogger LOGGER = new perfutil.TraceLogger();

    public Object first;
    public Object second;

    public final void update(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
