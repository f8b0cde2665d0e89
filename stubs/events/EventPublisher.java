package events;

/** Stand-in for Firebase's events.Publisher (not served here); a type only. */
public interface EventPublisher {
}
