package adclient;

/** Stand-in for Google Mobile Ads' AdapterResponseParcel (not served here); a type only. */
public final class AdapterResponse {
}
