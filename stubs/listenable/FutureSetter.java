package listenable;

/** Stand-in for a Guava-style SettableFuture callback (Play services / Firebase, not served here): its future. */
public class FutureSetter {
    public Object future;

    public void setException(Throwable throwable) {
    }
}
