package inject;

/** Stand-in for javax.inject's Provider as Firebase Performance's dagger factory implements it (not served here). */
public interface ValueSource {
    Object get();
}
