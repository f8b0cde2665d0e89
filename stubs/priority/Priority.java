package priority;

/** Stand-in for datatransport's Priority (Firebase, not served here). */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
