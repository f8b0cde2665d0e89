package x8;

/** Stand-in for Firebase components' Provider; compile-only, never made at run time. */
public interface c_2 {
    Object get();
}
