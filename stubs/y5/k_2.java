package y5;

/** Stand-in for a library class R8 merged by kind, one kind Crashlytics' BreadcrumbAnalyticsEventReceiver; compile-only, never made at run time. */
public class k_2 implements e8.a_2 {
    public k_2(int kind) {
    }

    @Override
    public void d(f8.m_2 listener) {
    }
}
