package x8;

/** Stand-in for Firebase components' Deferred.DeferredHandler: f the provider is there; compile-only, never made at run time. */
public interface a_2 {
    void f(c_2 provider);
}
