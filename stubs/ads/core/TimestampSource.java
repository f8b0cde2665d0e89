package ads.core;

/** Stand-in for Google Mobile Ads' clock holder: timestamp its time (not served here); compile-only, never made at run time. */
public final class TimestampSource {
    public long timestamp;
}
