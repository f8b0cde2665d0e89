package concurrent;

/** Stand-in for a Guava-style AbstractFuture (Play services / Firebase, not served here). */
public abstract class AbstractFuture {
    public static final int DEFAULT = 0;
}
