package errors;

/** Stand-in for Google Mobile Ads' load error (not served here); compile-only, never made at run time. */
public class LoadError {
}
