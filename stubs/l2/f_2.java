package l2;

/** Stand-in for Firebase concurrent's DelegatingScheduledFuture.Completer (not served here); a type only. */
public interface f_2 {
}
