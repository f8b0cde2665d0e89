package app.click.handlers;

/** Stand-in for a library class R8 merged by kind, one kind Crashlytics' CrashlyticsOriginAnalyticsEventLogger; compile-only, never made at run time. */
public class h_2 {
    public h_2(int kind, Object target) {
    }
}
