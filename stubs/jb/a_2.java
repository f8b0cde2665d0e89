package jb;

/** Stand-in for a dagger Provider of the context; compile-only, never made at run time. */
public interface a_2 {
    Object get();
}
