package e8;

/** Stand-in for Crashlytics' BreadcrumbSource: d registers a handler; compile-only, never made at run time. */
public interface a_2 {
    void d(f8.m_2 listener);
}
