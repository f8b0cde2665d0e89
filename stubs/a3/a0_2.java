package a3;

/** Stand-in for Glide's ModelLoaderFactory (merged into crash.analytics.AdapterWrapper): m builds the loader; compile-only, never made at run time. */
public interface a0_2 {
    z_2 m(e0_2 factory);
}
