package app.util;

/** Stand-in for Kotlin's Intrinsics.checkNotNullParameter as R8 left it (name first, value second). */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static void checkNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
