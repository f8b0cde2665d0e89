/*
 * Handles every click on the call-complete screen; the mode fixed at construction picks which
 * branch onClick runs, so one class serves many buttons. Branches read the activity's public views
 * (number, name, message draft) and either hand off to SMS, WhatsApp, profile, new-contact or main
 * screens, or switch among three tab panels and the quick-message and reminder selections. Most
 * hand-offs then close the screen with finishAndRemoveTask, while dialog and in-screen branches
 * leave it open.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;

public class CallCompleteClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; values 0 to 17 have their own branch, and any other value falls to the
     * default branch, which acts like reminder option 3.
     */
    public final int mode;
    public final CallCompleteNotificationActivity activity;

    public CallCompleteClickListener(CallCompleteNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // ACTION_SENDTO with an smsto: URI targets messaging apps; the current draft goes
                // in as sms_body, so text typed or filled in by a quick message is prefilled, and
                // this screen stays open.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("smsto:" + activity.numberText.getText().toString()));
                i.putExtra("sms_body", activity.messageInput.getText().toString());
                activity.startActivity(i);
                break;
            }
            case 1: {
                // Modes 1 to 5 map to option index mode minus 1: the option is highlighted, then
                // the matching quick message is copied into the draft, e.g. mode 3 selects option
                // 2 and applies quickMessageAt(2).
                activity.selectMessageOption(0);
                activity.applyMessage(CallCompleteNotificationActivity.quickMessageAt(0));
                break;
            }
            case 2: {
                activity.selectMessageOption(1);
                activity.applyMessage(CallCompleteNotificationActivity.quickMessageAt(1));
                break;
            }
            case 3: {
                activity.selectMessageOption(2);
                activity.applyMessage(CallCompleteNotificationActivity.quickMessageAt(2));
                break;
            }
            case 4: {
                activity.selectMessageOption(3);
                activity.applyMessage(CallCompleteNotificationActivity.quickMessageAt(3));
                break;
            }
            case 5: {
                activity.selectMessageOption(4);
                activity.applyMessage(CallCompleteNotificationActivity.quickMessageAt(4));
                break;
            }
            case 6: {
                // The first tab's panel and indicator are shown and the other two hidden, so
                // exactly one tab is visible after the click.
                activity.firstTabContent.setVisibility(View.VISIBLE);
                activity.secondTabContent.setVisibility(View.GONE);
                activity.thirdTabContent.setVisibility(View.GONE);
                activity.firstTabIndicator.setVisibility(View.VISIBLE);
                activity.secondTabIndicator.setVisibility(View.GONE);
                activity.thirdTabIndicator.setVisibility(View.GONE);

                // Both selection calls get 6, a value none of the option buttons in this listener
                // pass (they use 0 to 4 and 0 to 3); the keyboard is hidden and the draft cleared
                // as well.
                activity.selectMessageOption(6);
                activity.selectReminderOption(6);
                activity.hideKeyboard(v);

                activity.messageInput.setText("");

                break;
            }
            // Open Profile
            case 7: {
                Intent i;
                int flag = 0;

                // A contact whose displayed name equals the UnknownNumber string has no usable id,
                // so the raw number is sent with CHECK_INTENT_FLAG 1; otherwise contactId is sent
                // with flag 0, which tells the profile screen which extra to read.
                if (activity.nameText.getText().toString().equals(activity.getString(R.string.UnknownNumber))) {
                    i = new Intent(activity, ProfileUpdateActivity.class);
                    i.putExtra("PROFILE_INTENT_NUMBER", activity.numberText.getText().toString());
                    flag = 1;
                }
                else {
                    i = new Intent(activity, ProfileUpdateActivity.class);
                    i.putExtra("PROFILE_INTENT_ID", activity.contactId);
                }
                i.putExtra("CHECK_INTENT_FLAG", flag);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(i);
                // Removing the task after the launch keeps this screen out of the back stack and
                // recents once the profile opens.
                activity.finishAndRemoveTask();
                break;
            }
            case 8: {
                activity.firstTabContent.setVisibility(View.GONE);
                activity.secondTabContent.setVisibility(View.VISIBLE);
                activity.thirdTabContent.setVisibility(View.GONE);
                activity.firstTabIndicator.setVisibility(View.GONE);
                activity.secondTabIndicator.setVisibility(View.VISIBLE);
                activity.thirdTabIndicator.setVisibility(View.GONE);

                // Unlike the other two tab branches, only the message selection is reset here; the
                // reminder selection and the draft are left as they were.
                activity.selectMessageOption(6);
                break;
            }
            case 9: {
                // The screen closes right after the number is handed to WhatsApp.
                activity.openWhatsApp(activity.numberText.getText().toString());
                activity.finishAndRemoveTask();
                break;
            }
            case 10: {
                // No finish here: the SIM choice dialog runs on top of this screen.
                activity.showSimSelectionDialog(activity.numberText.getText().toString());
                break;
            }
            // Go to Main screen
            case 11: {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK replaces any existing task with a fresh MainActivity;
                // NO_ANIMATION and overridePendingTransition(0, 0) both suppress the switch
                // animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
                activity.finishAndRemoveTask();
                break;
            }
            case 12: {
                activity.firstTabContent.setVisibility(View.GONE);
                activity.secondTabContent.setVisibility(View.GONE);
                activity.thirdTabContent.setVisibility(View.VISIBLE);
                activity.firstTabIndicator.setVisibility(View.GONE);
                activity.secondTabIndicator.setVisibility(View.GONE);
                activity.thirdTabIndicator.setVisibility(View.VISIBLE);

                // Switching to the reminder tab resets only the reminder selection, and also hides
                // the keyboard and clears the draft.
                activity.selectReminderOption(6);
                activity.hideKeyboard(v);
                activity.messageInput.setText("");
                break;
            }
            // Close Screen
            case 13: {
                activity.finishAndRemoveTask();
                break;
            }
            // Add the number as a new contact
            case 14: {
                Intent intent = new Intent(activity, NewAddUpdateScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_Data_ADD marks an add rather than an update, and SEND_NUMBER prefills the
                // new contact with the number from this screen.
                intent.putExtra("NEW_Data_ADD", true);
                intent.putExtra("SEND_NUMBER", activity.numberText.getText().toString());
                activity.startActivityForResult(intent, 8989);
                activity.finish();
                break;
            }
            case 15: {
                // Modes 15 to 17 and the default hide the options popup and keyboard, then pick
                // reminder option mode minus 15, with the default taking option 3.
                activity.optionsPopup.setVisibility(View.GONE);
                activity.hideKeyboard(v);
                activity.selectReminderOption(0);
                break;
            }
            case 16: {
                activity.optionsPopup.setVisibility(View.GONE);
                activity.hideKeyboard(v);
                activity.selectReminderOption(1);
                break;
            }
            case 17: {
                activity.optionsPopup.setVisibility(View.GONE);
                activity.hideKeyboard(v);
                activity.selectReminderOption(2);
                break;
            }
            default: {
                activity.optionsPopup.setVisibility(View.GONE);
                activity.hideKeyboard(v);
                activity.selectReminderOption(3);
                break;
            }
        }
    }
}
