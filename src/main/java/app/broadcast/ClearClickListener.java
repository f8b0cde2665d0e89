package app.broadcast;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.click.handlers.ClickDispatcher;
import app.dialogs.DialogWindowHelper;
import app.ui.actions.DialogClickListener;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.QrCodeShowDataActivity;

/**
 * Clicks whose kind says what target is: 5 a recents row's call button while rows are being
 * selected (the click is taken so it places no call), 6 the contacts delete button of MainActivity
 * (asks to confirm; the dialog can send the contacts to the recycle bin instead), 7 the QR screen's
 * download button (saves the code, asking for storage access first where needed).
 */
public final class ClearClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClearClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5:
                return;
            case 6: {
                MainActivity activity = (MainActivity) target;
                Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                View view = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, null);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9d);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                }
                TextView yesButton = view.findViewById(R.id.yesbtn);
                TextView noButton = view.findViewById(R.id.nobtn);
                TextView title = view.findViewById(R.id.conformationtitle);
                TextView message = view.findViewById(R.id.conformationtext);
                LinearLayout moveLayout = view.findViewById(R.id.move_recycle_bin_layout);
                ImageView moveIcon = view.findViewById(R.id.move_recycle_bin_layout_icon);
                moveLayout.setVisibility(View.VISIBLE);
                // Each dialog starts with the recycle bin choice off.
                activity.isInitialized = false;
                moveIcon.setImageResource(R.drawable.emptyicon);
                yesButton.setSelected(true);
                noButton.setSelected(true);
                yesButton.setText(R.string.Delete);
                noButton.setText(R.string.Cancel);
                title.setText(R.string.deletetitile);
                message.setText(R.string.recycle_bin_delete_text);
                moveIcon.setOnClickListener(new ClickDispatcher(this, 9, moveIcon));
                yesButton.setOnClickListener(new DialogClickListener(this, dialog, 0));
                noButton.setOnClickListener(new DialogClickListener(this, dialog, 1));
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                return;
            }
            default: {
                QrCodeShowDataActivity activity = (QrCodeShowDataActivity) target;
                // Up to Android 9 writing to Downloads needs the storage permission (request 101,
                // answered in onRequestPermissionsResult).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    return;
                }
                if (activity.qrBitmap != null) {
                    activity.saveQrToDownloads(activity.qrBitmap);
                }
                return;
            }
        }
    }
}
