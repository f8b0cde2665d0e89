package callback;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;

/**
 * The photo picked for the contact being edited: it is shown at once and kept as WEBP bytes at
 * quality 60, as an existing photo is when the screen opens. No pick (null) changes nothing.
 */
public final class LauncherCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final NewAddUpdateScreenActivity activity;

    public LauncherCallback(int kind, NewAddUpdateScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            activity.profileImageBytes = activity.loadProfileImageBytes(activity.getContentResolver(), uri, 60);
            activity.profileImage.setImageURI(uri);
            activity.removeImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
