package x8;

/** Stand-in for Firebase components' Deferred; compile-only, never made at run time. */
public interface b_2 {
}
