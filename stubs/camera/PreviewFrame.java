package camera;

import ads.core.YuvData;

/** Stand-in for zxing-android-embedded's SourceData (not served here): yuvData = data, imageFormat, rotation. */
public class PreviewFrame {
    public YuvData yuvData;
    public int imageFormat;
    public int rotation;
}
