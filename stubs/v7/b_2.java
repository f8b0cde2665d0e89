package v7;

/** Stand-in for the gms measurement OnEventListener; compile-only, never made at run time. */
public interface b_2 {
}
