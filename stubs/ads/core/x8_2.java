package ads.core;

/** Stand-in for a Google Mobile Ads internal broadcast-driven component (not served here); d() handles the broadcast. */
public interface x8_2 {
    void d();
}
