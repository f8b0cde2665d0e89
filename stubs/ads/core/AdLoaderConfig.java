package ads.core;

/** Stand-in for a Google Mobile Ads internal loader configuration (not served here); a type only. */
public abstract class AdLoaderConfig {
}
