package a3;

/** Stand-in for Glide's ByteArrayLoader.Converter (merged into crash.analytics.AdapterWrapper): p converts the bytes, b the data class; compile-only, never made at run time. */
public interface c_2 {
    Object p(byte[] bytes);

    Class b();
}
