package util;

/** Stand-in for Google Mobile Ads' client handle (not served here); compile-only, never made at run time. */
public final class ClientHandle {
}
