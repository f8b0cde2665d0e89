package a3;

/** Stand-in for Glide's ModelLoader; compile-only, never made at run time. */
public interface z_2 {
}
