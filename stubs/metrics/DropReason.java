package metrics;

/** Stand-in for datatransport's LogEventDropped.Reason (Firebase, not served here), the one value the code uses; number = getNumber. */
public final class DropReason {
    public static final DropReason INVALID_PAYLOD = new DropReason(5);

    public final int number;

    private DropReason(int number) {
        this.number = number;
    }
}
