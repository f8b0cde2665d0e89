package events;

/** Stand-in for datatransport's LogEvent (Firebase, not served here): a type only. */
public class LogEvent {
}
