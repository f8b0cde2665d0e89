package phone.contacts.dialer.calls.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import host.AppHost;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.QrCodeShowDataActivity;

/** A contact shared as a vCard, and as a QR code shared and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    private static final String ANN_CARD = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann\nN:Ann\nTEL;TYPE=Mobile:0123456789\nEND:VCARD";
    private MainActivity main;
    private int ann;

    @Before
    public void phone() throws Exception {
        // FileProvider keeps each authority's roots in a static map: the host gives every test a new
        // data folder, so the roots found in an earlier test must go
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Seed.prepare();
        ann = Seed.contact("Ann", "0123456789");
        Seed.contact("Bob", "0111222333");
        main = Seed.main();
    }

    private ProfileUpdateActivity profile(Intent extras) throws Exception {
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(
                new Intent(main, ProfileUpdateActivity.class).putExtras(extras), 2);
        profile.findViewById(R.id.threedoticon).performClick();
        return profile;
    }

    /** The file a share hands over, read through the uri it grants. */
    private static byte[] shared(Intent chooser, String type) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("phone.contacts.dialer.calls.fileprovider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void contactAndUnsavedNumberAreSharedAsVCards() throws Exception {
        ProfileUpdateActivity saved = profile(new Intent().putExtra("PROFILE_INTENT_ID", ann).putExtra("CHECK_INTENT_FLAG", 0));
        saved.popupWindow.getContentView().findViewById(R.id.sharebtn).performClick();
        assertEquals(ANN_CARD, new String(shared(shadowOf(saved).getNextStartedActivity(), "text/x-vcard")));

        Intent number = new Intent().putExtra("PROFILE_INTENT_NUMBER", "0555666777").putExtra("CHECK_INTENT_FLAG", 1);
        ProfileUpdateActivity unsaved = profile(number);
        unsaved.popupWindow.getContentView().findViewById(R.id.sharebtn).performClick();
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nTEL;TYPE=mobile:0555666777\nEND:VCARD",
                new String(shared(shadowOf(unsaved).getNextStartedActivity(), "text/x-vcard")));

        // The menu's other row copies the number and shares nothing
        unsaved = profile(number);
        unsaved.popupWindow.getContentView().findViewById(R.id.copy_number).performClick();
        for (Intent started; (started = shadowOf(unsaved).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("0555666777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrCodeHoldsTheVCardAndIsSharedAndSavedInDownloads() throws Exception {
        ProfileUpdateActivity saved = profile(new Intent().putExtra("PROFILE_INTENT_ID", ann).putExtra("CHECK_INTENT_FLAG", 0));
        saved.popupWindow.getContentView().findViewById(R.id.qr_code_btn).performClick();
        QrCodeShowDataActivity qr = (QrCodeShowDataActivity) AppHost.start(shadowOf(saved).getNextStartedActivity(), 2);
        assertEquals(ANN_CARD, decode(qr.qrBitmap));

        qr.findViewById(R.id.qr_share_btn).performClick();
        byte[] png = shared(shadowOf(qr).getNextStartedActivity(), "image/png");
        assertEquals(ANN_CARD, decode(BitmapFactory.decodeByteArray(png, 0, png.length)));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs(); // the phone's Downloads folder
        qr.findViewById(R.id.qr_download_btn).performClick();
        File[] pngs = downloads.listFiles((dir, name) -> name.startsWith("qr_code_") && name.endsWith(".png"));
        assertEquals(1, pngs.length);
        assertEquals(ANN_CARD, decode(BitmapFactory.decodeFile(pngs[0].getPath())));

        // A contact that is no longer there: no code, nothing to save
        QrCodeShowDataActivity none = (QrCodeShowDataActivity) AppHost.start(new Intent(main, QrCodeShowDataActivity.class)
                .putExtra("CONTACT_ID_SEND_TO_QR_SCREEN", 999), 1);
        assertNull(none.qrBitmap);
        none.findViewById(R.id.qr_download_btn).performClick();
        none.findViewById(R.id.qr_share_btn).performClick();
        assertEquals(1, downloads.list().length);
        for (Intent started; (started = shadowOf(none).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
    }
}
