package errors;

/** Stand-in for Firebase components' DependencyException (not served here). */
public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
