package l4;

/** Stand-in for Google Mobile Ads' IVideoController binder (not served here); a type only. */
public interface x1_2 {
}
