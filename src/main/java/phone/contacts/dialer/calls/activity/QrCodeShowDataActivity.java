/*
 * Shows a stored contact as a QR code holding its vCard 3.0 text, next to its picture or initial
 * and its name. onCreate looks the contact up by the id passed in the intent, builds the vCard
 * from its name, company, numbers and emails, and encodes it with ZXing into a bitmap kept in
 * qrBitmap. When a permission request with code 101 is answered and every permission was granted,
 * that bitmap is written as a PNG to the public Downloads folder. Share, download and back taps go
 * to listener classes given this activity and an integer code, and the screen closes on resume
 * when the app is not the default dialer.
 */
package phone.contacts.dialer.calls.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ui.actions.QrActionClickListener;

import app.broadcast.ClearClickListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.common.BitMatrix;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public class QrCodeShowDataActivity extends BaseActvitiy {

    public static final int DEFAULT_INT = 0;
    /** Side of the QR bitmap in pixels: the matrix is drawn one pixel per cell. */
    public static final int QR_SIZE = 512;
    public ImageView qrImage, backButton, shareButton, downloadButton;
    public TextView userNameText, firstCharText;
    public RoundedImageView profileImage;
    /**
     * Stays 0 when the intent lacks CONTACT_ID_SEND_TO_QR_SCREEN.
     */
    public int contactId = DEFAULT_INT;
    /**
     * Set in onCreate; null when no contact was found or encoding failed, in which case the
     * permission callback skips saving.
     */
    public Bitmap qrBitmap;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_code_show_data);
        // Colours the status bar to match the profile background.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.profile_layOut_bg));
        overridePendingTransition(0, 0);

        qrImage = findViewById(R.id.QR_Image);
        userNameText = findViewById(R.id.username);
        firstCharText = findViewById(R.id.text_first_char);
        profileImage = findViewById(R.id.profile);
        backButton = findViewById(R.id.back_btn);
        shareButton = findViewById(R.id.qr_share_btn);
        downloadButton = findViewById(R.id.qr_download_btn);

        Intent intent = getIntent();
        contactId = intent.getIntExtra("CONTACT_ID_SEND_TO_QR_SCREEN", DEFAULT_INT);

        Databasehelper databasehelper = Databasehelper.getInstance(this);

        Contact contact = databasehelper.categoryDao().getContactById(contactId);

        if (contact != null) {
            // Any non-null picture path, even an empty one, goes to Glide, which shows the
            // placeholder while loading and on failure; the initial is cleared.
            if (contact.getProfileImage() != null) {
                firstCharText.setText("");

                Glide.with(this).load(contact.getProfileImage())
                        .placeholder(R.drawable.unsavenumberprofile)
                        .error(R.drawable.unsavenumberprofile)
                        .into(profileImage);
            } else {

                profileImage.setImageDrawable(null);
                // Without a picture, the avatar shows the contact's own colour behind a single
                // letter.
                profileImage.setBackgroundTintList(ColorStateList.valueOf(contact.getBgColor()));
                // Shows the first letter of the upper-cased name, or "#" when the name is null or empty.
                firstCharText.setText(contact.getName() != null && !contact.getName().isEmpty() ? contact.getName().toUpperCase().substring(0, 1) : "#");
            }

            // Copying into a HashSet drops numbers that ContactNumber's equality treats as
            // duplicates, and the TEL lines then follow hash order, not stored order.
            Set<ContactNumber> phoneNumbers = new HashSet<>(contact.getNumber());
            StringBuilder vCardData = new StringBuilder();
            vCardData.append("BEGIN:VCARD\n");
            vCardData.append("VERSION:3.0\n");
            // FN and N both carry the full name as one string, without splitting it into name
            // parts.
            vCardData.append("FN:").append(contact.getName()).append("\n");
            vCardData.append("N:").append(contact.getName()).append("\n");

            // ORG is written only when the company is non-empty.
            if (contact.getCompanyName() != null && !contact.getCompanyName().isEmpty()) {
                vCardData.append("ORG:").append(contact.getCompanyName()).append("\n");
            }

            // Each number becomes one TEL line with its label as the type; for example, label
            // Mobile and number 5550100 give TEL;TYPE=Mobile:5550100.
            for (ContactNumber number : phoneNumbers) {
                vCardData.append("TEL;TYPE=").append(number.getLabel())
                        .append(":").append(number.getUserNumber()).append("\n");
            }

            // Emails follow the same pattern as EMAIL lines.
            for (ContactNumber number : contact.getEmail()) {
                vCardData.append("EMAIL;TYPE=").append(number.getLabel())
                        .append(":").append(number.getUserNumber()).append("\n");
            }

            vCardData.append("END:VCARD");

            Bitmap bitmap = null;

            try {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                // The UTF-8 hint keeps names outside Latin-1 intact, since ZXing's QR writer
                // otherwise encodes as ISO-8859-1.
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                // ZXing scales the code up to at least the requested 512 by 512, quiet margin
                // included, so width and height are read back from the matrix.
                BitMatrix matrix = new QRCodeWriter().encode(vCardData.toString(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);

                int width = matrix.getWidth();
                int height = matrix.getHeight();

                // RGB_565 holds no alpha, which is enough for two opaque colours and uses half the
                // memory of ARGB_8888.
                Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                int bgColor = Color.parseColor("#F4F4F4");
                int qrFgColor = Color.BLACK;

                qrCodeBitmap.eraseColor(bgColor);

                // Every cell is written: set cells become black and clear cells the light
                // background.
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        qrCodeBitmap.setPixel(x, y, matrix.get(x, y) ? qrFgColor : bgColor);
                    }
                }
                bitmap = qrCodeBitmap;

            } catch (Exception e) {
                // Any encoding error is only logged; bitmap stays null, so the image view is left
                // empty.
                e.printStackTrace();
            }


            qrBitmap = bitmap;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) qrImage.getLayoutParams();
            // Converts -15 dp to pixels for the current density (for example, -30 px at density
            // 2). Used as a negative margin on all four sides, it lets the image extend 15 dp past
            // its container's edges.
            int marginTopBottomLeftRight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -15,
                    qrImage.getContext().getResources().getDisplayMetrics()
            );

            layoutParams.setMargins(
                    marginTopBottomLeftRight,
                    marginTopBottomLeftRight,
                    marginTopBottomLeftRight,
                    marginTopBottomLeftRight
            );

            qrImage.setLayoutParams(layoutParams);
            qrImage.setImageBitmap(qrBitmap);
            userNameText.setText(contact.getName());

        }

        // Share and back share one listener class, told apart by codes 0 and 1; download uses a
        // separate class with code 7.
        shareButton.setOnClickListener(new QrActionClickListener(this, DEFAULT_INT));
        downloadButton.setOnClickListener(new ClearClickListener(7,this));
        backButton.setOnClickListener(new QrActionClickListener(this, 1));


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled here.
        if (requestCode == 101) {
            boolean allGranted = true;

            // An empty result array, which Android delivers when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {
                    // Permission granted, proceed with your action
                    if (qrBitmap != null) {
                        saveQrToDownloads(qrBitmap);
                    }
                } else {
                    // Show permission dialog if any are denied
                    showPermissionDialog();
                }
            } else {
                // Show permission dialog if permissions are denied
                showPermissionDialog();
            }
        }
    }


    /**
     * Names the file from the current time in milliseconds, so successive saves do not overwrite
     * each other, and writes it straight to the public Downloads directory by path. PNG is
     * lossless, so the quality value 100 has no effect. Any IOException while opening or writing
     * the file is logged and reported with a short toast.
     */
    public final void saveQrToDownloads(Bitmap bitmap) {
        // Create a filename
        String filename = "qr_code_" + System.currentTimeMillis() + ".png";

        // Get the Downloads folder
        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Create the file
        File imageFile = new File(downloadsFolder, filename);

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // Compress the bitmap to PNG format with maximum quality (100%)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // Flush the output stream to ensure all data is written
            fos.flush();

            // Show a success message
            Toast.makeText(this, getString(R.string.Qr_download_successfully), Toast.LENGTH_LONG).show();

            // Scan the file to make it visible in the file manager
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            // Show an error message
            Toast.makeText(this, "Failed to save QR Code", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every return to the foreground; the screen closes without an animation.
        if (!isDefaultDialer()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

}
