package app.perf;

/** Stand-in for Firebase Performance's PerfSession (not served here): a session id. */
public class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
