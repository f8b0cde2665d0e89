package ads.core;

/** Stand-in for a Google Mobile Ads internal task runner (not served here); a type only. */
public abstract class AdTaskRunner {
}
