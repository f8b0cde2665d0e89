package camera;

import barcode.BarcodeResult;

/** Stand-in for zxing-android-embedded's BarcodeResult (not served here): previewFrame = sourceData, barcodeResult = mResult. */
public class ScanResult {
    public PreviewFrame previewFrame;
    public BarcodeResult barcodeResult;
}
