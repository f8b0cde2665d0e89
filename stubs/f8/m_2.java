package f8;

/** Stand-in for Crashlytics' BreadcrumbHandler; compile-only, never made at run time. */
public interface m_2 {
}
