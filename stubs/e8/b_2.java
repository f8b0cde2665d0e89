package e8;

/** Stand-in for Crashlytics' DisabledBreadcrumbSource; compile-only, never made at run time. */
public class b_2 implements a_2 {
    @Override
    public void d(f8.m_2 listener) {
    }
}
