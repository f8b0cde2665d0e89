package u2;

/** Stand-in for Glide's DataFetcher; compile-only, never made at run time. */
public interface e_2 {
}
