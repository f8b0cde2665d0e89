package c8;

/** Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy (not served here): a its deferred native component; compile-only, never made at run time. */
public abstract class b_2 implements a_2 {
    public deferred.DeferredInstance a;
}
