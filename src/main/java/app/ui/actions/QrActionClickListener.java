package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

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
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        if (kind == 1) {
            activity.finish();
            return;
        }
        if (activity.qrBitmap == null) {
            return;
        }
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.qrBitmap,
                "qr_code_" + System.currentTimeMillis(), null);
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
