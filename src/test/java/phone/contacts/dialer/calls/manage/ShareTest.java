/*
 * Checks how a contact leaves the app: Ann's profile and an unsaved number's profile share a vCard
 * file, and Ann's QR screen shows, shares and saves a code. Shared files are read back through the
 * content uri that the share intent carries. QR bitmaps are decoded with ZXing and compared to the
 * expected vCard text. Native graphics mode gives the bitmaps real pixels to decode and real
 * layout positions to compare.
 */
package phone.contacts.dialer.calls.manage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import host.AppHost;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.QrCodeShowDataActivity;

/** A contact shared as a vCard, and as a QR code shared and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    /**
     * Ann's card as shared, with no trailing newline, unlike each card in the export file.
     */
    private static final String ANN = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann\nN:Ann\nTEL;TYPE=Mobile:0123456789\nEND:VCARD";
    private MainActivity main;
    private int ann;

    @Before
    public void phone() throws Exception {
        // FileProvider keeps the first test's data folder in a static map
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it needs setAccessible and is read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Seed.prepare();
        ann = AppHost.contact("Ann", "0123456789");
        main = Seed.main();
    }

    /** A profile (a contact's id or a number) with its menu open. */
    private ProfileUpdateActivity profile(Object who) throws Exception {
        // Flag 0 goes with an Integer id for a saved contact, and 1 with a String number for an
        // unsaved one; any other type fails the cast.
        Intent intent = new Intent(main, ProfileUpdateActivity.class).putExtra("CHECK_INTENT_FLAG", who instanceof Integer ? 0 : 1);
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(who instanceof Integer
                ? intent.putExtra("PROFILE_INTENT_ID", (Integer) who) : intent.putExtra("PROFILE_INTENT_NUMBER", (String) who), 2);
        // The three-dot menu is left open so callers can click its popup items.
        profile.findViewById(R.id.threedoticon).performClick();
        return profile;
    }

    /** The file a share hands over, read through the uri it grants. */
    private static byte[] shared(Activity from, String type) throws Exception {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // The share goes through a chooser; the send intent inside it carries the action, the MIME
        // type and the stream uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's
        assertEquals(Intent.ACTION_SEND + type, send.getAction() + send.getType());
        // Reading through the resolver goes through FileProvider, which is why @Before clears its
        // cache.
        try (InputStream in = from.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            return in.readAllBytes();
        }
    }

    @Test
    public void contactAndUnsavedNumberAreSharedAsVCards() throws Exception {
        ProfileUpdateActivity saved = profile(ann);
        saved.popupWindow.getContentView().findViewById(R.id.sharebtn).performClick();
        assertEquals(ANN, new String(shared(saved, "text/x-vcard")));

        ProfileUpdateActivity unsaved = profile("0555666777");
        unsaved.popupWindow.getContentView().findViewById(R.id.sharebtn).performClick();
        // An unsaved number's card has only VERSION and TEL, typed lowercase mobile, with no FN or
        // N.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nTEL;TYPE=mobile:0555666777\nEND:VCARD",
                new String(shared(unsaved, "text/x-vcard")));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills one ARGB int per pixel, width × height in all, which RGBLuminanceSource
        // takes as is; decode throws if no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrCodeHoldsTheVCardAndIsSharedAndSaved() throws Exception {
        ProfileUpdateActivity saved = profile(ann);
        saved.popupWindow.getContentView().findViewById(R.id.qr_code_btn).performClick();
        QrCodeShowDataActivity qr = (QrCodeShowDataActivity) AppHost.start(shadowOf(saved).getNextStartedActivity(), 2);
        // The on-screen code holds exactly Ann's shared vCard.
        assertEquals(ANN, decode(qr.qrBitmap));
        AppHost.picture(qr, "qr-code");
        // the code sits under the contact's name, not over it
        int[] title = new int[2], code = new int[2];
        qr.userNameText.getLocationInWindow(title);
        qr.qrImage.getLocationInWindow(code);
        // The code's top edge must be at or below the name's bottom edge.
        assertTrue(code[1] >= title[1] + qr.userNameText.getHeight());

        qr.findViewById(R.id.qr_share_btn).performClick();
        byte[] png = shared(qr, "image/png");
        // The shared PNG decodes to the same text as the on-screen code.
        assertEquals(ANN, decode(BitmapFactory.decodeByteArray(png, 0, png.length)));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Created here so the save has a folder to write into.
        downloads.mkdirs(); // the phone's Downloads folder
        qr.findViewById(R.id.qr_download_btn).performClick();
        // Only files named qr_code_ followed by digits and .png count; pngs[0] throws if the save
        // wrote none.
        File[] pngs = downloads.listFiles((dir, name) -> name.matches("qr_code_\\d+\\.png"));
        // The saved file has the same bytes as the shared PNG.
        assertArrayEquals(png, Files.readAllBytes(pngs[0].toPath()));
        assertEquals("QR code saved to Downloads", ShadowToast.getTextOfLatestToast());

        // A contact that is no longer there: no code, nothing to save
        QrCodeShowDataActivity none = (QrCodeShowDataActivity) AppHost.start(new Intent(main,
                QrCodeShowDataActivity.class).putExtra("CONTACT_ID_SEND_TO_QR_SCREEN", 999), 1);
        // Id 999 was never seeded, so no bitmap is made.
        assertNull(none.qrBitmap);
        none.findViewById(R.id.qr_download_btn).performClick();
        // The download tap writes nothing, so the folder still holds only the earlier file.
        assertEquals(1, downloads.list().length);
    }
}
