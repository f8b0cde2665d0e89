package dynamic;

/** Stand-in for Google Mobile Ads' IObjectWrapper (not served here); compile-only, never made at run time. */
public interface WrappedObject {
}
