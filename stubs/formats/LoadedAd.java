package formats;

/** Stand-in for Google Mobile Ads' loaded ad (not served here); compile-only, never made at run time. */
public class LoadedAd {
}
