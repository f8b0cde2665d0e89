package app.ads;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ad plugin's base screen: every screen of the app is one (through BaseActvitiy), so the plugin's
 * ad steps can run over any of them. While a full-screen ad loads, loadingDialog covers the screen.
 */
public abstract class ItemCallback extends AppCompatActivity {

    public static Dialog loadingDialog;

    private static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** An ad the screen waited on did not come: the loading cover goes. */
    public static void onAdFailed() {
        dismissLoading();
    }

    /** The ad step over this screen is done: the loading cover goes and the screen is usable again. */
    public static void proceed(ItemCallback activity) {
        dismissLoading();
    }
}
