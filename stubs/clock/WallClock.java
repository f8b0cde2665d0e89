package clock;

/** Stand-in for datatransport's time.Clock (Firebase, not served here); currentTime = getTime. */
public interface WallClock {
    long currentTime();
}
