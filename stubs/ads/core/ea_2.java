package ads.core;

/** Stand-in for a Google Mobile Ads internal (ExoPlayer copy) audio-becoming-noisy target (not served here); c(reason) handles it. */
public interface ea_2 {
    void c(int reason);
}
