/*
 * Handles long presses on dial pad keys by kind, casting target to RecentsFragment for kinds 0 to
 * 2 and to CallScreenActivity for any other kind, so a kind paired with the wrong target throws
 * ClassCastException. Every branch returns true, consuming the press.
 */
package app.dialer.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telecom.PhoneAccount;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import phone.contacts.dialer.calls.activity.CallScreenActivity;

/**
 * Long presses on dial pads: 0 on the recents pad's 0 key (types "+"), 1 on its 1 key (calls
 * voicemail), 2 on its delete key (clears the number), 3 on the in-call pad's
 * 0 key (types "+").
 */
public final class DigitLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public DigitLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * getSelectionStart gives -1 when the field has no cursor, so Math.max makes the text go at
     * the start; with "123" and the cursor after "12", the result is "12+3".
     */
    private static void insertAtCursor(EditText editText, String text) {
        int cursor = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(cursor, text);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                RecentsFragment fragment = (RecentsFragment) target;
                fragment.pressNumberButton(fragment.number0Layout, "+");
                return true;
            }
            case 1: {
                RecentsFragment fragment = (RecentsFragment) target;
                Context context = fragment.requireContext();
                // Without CALL_PHONE the voicemail call is silently skipped, yet the press is
                // still consumed.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE))
                            .placeCall(Uri.fromParts(PhoneAccount.SCHEME_VOICEMAIL, "", null), null);
                }
                return true;
            }
            case 2: {
                RecentsFragment fragment = (RecentsFragment) target;
                // The search is rerun with an empty query so the result list matches the cleared
                // number.
                fragment.editText.setText("");
                fragment.numberRemoveButton.setVisibility(View.INVISIBLE);
                fragment.searchContacts("");
                return true;
            }
            // Any kind above 2 lands here.
            default:
                insertAtCursor(((CallScreenActivity) target).numberEditText, "+");
                return true;
        }
    }
}
