/*
 * Handles the QR screen's buttons by their kind. Kind 1 closes the activity. Any other kind writes
 * the activity's qrBitmap to a PNG in the cache directory and hands a content uri for it to the
 * system share chooser.
 */
package app.ui.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import phone.contacts.dialer.calls.activity.QrCodeShowDataActivity;

/** The QR screen's buttons: 0 shares the code as an image, 1 goes back. */
public final class QrActionClickListener implements View.OnClickListener {

    public final QrCodeShowDataActivity activity;
    public final int kind;

    public QrActionClickListener(QrCodeShowDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.finish();
            return;
        }
        // With no bitmap there is nothing to share, so the click does nothing.
        if (activity.qrBitmap == null) {
            return;
        }
        // The code goes out as a PNG in the cache, through the same FileProvider as the shared vCard
        File file = new File(activity.getCacheDir(), "qr_code.png");
        // The stream is closed before the uri is handed out. If the write fails, the share is
        // dropped so a partial file is never sent.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            activity.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content uri without any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser with the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
