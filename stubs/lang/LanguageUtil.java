package lang;

/** Stand-in for Kotlin's Intrinsics null checks as R8 left them in library code (name first, value second). */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static void checkNotNullParameter(String name, Object value) {
    }

    public static void checkNotNullExpressionValue(String name, Object value) {
    }
}
