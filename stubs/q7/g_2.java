package q7;

/** Stand-in for Firebase's FirebaseApp (not served here): c() = getInstance(), b(type) = get(type); only Remote Config is there. */
public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private final t9.j_2 remoteConfig = new t9.j_2();

    public static g_2 c() {
        return INSTANCE;
    }

    /** The component of that type, or null: only t9.j_2 (Remote Config) is registered. */
    public final Object b(Class<?> type) {
        return type == t9.j_2.class ? remoteConfig : null;
    }
}
