/*
 * Click handler for RingtoneActivity. Action 0 applies the selected ringtone, and any other action
 * closes the activity. Applying needs a selection (selectionMode above 0) and the WRITE_SETTINGS
 * grant; without the grant, the system page for that grant opens instead. A contact id in the
 * intent sends the ringtone to that contact; otherwise it becomes the device default. Either way a
 * toast reports the outcome and the activity finishes.
 */
package app.ui.actions;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import app.ads.ActivityFlags;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.RingtoneActivity;

public final class RingtoneSetClickListener implements View.OnClickListener {
    public final int action;
    public final RingtoneActivity activity;

    public RingtoneSetClickListener(RingtoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (action) {
            case 0:
                // Any playing preview is stopped before either path below, including the trip to
                // settings.
                if (activity.selectionMode > 0) {
                    if (activity.ringtoneAdapter != null) {
                        if (activity.ringtoneAdapter.player != null) {
                            if (activity.ringtoneAdapter.player.isPlaying()) {
                                activity.ringtoneAdapter.player.stop();
                            }

                        }
                    }
                    // Settings.System.canWrite reports whether this app may change system
                    // settings. The check gates the contact path as well as the device path.
                    boolean canWrite = android.provider.Settings.System.canWrite(activity);

                    if (!canWrite) {
                        // The flag is set before leaving for the settings screen. Request code
                        // 4522 returns to the activity's onActivityResult, and the activity is not
                        // finished on this path.
                        ActivityFlags.externalActivityLaunched = true;
                        Intent i = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        i.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(i, 4522);
                    } else {
                        // selectedModel and its uri must be non-null here, since Uri.parse throws
                        // on null.
                        final Uri silentUri = Uri.parse(activity.selectedModel.getRingtoneUri());

                        int contactId = activity.getIntent().getIntExtra("SEND_INTENT_FOR_SET_RINGTONE_ON_CONTACT", -1);

                        if (contactId > 0) {
                            String contactIdString = String.valueOf(contactId);

                            String[] projection = new String[]{
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                    ContactsContract.Contacts.DISPLAY_NAME
                            };

                            // Looks up the contact's phone rows by CONTACT_ID and reads only the
                            // first. A contact with no phone number gets "Contact not found".
                            Cursor cursor = activity.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    projection,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactIdString},
                                    null
                            );
                            String resultMessage;
                            if (cursor != null && cursor.moveToFirst()) {
                                String contactId1 = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                                String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                                Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId1);

                                android.content.ContentValues contentValues = new android.content.ContentValues();
                                // "custom_ringtone" is the column behind
                                // ContactsContract.Contacts.CUSTOM_RINGTONE. The update targets
                                // the aggregate contact row, and an updateCount of 0 shows the
                                // generic failure message.
                                contentValues.put("custom_ringtone", silentUri.toString());

                                int updateCount = activity.getContentResolver().update(contactUri, contentValues, null, null);
                                resultMessage = updateCount > 0 ? activity.getString(R.string.Ringtone_set_successfully) : activity.getString(R.string.something_went_wrong);
                            } else {
                                resultMessage = "Contact not found";
                            }
                            Toast.makeText(activity, resultMessage, Toast.LENGTH_SHORT).show();
                            if (cursor != null) {
                                cursor.close();
                            }
                        } else {
                            final Uri silentUri2 = Uri.parse(activity.selectedModel.getRingtoneUri());
                            try {
                                // The uri is written to Settings.System.RINGTONE and also set
                                // through RingtoneManager. Any exception is caught and shown as a
                                // failure toast, and refreshRingtones is skipped.
                                Settings.System.putString(
                                        activity.getContentResolver(), Settings.System.RINGTONE,
                                        silentUri2.toString());
                                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, silentUri2);
                                Toast.makeText(activity, activity.getResources().getString(R.string.Ringtone_set_successfully), Toast.LENGTH_SHORT).show();
                                activity.refreshRingtones();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Reached after both the contact and device paths, whether they succeeded
                        // or not.
                        activity.finish();
                    }
                } else {
                    // With no selection, the user only sees a prompt and the activity stays open.
                    Toast.makeText(activity, activity.getString(R.string.ringtone_selection), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
