package camera;

import android.app.Activity;

/** Stand-in for zxing-android-embedded's CaptureManager (not served here): saveImage = returnBarcodeImagePath, finish = closeAndFinish. */
public class CaptureState {
    public boolean saveImage;
    public Activity activity;

    public void finish() {
    }
}
