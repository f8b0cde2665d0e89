/*
 * Media-scanner callback whose branches both return at once, so the path, the uri and the action
 * code have no effect.
 */
package app.ui.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int action;

    public ScanCompletedListener(int action) {
        this.action = action;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
        switch (action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
