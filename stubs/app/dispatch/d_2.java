package app.dispatch;

/** Stand-in for datatransport's JobInfoScheduler (Firebase, not served here); a(context, attempt, force) = schedule. Nothing is logged, so nothing is scheduled. */
public class d_2 implements m_2 {
    public final void a(transport.EventContext context, int attempt, boolean force) {
    }
}
