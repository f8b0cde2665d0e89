/*
 * Dispatches every click on the in-call screen to one action, chosen by the integer given at
 * construction, so one listener class serves every button. Most branches read or change public
 * fields of the owning CallScreenActivity, or go through the CallManager singleton and
 * MyInCallService.instance. Branches 3 and 4 build a dialog and store it in activity.dialog. The
 * reminder dialog wires its first two rows back to this class with codes 28 and 29, and those
 * branches later dismiss that same stored dialog.
 */
package app.ui.actions;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.MessageAdapter;
import callcontrol.CallManager;
import app.swipe.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.CallScreenActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.service.MyInCallService;

/**
 * Both fields are final, so a view that needs a different action needs a new instance, as the
 * reminder dialog builds for its rows.
 */
public final class CallScreenClickListener implements View.OnClickListener {


    /**
     * Selects the switch branch in onClick; any value without its own case, such as 29, runs the
     * default branch.
     */
    public final int actionType;

    /**
     * Owner whose views, flags and dialog field the branches read or replace; the listener keeps a
     * strong reference to it for as long as the view holds the listener.
     */
    public final CallScreenActivity activity;

    public CallScreenClickListener(CallScreenActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                CallScreenActivity activity = this.activity;
                // currentCall is cast to a telecom Call; when isConference returns false, the
                // click does nothing.
                Call call = (Call) CallManager.getInstance().currentCall;
                if (CallManager.isConference(call)) {

                    // Shown only for conference calls, unlike branch 13, which shows the
                    // controller with no check.
                    activity.conferenceController.show(activity.getSupportFragmentManager(), activity.conferenceController.getTag());

                }
                break;
            case 1:
                // OpenDialer case
                this.activity.dialerLayout.setVisibility(View.VISIBLE);
                // activeScreen becomes INVISIBLE, so it keeps its layout space, while profileFrame
                // becomes GONE and gives its space up.
                this.activity.activeScreen.setVisibility(View.INVISIBLE);
                this.activity.profileFrame.setVisibility(View.GONE);

                // Slides the dialer up from an offset equal to its own height to 0: a 900 px tall
                // panel starts 900 px below its resting place. If the panel has not been laid out
                // yet, getHeight() is 0 and it appears with no motion.
                ObjectAnimator anim = ObjectAnimator.ofFloat(this.activity.dialerLayout,
                        "translationY", this.activity.dialerLayout.getHeight(), 0f);
                anim.setDuration(300);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
                break;

            case 2:
                // Hides the dialer at once with no animation, unlike branch 17, which calls
                // slideOutDialer.
                this.activity.dialerLayout.setVisibility(View.GONE);
                break;

            case 3:
                // sendmessage case
                CallScreenActivity activity2 = this.activity;
                // The new dialog replaces activity.dialog, so only the most recent dialog can be
                // reached through that field.
                activity2.dialog = new Dialog(activity2, R.style.CustomDialog2);
                View inflate = LayoutInflater.from(activity2).inflate(R.layout.send_massage_dialog, (ViewGroup) null);
                activity2.dialog.setContentView(inflate);
                Window window = activity2.dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Width is 80% of the screen width, truncated to int: a 1080 px screen gives
                    // 864 px. Height -2 is WRAP_CONTENT.
                    attributes.width = (int) (((double) BaseActvitiy.getScreenWidth(activity2)) * 0.8d);
                    attributes.height = -2;
                    window.setAttributes(attributes);
                }
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.call_screen_message_recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
                // The four built-in replies come first, then any saved replies in their stored
                // order, so saved entries always follow the defaults.
                ArrayList arrayList = new ArrayList();
                arrayList.add(activity2.getString(R.string.m1));
                arrayList.add(activity2.getString(R.string.m2));
                arrayList.add(activity2.getString(R.string.m3));
                arrayList.add(activity2.getString(R.string.m4));
                ArrayList<String> savedMessages = PrefsHelper.getResponseList(activity2);
                // A null saved list is treated as empty, so addAll does not throw.
                if (savedMessages == null) {
                    savedMessages = new ArrayList<>();
                }
                arrayList.addAll(savedMessages);
                // The raw list is cast to List<String>; every element added above is a String.
                recyclerView.setAdapter(new MessageAdapter((List<String>) arrayList, activity2, 0));
                // A transparent window background lets the layout's own shape show, and clearing
                // flag 2 (FLAG_DIM_BEHIND) stops the call screen behind from dimming.
                activity2.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                activity2.dialog.getWindow().clearFlags(2);
                activity2.dialog.show();

                break;

            case 4:
                CallScreenActivity activity3 = this.activity;
                // SetRemind case
                activity3.dialog = new Dialog(activity3, R.style.CustomDialog2);
                View inflate2 = LayoutInflater.from(activity3).inflate(R.layout.set_remind_dialog, (ViewGroup) null);
                activity3.dialog.setContentView(inflate2);
                Window window2 = activity3.dialog.getWindow();
                if (window2 != null) {
                    WindowManager.LayoutParams attributes2 = window2.getAttributes();
                    // Same 80%-of-screen width and WRAP_CONTENT height as the message dialog.
                    attributes2.width = (int) (((double) BaseActvitiy.getScreenWidth(activity3)) * 0.8d);
                    attributes2.height = -2;
                    window2.setAttributes(attributes2);
                }
                TextView textView = (TextView) inflate2.findViewById(R.id.m1);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.m2);
                TextView textView3 = (TextView) inflate2.findViewById(R.id.m3);
                TextView textView4 = (TextView) inflate2.findViewById(R.id.m4);
                textView.setText(R.string.r1);
                textView2.setText(R.string.r2);
                textView3.setText(R.string.r3);
                textView4.setText(R.string.r4);
                textView4.setSelected(true);
                // Rows one and two come back into this class. Code 28 has its own case, and code
                // 29 reaches default. Each runs a call action on the activity and dismisses
                // activity.dialog, which was set just above.
                textView.setOnClickListener(new CallScreenClickListener(activity3, 28));
                textView2.setOnClickListener(new CallScreenClickListener(activity3, 29));
                // Rows three and four use a separate listener class with its own codes 0 and 1.
                textView3.setOnClickListener(new CallScreenDelayListener(activity3, 0));
                textView4.setOnClickListener(new CallScreenDelayListener(activity3, 1));
                activity3.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                activity3.dialog.getWindow().clearFlags(2);
                activity3.dialog.show();
                break;
            case 5:
                // The call is answered before the optional haptic pulse, so the vibration setting
                // never delays answering.
                CallManager.getInstance().answerCall();
                if (PrefsHelper.getBoolean(this.activity, "VIBRATE_WHEN_CALL_ANSWERED", false)) {
                    CallScreenActivity.performHapticFeedbackBtnPress(view);
                    break;
                }else break;

            case 6:
                CallScreenActivity activity4 = this.activity;
                // The static flag is set before endCallAndFinish runs, so any code that reads it
                // during teardown already sees true.
                MyInCallService.declined = true;
                activity4.endCallAndFinish();
                // Here the haptic pulse comes after endCallAndFinish, while branches 7 and 8 pulse
                // first; both paths reach the same break.
                if (PrefsHelper.getBoolean(this.activity, "VIBRATE_WHEN_CALL_ENDS", false)) {
                    CallScreenActivity.performHapticFeedbackBtnPress(view);
                }else break;
                break;

            case 7:
                CallScreenActivity activity5 = this.activity;
                MyInCallService.declined = true;

                // Branches 7 and 8 are identical: pulse if the setting is on, then end the call.
                if (PrefsHelper.getBoolean(activity5, "VIBRATE_WHEN_CALL_ENDS", false)) {
                    CallScreenActivity.performHapticFeedbackBtnPress(view);
                }
                activity5.endCallAndFinish();
                break;
            case 8:
                CallScreenActivity activity6 = this.activity;
                MyInCallService.declined = true;
                if (PrefsHelper.getBoolean(activity6, "VIBRATE_WHEN_CALL_ENDS", false)) {
                    CallScreenActivity.performHapticFeedbackBtnPress(view);

                }
                activity6.endCallAndFinish();
                break;
            case 9:
                // With Bluetooth available the user picks an audio route in a dialog; otherwise
                // the tap toggles the speaker. Branch 18 does the same for a second button.
                if (this.activity.bluetoothAvailable) {
                    this.activity.showBluetoothDialog();
                } else {
                    this.activity.toggleSpeakerIcon();
                }
                break;

            case 10:
                CallManager callManager = CallManager.getInstance();
                Call call2 = (Call) callManager.currentCall;
                // A null current call counts as not on hold, and then nothing is held.
                boolean isCurrentCallOnHold = call2 != null ? CallManager.getCallState(call2)
                        == 3 : false;

                // Acts as a toggle: a held call is resumed, and any other non-null call is put on
                // hold.
                if (isCurrentCallOnHold) {
                    ((Call) callManager.currentCall).unhold();
                } else if (call2 != null) {
                    call2.hold();
                }
                break;
            case 11:
                CallScreenActivity activity8 = this.activity;

                // MyInCallService.instance is dereferenced with no null check, so it must be set
                // while this screen is in use. A null audio state counts as unmuted, so the tap
                // then mutes.
                CallAudioState audioState = MyInCallService.instance.getCallAudioState();
                boolean isCurrentlyMuted = audioState != null ? audioState.isMuted() : false;

                // The icon is swapped in both branches, so it follows the mute state just
                // requested.
                if (isCurrentlyMuted) {
                    MyInCallService.instance.setMuted(false);
                    activity8.muteImage.setImageResource(R.drawable.new_mutecall_icon);
                } else {
                    activity8.muteImage.setImageResource(R.drawable.new_unmutecall_icon);
                    MyInCallService.instance.setMuted(true);
                }

                break;
            case 12:
                CallScreenActivity activity9 = this.activity;
                // With more than one pending item, MainActivity opens and finishAffinity closes
                // this task's activities. With zero or one, MainActivity opens on top and this
                // screen stays in the back stack.
                if (((MyApp) activity9.getApplicationContext()).pendingItems.size() > 1) {
                    activity9.startActivity(new Intent(activity9.getApplicationContext(),
                            MainActivity.class));
                    activity9.finishAffinity();
                } else {
                    activity9.startActivity(new Intent(activity9.getApplicationContext(),
                            MainActivity.class));
                }
                break;
            case 13:
                CallScreenActivity activity10 = this.activity;
                // Unlike branch 0, this shows the controller without checking for a conference
                // call, and it also hides the dialer and the active screen.
                activity10.conferenceController.show(activity10.getSupportFragmentManager(), activity10.conferenceController.getTag());
                activity10.dialerLayout.setVisibility(View.GONE);
                activity10.activeScreen.setVisibility(View.INVISIBLE);
                break;
            // Handle the 0 button
            case 14:
                // Keys 0, * and # use codes 14 to 16, and digits 1 to 9 use 19 to 27, so a key's
                // code is not its digit value.
                this.activity.appendDigit("0");
                break;
            case 15:
                this.activity.appendDigit("*");
                break;
            case 16:
                this.activity.appendDigit("#");
                break;
            case 17:
                this.activity.slideOutDialer();
                break;
            case 18:
                if (this.activity.bluetoothAvailable) {
                    this.activity.showBluetoothDialog();
                } else {
                    this.activity.toggleSpeakerIcon();
                }
                break;
            // Handle digit buttons 1-9
            case 19:
                this.activity.appendDigit("1");
                break;
            case 20:
                this.activity.appendDigit("2");
                break;
            case 21:
                this.activity.appendDigit("3");
                break;
            case 22:
                this.activity.appendDigit("4");
                break;
            case 23:
                this.activity.appendDigit("5");
                break;
            case 24:
                this.activity.appendDigit("6");
                break;
            case 25:
                this.activity.appendDigit("7");
                break;
            case 26:
                this.activity.appendDigit("8");
                break;
            case 27:
                this.activity.appendDigit("9");
                break;
            case 28:
                // Code 28 runs call action 5; code 29 and any other unmatched code run action 10.
                // Both then dismiss activity.dialog, so that field must already hold a dialog, as
                // branch 4 ensures before wiring these codes.
                this.activity.performCallAction(5);
                this.activity.dialog.dismiss();
                break;
            default:
                this.activity.performCallAction(10);
                this.activity.dialog.dismiss();
                break;
        }
    }


}
