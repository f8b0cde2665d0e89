package app.ads;

/** A step that waits on an ad and lets the screen go on once the ad is done with. */
public interface Releasable {
    void release();
}
