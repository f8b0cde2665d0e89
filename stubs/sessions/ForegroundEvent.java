package sessions;

/** Stand-in for a Firebase Performance internal pair of values (not served here). */
public class ForegroundEvent {
    public final Object first;
    public final Object second;

    public ForegroundEvent(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
