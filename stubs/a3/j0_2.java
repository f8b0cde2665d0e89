package a3;

/** Stand-in for a Glide model loader over its factory; compile-only, never made at run time. */
public class j0_2 implements z_2 {
    public j0_2(Object factory) {
    }
}
