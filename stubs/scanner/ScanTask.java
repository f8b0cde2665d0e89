package scanner;

/** Stand-in for zxing-android-embedded's CaptureManager$1 barcode callback (not served here): owner = this$0. */
public class ScanTask {
    public Object owner;
}
