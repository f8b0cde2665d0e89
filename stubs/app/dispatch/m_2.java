package app.dispatch;

/** Stand-in for datatransport's WorkScheduler (Firebase, not served here). */
public interface m_2 {
}
