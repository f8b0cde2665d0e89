/*
 * Handles the profile screen's buttons and its overflow popup by mode. Mode 1 toggles the
 * favourite via updateStarred, the favourite table and the contact table. Mode 2 builds the popup
 * and wires its entries to modes 7, 8 and 9 here and to modes 4 and 5 of ProfileActionListener2,
 * or to ShareContactClickListener for a bare number. Modes 4 and 5 open the edit and history
 * screens, mode 6 confirms deleting call-log entries, and mode 7 confirms deleting the contact.
 * State is shared through ProfileUpdateActivity fields such as contactId, contact, mode and
 * popupWindow.
 */
package app.ui.actions;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.click.handlers.ClickDispatcher;
import app.contacts.storage.ContactDao;
import app.contacts.storage.PreferenceDao;
import app.contacts.ui.ActionClickListener2;
import app.dialogs.DialogWindowHelper;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.QrCodeShowDataActivity;
import phone.contacts.dialer.calls.activity.RingtoneActivity;
import phone.contacts.dialer.calls.activity.ShowHistoryActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.Favdata;

public final class ProfileMenuListener implements View.OnClickListener {

    public final int mode;
    public final ProfileUpdateActivity activity;

    public ProfileMenuListener(ProfileUpdateActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                // Only reports that no email exists, without looking at the contact.
                Toast.makeText(activity, activity.getString(R.string.emailNotFound), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:{

                // Nothing is toggled or written when the activity has no contact loaded.
                if (activity.contact != null) {
                    String string;
                    PreferenceDao favDataDao;
                    Favdata favdata;

                    // isFavorite is flipped first, so repeated taps alternate. The text written to
                    // both tables, true or false, is the new state.
                    if (activity.isFavorite) {
                        activity.isFavorite = false;
                        string = "false";
                        activity.contact.setFav(string);
                        // updateStarred gets 0 to unstar and 1 to star, with contactId passed as
                        // text.
                        ProfileUpdateActivity.updateStarred(0, activity, String.valueOf(activity.contactId));
                        activity.favImageView.setImageResource(R.drawable.newunfavstar);

                        favDataDao = Databasehelper.getInstance(activity).favDataDao();
                        favdata = new Favdata(activity.contactId, string);
                    } else {
                        activity.isFavorite = true;
                        string = "true";
                        activity.contact.setFav(string);
                        ProfileUpdateActivity.updateStarred(1, activity, String.valueOf(activity.contactId));
                        activity.favImageView.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.newfavstar));

                        favDataDao = Databasehelper.getInstance(activity).favDataDao();
                        favdata = new Favdata(activity.contactId, string);
                    }

                    // store the favourite row in one transaction
                    RoomDatabase favDatabase = favDataDao.database;
                    // These Room writes run synchronously inside onClick. assertNotMainThread
                    // throws IllegalStateException on the main thread unless the database allows
                    // main-thread queries.
                    favDatabase.assertNotMainThread();
                    // The insert goes straight through the DAO's insertion adapter inside a
                    // transaction. setTransactionSuccessful is reached only if insert returns, and
                    // endTransaction in finally rolls back otherwise.
                    favDatabase.beginTransaction();
                    try {
                        favDataDao.insertionAdapter.insert(favdata);
                        favDatabase.setTransactionSuccessful();
                    } finally {
                        favDatabase.endTransaction();
                    }

                    // update the favourite flag of the contact row
                    ContactDao contactDao = Databasehelper.getInstance(activity).categoryDao();
                    int contactId = activity.contactId;
                    ((RoomDatabase) contactDao.database).assertNotMainThread();
                    // The shared prepared statement is acquired once and released in the outer
                    // finally so later callers can reuse it. Parameter 1 is the favourite text and
                    // parameter 2 the contact id.
                    SupportSQLiteStatement statement = ((SharedSQLiteStatement) contactDao.updateFavStatement).acquire();
                    statement.bindString(1, string);
                    statement.bindLong(2, contactId);
                    try {
                        ((RoomDatabase) contactDao.database).beginTransaction();
                        try {
                            // The count of affected rows is not checked, so a missing contact row
                            // leaves no trace.
                            statement.executeUpdateDelete();
                            ((RoomDatabase) contactDao.database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) contactDao.database).endTransaction();
                        }
                    } finally {
                        ((SharedSQLiteStatement) contactDao.updateFavStatement).release(statement);
                    }
                }
                break;
            }
            case 2:{
                // Activity mode 0 gets the full contact menu. Any other mode gets a reduced menu
                // for a bare number taken from the PROFILE_INTENT_NUMBER extra.
                if (activity.mode == 0) {
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflatedView = layoutInflater.inflate(R.layout.showpopupbox, null);
                    TextView deleteBtn = inflatedView.findViewById(R.id.deletebtn);
                    TextView shareContactsBtn = inflatedView.findViewById(R.id.sharebtn);
                    TextView viewQrCode = inflatedView.findViewById(R.id.qr_code_btn);
                    TextView setRingtone = inflatedView.findViewById(R.id.set_ringtone_btn);
                    TextView blockBtn = inflatedView.findViewById(R.id.blockbtn);

                    deleteBtn.setSelected(true);
                    shareContactsBtn.setSelected(true);
                    viewQrCode.setSelected(true);
                    setRingtone.setSelected(true);
                    blockBtn.setSelected(true);
                    // The block label follows the same rule as the block dialog of
                    // ProfileActionListener2: an empty blockedNumbers list means adding to the
                    // blocklist.
                    blockBtn.setText(activity.getString(activity.blockedNumbers.isEmpty() ? R.string.Add_to_blocklist : R.string.Remove_to_blocklist));
                    // The contact is read again from the database by contactId, and that row, not
                    // activity.contact, is what the share and block entries use.
                    Contact contact = Databasehelper.getInstance(activity).categoryDao().getContactById(activity.contactId);

                    // Popup entries reuse this class and ProfileActionListener2 with other modes,
                    // so any renumbering must match the switch each one targets.
                    deleteBtn.setOnClickListener(new ProfileMenuListener(activity, 7));
                    shareContactsBtn.setOnClickListener(new ProfileActionListener2(activity, contact, 4));
                    viewQrCode.setOnClickListener(new ProfileMenuListener(activity, 8));
                    setRingtone.setOnClickListener(new ProfileMenuListener(activity, 9));
                    blockBtn.setOnClickListener(new ProfileActionListener2(activity, contact, 5));
                    // width and height are the x and y offsets passed to showAtLocation, not the
                    // popup size. The size comes from popWidth and the second size argument of the
                    // constructor.
                    int width = (int) activity.getResources().getDimensionPixelSize(R.dimen._33sdp);
                    int height = (int) activity.getResources().getDimensionPixelSize(R.dimen._50sdp);
                    int popWidth = (int) activity.getResources().getDimensionPixelSize(R.dimen._150sdp);
                    int popHeight = (int) activity.getResources().getDimensionPixelSize(R.dimen._147sdp);
                    // Kept on the activity so entries opened from it can dismiss it. Each tap on
                    // the menu button replaces the previous reference.
                    activity.popupWindow = new PopupWindow((View) inflatedView, popWidth, -2);
                    activity.popupWindow.setFocusable(true);
                    activity.popupWindow.setElevation(5.0f);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Placed with gravity 53 and the offsets above, relative to the window that
                    // view belongs to.
                    activity.popupWindow.showAtLocation(view, 53, width, height);
                    // dimBackground receives the popup only after it is showing.
                    activity.dimBackground(activity.popupWindow);
                } else {
                    // The same number goes to both entries of the reduced menu. It is null when
                    // the extra is absent.
                    String stringExtra = activity.getIntent().getStringExtra("PROFILE_INTENT_NUMBER");

                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflatedView = layoutInflater.inflate(R.layout.showpopupboxfor_recent, null);
                    TextView deleteBtn = inflatedView.findViewById(R.id.deletebtn);
                    // The reduced layout still contains a delete button, and it is hidden here.
                    deleteBtn.setVisibility(View.GONE);
                    TextView shareContactsBtn = inflatedView.findViewById(R.id.sharebtn);
                    TextView copyNumber = inflatedView.findViewById(R.id.copy_number);

                    shareContactsBtn.setOnClickListener(new ShareContactClickListener(activity, stringExtra, 0));
                    copyNumber.setOnClickListener(new ShareContactClickListener(activity, stringExtra, 1));

                    int width = (int) activity.getResources().getDimensionPixelSize(R.dimen._33sdp);
                    int height = (int) activity.getResources().getDimensionPixelSize(R.dimen._50sdp);
                    int popWidth = (int) activity.getResources().getDimensionPixelSize(R.dimen._150sdp);
                    int popHeight = (int) activity.getResources().getDimensionPixelSize(R.dimen._80sdp);
                    // Unlike the contact menu, this popup gets the fixed _80sdp height instead of
                    // wrapping its content.
                    activity.popupWindow = new PopupWindow((View) inflatedView, popWidth, popHeight);
                    activity.popupWindow.setFocusable(true);
                    activity.popupWindow.setElevation(5.0f);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    activity.popupWindow.showAtLocation(view, 53, width, height);
                    activity.dimBackground(activity.popupWindow);
                }
                break;
            }
            case 3:{
                activity.finish();
                break;
            }
            case 4:{
                // Both contact permissions are required. If either is missing, the click does
                // nothing and no permission request is shown.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity, NewAddUpdateScreenActivity.class);
                    intent.putExtra("CHECK_INTENT", true);
                    intent.putExtra("UPDATE_ID_INTENT", activity.contactId);
                    intent.putExtra("FIRST_NAME_INTENT", activity.firstName);
                    // The editor opens only for a loaded contact with at least one number, and its
                    // result comes back under request code 555.
                    if (activity.contact != null && activity.contact.getNumber() != null && activity.contact.getNumber().size() > 0) {
                        activity.startActivityForResult(intent, 555);
                    }
                }
                break;
            }
            case 5:{
                // For a saved contact, history is requested by contactId with
                // CHECK_INTENT_ACTIVITY 1. For a bare number, that number is sent as both number
                // and user name with flag 0.
                if (activity.mode == 0) {
                    Intent intent = new Intent(activity, ShowHistoryActivity.class);
                    intent.putExtra("UPDATE_ID_INTENT", activity.contactId);
                    intent.putExtra("CHECK_INTENT_ACTIVITY", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    String stringExtra = activity.getIntent().getStringExtra("PROFILE_INTENT_NUMBER");
                    Intent intent = new Intent(activity, ShowHistoryActivity.class);
                    intent.putExtra("CHECK_INTENT_ACTIVITY", 0);
                    intent.putExtra("send_numberData", stringExtra);
                    intent.putExtra("send_UserName", stringExtra);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                break;
            }
            case 6:{
                String stringExtra = activity.getIntent().getStringExtra("PROFILE_INTENT_NUMBER");
                // Needs both call-log permissions. The number is normalised with
                // BaseActvitiy.normalizeNumber and passed as a one-item list to
                // showDeleteConfirmation with true; a null extra skips the dialog.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                    ArrayList arrayListOf = new ArrayList();
                    if (stringExtra != null) {
                        arrayListOf.add(BaseActvitiy.normalizeNumber(stringExtra));
                        activity.showDeleteConfirmation(arrayListOf, true);
                    }
                }
                break;
            }
            case 7:{
                final int contactId = activity.contactId;
                final Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, null);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                }
                //TextView
                final TextView yesBtn = inflate.findViewById(R.id.yesbtn);
                final TextView noBtn = inflate.findViewById(R.id.nobtn);
                final TextView conformationTitle = (TextView) inflate.findViewById(R.id.conformationtitle);
                final TextView conformationText = (TextView) inflate.findViewById(R.id.conformationtext);
                final LinearLayout moveLayout = inflate.findViewById(R.id.move_recycle_bin_layout);
                final ImageView moveImage = inflate.findViewById(R.id.move_recycle_bin_layout_icon);
                moveLayout.setVisibility(View.VISIBLE);
                // stateFlag is cleared each time this dialog opens, and the recycle-bin icon is
                // wired to ClickDispatcher mode 10.
                activity.stateFlag = false;
                yesBtn.setSelected(true);
                noBtn.setSelected(true);

                yesBtn.setText(R.string.Delete);
                noBtn.setText(R.string.Cancel);
                conformationText.setText(R.string.recycle_bin_delete_text);
                conformationTitle.setText(R.string.deletetitile);
                moveImage.setOnClickListener(new ClickDispatcher(activity, 10, moveImage));
                // contactId is captured when the dialog is built and handed to
                // ActionClickListener2 mode 5. Cancel uses ClickDispatcher mode 11 with the
                // dialog.
                yesBtn.setOnClickListener(new ActionClickListener2(activity, contactId, dialog, 5));
                noBtn.setOnClickListener(new ClickDispatcher(activity, 11, dialog));
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                // Closes the overflow popup that mode 2 created and that launched this entry.
                activity.popupWindow.dismiss();
                break;
            }
            case 8:{
                Intent intent = new Intent(activity, QrCodeShowDataActivity.class);
                intent.putExtra("CONTACT_ID_SEND_TO_QR_SCREEN", activity.contactId);
                activity.startActivity(intent);
                activity.popupWindow.dismiss();
                break;
            }
            default:{
                // Mode 9 and any other value land here. The popup is dismissed before the ringtone
                // screen opens for this contactId.
                activity.popupWindow.dismiss();
                Intent intent = new Intent(activity, RingtoneActivity.class);
                intent.putExtra("SEND_INTENT_FOR_SET_RINGTONE_ON_CONTACT", activity.contactId);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
