package ads.core;

/** Stand-in for zxing-android-embedded's RawImageData (not served here): the frame bytes and size. */
public class YuvData {
    public byte[] data;
    public int width;
    public int height;
}
