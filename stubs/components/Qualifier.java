package components;

/** Stand-in for Firebase components' Qualified (not served here): a component type. */
public final class Qualifier {
    public final Class<?> type;

    private Qualifier(Class<?> type) {
        this.type = type;
    }

    public static Qualifier of(Class<?> type) {
        return new Qualifier(type);
    }
}
