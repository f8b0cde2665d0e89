package a3;

/** Stand-in for Glide's MultiModelLoaderFactory; compile-only, never made at run time. */
public class e0_2 {
}
