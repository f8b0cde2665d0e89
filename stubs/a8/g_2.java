package a8;

import java.util.concurrent.ScheduledFuture;

/** Stand-in for Firebase concurrent's DelegatingScheduledFuture.Resolver (not served here); b = addCompleter. */
public interface g_2 {
    ScheduledFuture b(l2.f_2 completer);
}
