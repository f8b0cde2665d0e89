/*
 * Runs the in-call screen. It adds its CallScreenHolder to CallManager's listener set and reads
 * the manager's call list and display state on resume, on new intents and in its own update
 * methods. From these it switches the incoming, active, hold, conference and keypad layouts, fills
 * caller name, picture and chronometers, and sets the speaker, Bluetooth and hold icons. Buttons
 * are wired in onCreate to listener objects that receive this activity. A full wake lock is taken
 * at creation and a proximity lock once a call dials or goes active. onDestroy releases both, and
 * endCallAndFinish releases the proximity lock.
 */
package phone.contacts.dialer.calls.activity;

import app.dialogs.DialogWindowHelper;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.InputFilter;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callcontrol.CallManager;

import app.ui.actions.AnimatorEndListener;
import app.ui.actions.CallScreenClickListener;
import app.ui.actions.CallScreenHolder;
import app.ui.actions.CallScreenReceiver;
import app.ui.actions.CallStateUpdater;
import app.ui.actions.ContactSearchTask;
import app.ui.actions.DismissDialogListener;

import callstate.CallDisplayState;

import callui.CallStateWatcher;
import callui.CallUiUpdater;

import app.click.handlers.ClickDispatcher;

import com.makeramen.roundedimageview.RoundedImageView;

import compat.DateFormatHelper;

import app.dialer.ui.DigitLongClickListener;
import app.dialer.ui.UiTask;

import app.swipe.ActiveCallHolder;
import app.swipe.AudioRoute;
import app.swipe.CallState;
import app.swipe.ConferenceController;
import app.swipe.MessageSelectListener;
import app.swipe.PrefsHelper;
import app.swipe.SingleCallState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.contacts.ui.CallActionListener;
import app.contacts.ui.ConsumeLongClickListener;

import androidx.core.content.ContextCompat;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.service.MyInCallService;

import refresh.CallScreenRefresher;

import app.ads.ActivityFlags;

import app.ui.EditTextHelper;

public class CallScreenActivity extends BaseActvitiy implements MessageSelectListener{

    public static final int ZERO = 0;
    /**
     * Set by the first endCallAndFinish; any later call sees it and removes the task at once
     * instead of running the exit path again.
     */
    public boolean finishing = false;
    public ConstraintLayout acceptButton;
    public ConstraintLayout declineButton;
    public ConstraintLayout incomingCallScreen;
    /**
     * Looked up in onCreate and used there only to place the outgoing call for the phone_number
     * extra.
     */
    public TelecomManager telecomManager;

    public TextView  callerNumber,
            holderNumber,
            callingStateText,
            callerName,
            callStatusText,
            singleCallHoldText,
            profileInitial,
            speakerLabel, muteLabel, holdLabel,
            swapLabel,addCallLabel,mergeLabel,
            bluetoothLabel,keypadLabel,alarmLabel,
            messageLabel,acceptLabel,declineLabel;
    public ConstraintLayout  activeScreen ,bluetoothButton;

    public ConstraintLayout   callingLayout, profileNameNumberLayout,
    holdTextLayout;

    /**
     * onMessageSelected does nothing while this is null, and refreshCallUi dismisses it whenever
     * it is set.
     */
    public Dialog dialog;
    /**
     * Recomputed inside updateAudioRoute from the supported route mask, but the first branch of
     * that method reads it before the recomputation, so it holds the previous call's result at
     * that point.
     */
    public boolean bluetoothAvailable = false;


    public ImageView speakerImage,holdImage,muteImage,addCallImage,swapImage,
            mergeImage,dialerOpenButton;
    public ConstraintLayout  speakerButton, muteButton, holdButton, addCallButton,
            swapButton,mergeButton,keypadButton,alarmButton,messageButton;
    /**
     * Its preferences decide in acquireProximityLock whether the proximity lock is taken at all.
     */
    public CallStateWatcher callStateWatcher;


    /**
     * Number used for the contact lookup in updateCallInfo; it can carry a prefix that the
     * displayed number does not, because callerNumber shows the raw value.
     */
    public String formattedNumber = "";
    /**
     * endCallAndFinish checks whether this is above zero to choose between posting
     * CallStateUpdater and calling finish() directly.
     */
    public long callElapsedMillis = 0;
    public TextView callerNumberConference,callerNameConference,
            holdCallName;
    public Chronometer holdChronometer;
    public RelativeLayout conferenceListLayout,holdLayout;
    public TextView conferenceListText;
    public ImageView dialerDeclineButton;
    /**
     * Overwritten by updateCallerDisplay and by every setCallerName call, so after the multi-call
     * loop in updateCallInfo it holds the number of the last call processed, or the placeholder
     * text.
     */
    public String currentCaller = "";

    /**
     * Registered with the system in onCreate for the disconnect action and unregistered in
     * onDestroy.
     */
    public final CallScreenReceiver  disconnectReceiver = new CallScreenReceiver(this, 0);
    /**
     * Registered with LocalBroadcastManager for "Open_calling_layout" in onCreate and unregistered
     * in onDestroy.
     */
    public final CallScreenReceiver openLayoutReceiver = new CallScreenReceiver(this, 1);

    public FrameLayout profileFrame;
    public RoundedImageView profileImage;
    public AudioManager audioManager;
    public Handler handler;
    /**
     * Added to CallManager.listeners in onCreate and onStart and removed in onStop and onDestroy;
     * the listener set is a CopyOnWriteArraySet, so adding it twice still leaves one entry.
     */
    public final CallScreenHolder callListener = new CallScreenHolder(this);

    /**
     * Proximity lock owned by acquireProximityLock and released by endCallAndFinish or onDestroy,
     * whichever runs first while it is held.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Full wake lock taken in onCreate with a ten-minute timeout and released in onDestroy if it
     * is still held.
     */
    private PowerManager.WakeLock fullWakeLock;
    /**
     * Read from the launch intent; on a fresh creation a non-empty value is dialed through
     * telecomManager.
     */
    public String phoneNumber;

    /**
     * Posted to handler while a call is active or a single call is held. Each post is preceded by
     * removeCallbacks, so at most one copy is ever pending.
     */
    public final CallScreenRefresher timerRunnable =
            new CallScreenRefresher(4, this);

    public RelativeLayout dialerLayout;
    public EditText numberEditText;
    public ImageView dialerOpenButton1,callingButton1;


    public LinearLayout  digit0Button, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, starButton, hashButton;

    /**
     * Dismissed when a new call rings and on every refreshCallUi while it is showing.
     */
    public ConferenceController conferenceController;

//                                Key Pad Layout

    public final void appendDigit(final String digit) {
        // Plays the first character of digit as a DTMF tone on CallManager's current call when
        // there is one. It then posts UiTask 150 ms later and inserts the whole digit string at
        // the cursor. An empty digit throws at charAt before any tone or insert happens.
        CallManager cm = CallManager.getInstance();
        final char digitTone = digit.charAt(0);
        Call activeCall = (Call) cm.currentCall;
        if (activeCall != null) {
            activeCall.playDtmfTone(digitTone);
        }

        // The no-argument Handler binds to the calling thread's looper, so this method must run on
        // a thread that has one, such as the main thread that calls it from the keypad listeners.
        Handler handler = new Handler();
        handler.postDelayed(
                new UiTask(4, cm),
                150
        );
        // Inserting at the selection start keeps the cursor position meaningful: with "12" and the
        // cursor after "1", pressing 5 gives "152".
        int cursorPosition = numberEditText.getSelectionStart();
        Editable text = numberEditText.getText();
        text.insert(cursorPosition, digit);
    }

    public final void acquireProximityLock() {
        // When the "disable_proximity" preference is true, no lock is taken and any lock from an
        // earlier call is left as it is.
        if (callStateWatcher.preferences.getBoolean("disable_proximity", false)) {
            return;
        }

        // A new lock is created only when none is held. Repeated calls from the dialing and active
        // states therefore never stack locks, while a lock that timed out or was released is
        // replaced.
        if (wakeLock == null || !wakeLock.isHeld()) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            wakeLock = powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    getPackageName()
            );
            // 1 hour timeout
            long timeout = 60 * 60 * 1000L;
            // The timeout releases the lock on its own after 3,600,000 ms even if neither
            // endCallAndFinish nor onDestroy runs.
            wakeLock.acquire(timeout);
        }
    }

    public final void endCallAndFinish() {
        // Hangs up through CallManager before any check, so even a repeated call still ends the
        // call. Next it drops the proximity lock. Only the first invocation resets the audio mode
        // and leaves the screen.
        CallManager.getInstance().endCall();
//   proximity sensor lock
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

// If already finishing  remove the task
        if (finishing) {
            // A second invocation while already finishing skips the audio reset and removes the
            // task from recents immediately.
            finishAndRemoveTask();
            return;
        }

        // Any exception from setMode is swallowed so a failing audio reset cannot stop the screen
        // from closing.
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {
        }
        // Set before the exit path is chosen, so a disconnect callback arriving during the delayed
        // exit takes the early branch above.
        finishing = true;
        // With callElapsedMillis at 5000, for example, the exit is handed to CallStateUpdater mode
        // 1 on the UI thread; at 0 the activity finishes directly.
        if (callElapsedMillis > 0) {
            runOnUiThread(new CallStateUpdater(this, 1));
        } else {
            finish();
        }
    }
//   call status
    public final void updateCallInfo() {
        // Branches on the number of calls CallManager holds. With one call it refreshes the
        // single-call layout and caller identity. With more than one it fills the main row and the
        // hold row. With none it ends and closes through endCallAndFinish.
        List<Call> calls = CallManager.getInstance().getCalls();
        int count = calls.size();

//          Single Call
        if (count == 1) {
            Call call = calls.get(0);
            // Only an active or held single call changes the screen here; a single dialing or
            // ringing call leaves every view untouched.
            if (call.getState() == Call.STATE_ACTIVE || call.getState() == Call.STATE_HOLDING) {
                incomingCallScreen.setVisibility(View.GONE);
                // The active controls appear only while the keypad dialer is hidden, so the two
                // panels never overlap; the same test recurs throughout this class.
                if (!dialerLayout.isShown()){
                    activeScreen.setVisibility(View.VISIBLE);
                }else {
                    activeScreen.setVisibility(View.GONE);
                }
                holdLayout.setVisibility(View.GONE);
                holdTextLayout.setVisibility(View.GONE);
                callingLayout.setVisibility(View.GONE);

                profileNameNumberLayout.setVisibility(View.VISIBLE);
                // A held single call restarts the timer runnable, removing any pending copy first
                // so only one stays queued.
                if (call.getState() == Call.STATE_HOLDING) {
                    profileNameNumberLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(timerRunnable);
                    handler.post(timerRunnable);
                }

                if (call.getState() == Call.STATE_RINGING) {
                    holdLayout.setVisibility(View.GONE);
                    holdTextLayout.setVisibility(View.GONE);
                    callingLayout.setVisibility(View.VISIBLE);
                    profileNameNumberLayout.setVisibility(View.VISIBLE);
                }

                // Takes the handle's scheme-specific part, so "tel:12345" yields "12345". A
                // missing handle or part yields the literal "Unknown".
                String number = call.getDetails().getHandle() != null && call.getDetails().getHandle().getSchemeSpecificPart() != null ? call.getDetails().getHandle().getSchemeSpecificPart() : "Unknown";
                formattedNumber = number;

                // For example "9876" becomes "+919876", "+1234" is left as is, and "Unknown" is
                // never prefixed.
                if (!"Unknown".equals(number) && !formattedNumber.startsWith("+")) {
                    formattedNumber = "+91" + formattedNumber;
                }
                String name;
//                   contacts permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // With both contact permissions the name comes from
                    // BaseActvitiy.findContactName; otherwise it comes from the app database,
                    // queried with a LIKE pattern.
                    name = BaseActvitiy.findContactName(this, formattedNumber);
                } else {
                    // The normalized number is wrapped in percent signs, so a normalized value N
                    // is queried as %N% and matches wherever N occurs in the stored value.
                    name = Databasehelper.getInstance(getApplicationContext()).categoryDao().findName("%" + normalizeNumber(formattedNumber) + "%");
                }

                callerNumber.setText(number);
                // A null lookup result, possible from either source, shows the UnknownNumber
                // string; the number label still gets the raw number.
                if (name == null) {
                    callerName.setText(getString(R.string.UnknownNumber));
                } else {
                    callerName.setText(name);
                }
            }
//                more than 1  call
        } else if (calls.size() > 1) {
            // Every foreground call (active, dialing, connecting or ringing) writes the main row
            // and every held call writes the hold row. When two calls share a kind, the later one
            // in the list overwrites the earlier.
            for (Call call : calls) {
                if (calls.size() <= 1 || call == null) continue;

                Uri handle = call.getDetails().getHandle();
                int state = call.getState();
//               split call layout
                if (state == Call.STATE_ACTIVE || state == Call.STATE_DIALING || state == Call.STATE_CONNECTING || state == Call.STATE_RINGING) {
                    callerNumber.setText(handle != null ? call.getDetails().getHandle().getSchemeSpecificPart() : "Unknown");
                    // A conference call relabels the conference number view; when CallManager
                    // lists more than one conference call, the main number label also shows the
                    // ongoing-call text.
                    if (CallManager.isConference(call)) {
                        callerNumberConference.setText(R.string.ongoingCall);
                        if (calls.size() > 1
                                && CallManager.getInstance().getConferenceCalls().size() > 1) {
                            if (CallManager.getInstance().getConferenceCalls().size() > 1) {
                                callerNumber.setText(R.string.ongoingCall);
                            } else {
                                callerNumber.setVisibility(View.VISIBLE);
                                conferenceListLayout.setVisibility(View.GONE);
                                callerNumber.setText(((Call) calls.get(0)).getDetails().getHandle() != null ? ((Call) calls.get(0)).getDetails().getHandle().getSchemeSpecificPart() : "Unknown");
                            }

                        }
                    }
                    // A member of a conference with at least two calls shows the conference label
                    // and default picture and skips setCallerName, so no single contact's name or
                    // picture replaces them.
                    if (CallManager.getInstance().getConferenceCalls().contains(call) && CallManager.getInstance().getConferenceCalls().size() > 1) {
                        callerNameConference.setText(R.string.ConferenceCall);
                        profileImage.setImageDrawable(null);
                        profileImage.setImageResource(R.drawable.calling_screen_user_profile_image);
                        continue;
                    }

                    // Any other foreground call gets its own name and, through setCallerName, a
                    // background picture lookup.
                    setCallerName(call, callerName);
                    continue;
                }
                if (state == Call.STATE_HOLDING) {
                    // The held call's number is shown first and replaced by the ongoing-call text
                    // if the held call is itself a conference.
                    holderNumber.setText(handle != null ? call.getDetails().getHandle().getSchemeSpecificPart() : "Unknown");
                    if (CallManager.isConference(call)) {
                        holderNumber.setText(R.string.ongoingCall);
                    }
                    setCallerName(call, holdCallName);
                    // Converts the wall-clock connect time into a chronometer base: elapsed = now
                    // - connect, base = elapsedRealtime - elapsed. Connected 90,000 ms ago with
                    // elapsedRealtime 500,000 gives base 410,000, so the chronometer starts at
                    // 1:30.
                    long timestamp = call.getDetails().getConnectTimeMillis();
                    long nowInMillis = System.currentTimeMillis();
                    long differenceInMillis = nowInMillis - timestamp;

                    long currentTime = SystemClock.elapsedRealtime();
                    long differenceFromNowMillis = currentTime - differenceInMillis;
                    holdChronometer.setBase(differenceFromNowMillis);
                    holdChronometer.start();
                }
            }
        } else {
            // No calls remain, so the screen hangs up whatever is left and closes.
            endCallAndFinish();
        }
    }

    public final void performCallAction(int actiontype) {
        // Sets MyInCallService.declined and, when the current call has a number, hands actiontype
        // and that number to BaseActvitiy.scheduleCallReminder. Then it ends the call. Any
        // exception is printed and swallowed, so a failure never propagates to the click listener.
        try {
            MyInCallService.declined = true;
            Call currentCall = (Call) CallManager.getInstance().currentCall;
            if (currentCall != null && currentCall.getDetails().getHandle() != null) {
                BaseActvitiy.scheduleCallReminder(actiontype, this, currentCall.getDetails().getHandle().getSchemeSpecificPart());
            }
            CallManager.getInstance().endCall();

//                    Single Call
            if (CallManager.getInstance().getCalls().size() <= 1) {
                finishAndRemoveTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while dialog is set. It reads CallManager's state code for the current call,
     * defaulting to 7 when there is none. Code 2 rejects the call with messageType as the text
     * reply, and any code other than 7 or 10 disconnects it. The dialog is dismissed even if the
     * call action threw.
     */
    @Override
    public final void onMessageSelected(String messageType){
                if (dialog != null) {
            try {
                MyInCallService.declined = true;
                CallManager cm = CallManager.getInstance();
                if ((Call)cm.currentCall != null) {
                    Call activeCall;
                    int activeCallState = (activeCall = (Call)cm.currentCall) != null ? CallManager.getCallState(activeCall) : 7;

                    if (activeCallState == 2) {
                        ((Call)cm.currentCall).reject(true, messageType);
                    } else if (activeCallState != 7 && activeCallState != 10) {
                        ((Call)cm.currentCall).disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }
    }

    public final void updateCallerDisplay() {
        // Fills the header for CallManager's current call and always ends by setting the state
        // text to the Calling string. A null current call is shown as a conference with the
        // default picture and the number hidden.
        Call call = (Call) CallManager.getInstance().currentCall;
//                    image Setup
        profileImage.setImageDrawable(null);
        profileInitial.setText("");
        if (call == null) {
            currentCaller = "Conference Call";
            callerName.setText(R.string.ConferenceCall);
            profileInitial.setText("");
            profileImage.setImageDrawable(null);
            profileImage.setImageResource(R.drawable.calling_screen_user_profile_image);
            callerNumber.setVisibility(View.GONE);
        } else {
            Uri handle = call.getDetails().getHandle();
            String name;

            if (handle != null) {
                currentCaller = handle.getSchemeSpecificPart();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // findContactName can return the UnknownNumber string; the photo branch below
                    // compares against it.
                    name = BaseActvitiy.findContactName(this, currentCaller);
                } else {
                    // Without contact permission the name is empty, so the caller name view ends
                    // up blank and the initial stays empty.
                    name = "";
                }

                if (currentCaller != null) {
                    // The photo is looked up in the app database with the same %normalized%
                    // pattern as the name lookup.
                    String photoUri = Databasehelper.getInstance(getApplicationContext()).categoryDao().findPhoto("%" + normalizeNumber(currentCaller) + "%");
                    profileImage.setImageDrawable(null);
                    // Glide loads the photo when one is stored, or when the name is the
                    // UnknownNumber string, using the notification profile icon as placeholder and
                    // error image. Any other caller gets the contact background and an initial.
                    if (photoUri != null && !photoUri.isEmpty() ||
                            name.equals(getString(R.string.UnknownNumber))) {
                        profileInitial.setText("");
//                      Using Glide for image Setup
                        com.bumptech.glide.Glide.with(this)
                                .load(photoUri)
                                .placeholder(R.drawable.notificatio_profile_icon)
                                .error(R.drawable.notificatio_profile_icon)
                                .into(profileImage);
                    }
                    else {
                        profileImage.setImageResource(R.drawable.imagecontactbg);
                        String trimmedName = name.trim();
                        // The initial is the first letter of the trimmed, upper-cased name, so "
                        // alice " shows "A" and an empty name shows nothing.
                        profileInitial.setText(trimmedName.isEmpty() ? "" : trimmedName.toUpperCase().substring(0, 1));
                    }
                }

            } else {
                // A call without a handle shows the UnknownNumber string as both name and number.
                currentCaller = getString(R.string.UnknownNumber);
                name = getString(R.string.UnknownNumber);
            }

            callerName.setText(name);
            callerNumber.setText(currentCaller);
        }

        // Runs on every path, so even the conference header reads Calling until updateForCallState
        // or refreshCallUi overrides the text.
        callingStateText.setText(R.string.Calling);
    }

    public final void setCallerName(Call call, TextView nameTextView) {
        // Writes a display name for call into nameTextView and updates currentCaller. Active or
        // ringing calls also start a background picture lookup. A null call, or a conference with
        // more than one member, ends with the conference label.
        if (call != null) {
            Uri handle = call.getDetails().getHandle();

            if (handle != null) {
                currentCaller = handle.getSchemeSpecificPart();
                if (currentCaller != null) {
                    String name;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        name = BaseActvitiy.findContactName(this, currentCaller);
                        // Only the hold-row view swaps an UnknownNumber result for the raw number;
                        // the main name view keeps the UnknownNumber text.
                        if (nameTextView.getId() == R.id.name_hold_call &&
                                name.equals(getString(R.string.UnknownNumber))) {
                            name = currentCaller;
                        }
                    } else {
                        name = "";
                    }

                    // A null or empty name falls back to the number; without contact permission
                    // the view therefore shows, for example, "12345".
                    nameTextView.setText(name == null || name.isEmpty() ? currentCaller : name);
                } else {
                    nameTextView.setText(R.string.UnknownNumber);
                }

                // Held calls are skipped, so the hold row never replaces the main profile picture
                // that ContactSearchTask writes into.
                if (call.getState() == Call.STATE_ACTIVE ||
                        call.getState() == Call.STATE_RINGING) {
                    // loads the caller's picture in the background
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // A new single-thread executor per lookup keeps the search off the main
                    // thread. The main-looper handler lets the task post its results to the views.
                    // shutdown lets the submitted task finish and then frees the thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    executor.execute(new ContactSearchTask(this, this, currentCaller, mainHandler, profileImage, profileInitial));
                    executor.shutdown();
                }

            } else {
                currentCaller = getString(R.string.UnknownNumber);
                nameTextView.setText(R.string.UnknownNumber);
            }

            // Non-conference calls, and conferences with at most one member, keep the name just
            // written; larger conferences fall through to the conference label.
            if (!CallManager.isConference(call) || CallManager.getInstance().getConferenceCalls().size() <= 1) {
                return;
            }
        } else {
            // A null call means no single caller, so the picture is reset to the default and only
            // the conference label is written.
            currentCaller = "Conference Call";
            profileImage.setImageDrawable(null);
            profileImage.setImageResource(R.drawable.calling_screen_user_profile_image);
        }
        nameTextView.setText(R.string.ConferenceCall);
    }

    public final void showBluetoothDialog() {
        // Builds a dialog that is 90% of the screen wide and highlights the current audio output.
        // Speakerphone is checked first, then Bluetooth SCO, otherwise the phone row is marked.
        // Each row and the yes/no buttons get listener objects holding the dialog; the third row
        // uses ClickDispatcher with this activity.
        Dialog dialog = new Dialog(this, R.style.CustomDialog2);
        View view = getLayoutInflater().inflate(R.layout.bluetooth_speaker_set_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For a 1080-pixel-wide screen the dialog is 972 pixels wide; the height follows its
            // content.
            layoutParams.width = (int) (BaseActvitiy.getScreenWidth(this) * 0.9);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        TextView yesButton = view.findViewById(R.id.yesbtn);
        TextView noButton = view.findViewById(R.id.nobtn);
        TextView tv_bluetooth = view.findViewById(R.id.tv_bluetooth);
        TextView tv_speaker = view.findViewById(R.id.tv_speaker);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        LinearLayout lightModeLayout = view.findViewById(R.id.Light_Mode);
        LinearLayout darkModeLayout = view.findViewById(R.id.Dark_Mode);
        LinearLayout systemLayout = view.findViewById(R.id.system);
        ImageView lightModeImage = view.findViewById(R.id.lightModeIcon);
        ImageView darkModeImage = view.findViewById(R.id.darkModeIcon);
        ImageView systemImage = view.findViewById(R.id.systemIcon);
        ImageView bluetoothImage = view.findViewById(R.id.bluetoothModeIcon);
        ImageView speakerImage = view.findViewById(R.id.speakerModeIcon);
        ImageView phoneImage = view.findViewById(R.id.phoneModeIcon);
        // Because speakerphone is tested first, a device that reports both speaker and SCO on
        // shows the speaker row as selected.
        if (audioManager.isSpeakerphoneOn()) {
            speakerImage.setImageResource(R.drawable.new_volume_mode_icon);
            tv_speaker.setTextColor(getColor(R.color.active_item_color));
            darkModeImage.setColorFilter(getResources().getColor(R.color.active_item_color), PorterDuff.Mode.SRC_IN);
        } else if (audioManager.isBluetoothScoOn()) {
            bluetoothImage.setImageResource(R.drawable.new_volume_mode_icon);
            lightModeImage.setColorFilter(getResources().getColor(R.color.active_item_color), PorterDuff.Mode.SRC_IN);
            tv_bluetooth.setTextColor(getColor(R.color.active_item_color));
        } else {
            phoneImage.setImageResource(R.drawable.new_volume_mode_icon);
            systemImage.setColorFilter(getResources().getColor(R.color.active_item_color), PorterDuff.Mode.SRC_IN);
            tv_phone.setTextColor(getColor(R.color.active_item_color));
        }
        // The listeners receive the dialog so each one can dismiss it; their integer modes select
        // behavior inside those classes.
        lightModeLayout.setOnClickListener(new DismissDialogListener(dialog, 3));
        darkModeLayout.setOnClickListener(new DismissDialogListener(dialog, 4));
        systemLayout.setOnClickListener(new ClickDispatcher(this, 8, dialog));
        noButton.setOnClickListener(new DismissDialogListener(dialog, 5));
        yesButton.setOnClickListener(new DismissDialogListener(dialog, 6));
        // Shown through DialogWindowHelper with the dialog and its window rather than by calling
        // show() here.
        DialogWindowHelper.show(0, dialog.getWindow(), dialog);
    }

    public final void updateAudioRoute(AudioRoute route) {
        // A null route returns with no icon changed. Otherwise it sets the speaker button for the
        // route, recomputes Bluetooth support and corrects the icons when Bluetooth is
        // unsupported. When Bluetooth is supported and the current route value is 2, it switches
        // to the Bluetooth icon and label.
        if (route == null) return;
        boolean isSpeakerRoute = route == AudioRoute.SPEAKER;

        if (isSpeakerRoute) {
            speakerImage.setImageResource(R.drawable.new_speakeroff_icon);
            callingButton1.setImageResource(R.drawable.new_speakeroff_icon);
            speakerLabel.setText(R.string.Speaker);
        } else if (bluetoothAvailable) {
            speakerImage.setImageResource(R.drawable.new_phone_mode_voice_icon);
            callingButton1.setImageResource(R.drawable.new_phone_mode_voice_icon);
            speakerLabel.setText(R.string.Phone);
        } else {
            speakerImage.setImageResource(R.drawable.new_speaker_icon);
            callingButton1.setImageResource(R.drawable.new_speaker_icon);
            speakerLabel.setText(R.string.Speaker);
        }

        CallAudioState audioState = null;

        if (MyInCallService.instance != null)
            audioState = MyInCallService.instance.getCallAudioState();

        // routes supported by the current call
        AudioRoute[] availableRoutes;
        // Without a service instance or audio state the list is empty, so Bluetooth is treated as
        // unsupported.
        if (audioState == null) {
            availableRoutes = new AudioRoute[0];
        } else {
            int supportedRouteMask = audioState.getSupportedRouteMask();
            List<AudioRoute> supportedRoutes = new ArrayList<>();
            for (AudioRoute audioRoute : AudioRoute.values()) {
                // A route counts only when all of its bits are in the mask: mask 0b1011 with route
                // bits 0b0010 gives 0b0010 and is kept, while route bits 0b0100 give 0 and are
                // dropped.
                if ((supportedRouteMask & audioRoute.route) == audioRoute.route) {
                    supportedRoutes.add(audioRoute);
                }
            }
            availableRoutes = supportedRoutes.toArray(new AudioRoute[0]);
        }
        this.bluetoothAvailable = Arrays.asList(availableRoutes).contains(AudioRoute.BLUETOOTH);

        if (!bluetoothAvailable) {
            if (isSpeakerRoute) {
                speakerImage.setImageResource(R.drawable.new_speakeroff_icon);
                callingButton1.setImageResource(R.drawable.new_speakeroff_icon);
            } else {
                speakerImage.setImageResource(R.drawable.new_speaker_icon);
                callingButton1.setImageResource(R.drawable.new_speaker_icon);
            }
            speakerLabel.setText(R.string.Speaker);
        }

        AudioRoute currentRoute = null;
        CallAudioState callAudioState = null;
        if (MyInCallService.instance != null)
            callAudioState = MyInCallService.instance.getCallAudioState();

        boolean isBluetoothRouteActive;
        if (callAudioState != null) {
            int routeValue = callAudioState.getRoute();
            AudioRoute[] values = AudioRoute.values();
            for (AudioRoute audioRoute : values) {
                // Maps the current route integer to the AudioRoute with the same route field; no
                // match leaves currentRoute null, and Bluetooth then counts as inactive.
                if (audioRoute.route == routeValue) {
                    currentRoute = audioRoute;
                    break;
                }
            }
        }
        if (currentRoute == null) {
            isBluetoothRouteActive = false;
        } else {
            isBluetoothRouteActive = (currentRoute.route == 2);
        }

//   Already bluetooth on
        if (Arrays.asList(availableRoutes).contains(AudioRoute.BLUETOOTH) && isBluetoothRouteActive) {
            speakerImage.setImageResource(R.drawable.new_bluetoothcall_icon);
            speakerLabel.setText(R.string.Bluetooth);
        }

    }

    public final void updateForCallState(Call call) {

        // Sets the visible layouts for one call's state and is driven by refreshCallUi for the
        // foreground call; a disconnected state closes the screen.
        int state = call.getState();
        switch (state) {
            // Dialing falls through to connecting. Both refresh the header, take the proximity
            // lock, show the hold layout and cancel the timer, so no duration ticks before the
            // call connects.
            case Call.STATE_DIALING:
//            Dialing
            case Call.STATE_CONNECTING:
                updateCallerDisplay();
                acquireProximityLock();
                incomingCallScreen.setVisibility(View.GONE);

                if (!dialerLayout.isShown()) {
                    activeScreen.setVisibility(View.VISIBLE);
                } else {
                    activeScreen.setVisibility(View.GONE);
                }

                callingStateText.setVisibility(View.VISIBLE);
                callingLayout.setVisibility(View.GONE);
                holdTextLayout.setVisibility(View.GONE);
                holdLayout.setVisibility(View.VISIBLE);
                conferenceListLayout.setVisibility(View.GONE);
                profileNameNumberLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(timerRunnable);
                break;

            case Call.STATE_RINGING:
//             Incoming call
                if (CallManager.getInstance().getConferenceCalls().size() > 0 && conferenceController.isShowing()) {
                    conferenceController.dismiss();
                }
                incomingCallScreen.setVisibility(View.VISIBLE);
                activeScreen.setVisibility(View.GONE);
                profileNameNumberLayout.setVisibility(View.VISIBLE);
                dialerLayout.setVisibility(View.GONE);
                updateCallerDisplay();
                callingLayout.setVisibility(View.GONE);
                holdTextLayout.setVisibility(View.GONE);
                holdLayout.setVisibility(View.GONE);

                callerName.setVisibility(View.VISIBLE);
                callerNumber.setVisibility(View.VISIBLE);
                callingStateText.setVisibility(View.VISIBLE);
                // Set after updateCallerDisplay, which writes the Calling text, so the incoming
                // text wins.
                callingStateText.setText(R.string.IncomingCall);

                conferenceListLayout.setVisibility(View.GONE);
                break;

            case Call.STATE_HOLDING:
//              call layout
                CallDisplayState callDisplayState = CallManager.getInstance().getDisplayState();
                incomingCallScreen.setVisibility(View.GONE);
                if (!dialerLayout.isShown()) {
                    activeScreen.setVisibility(View.VISIBLE);
                } else {
                    activeScreen.setVisibility(View.GONE);
                }
                callingStateText.setVisibility(View.VISIBLE);
                if (CallManager.getInstance().getCalls().size() > 1) {
                    callingLayout.setVisibility(View.GONE);
                    holdTextLayout.setVisibility(View.GONE);
                    holdLayout.setVisibility(View.VISIBLE);
                    if (!CallManager.getInstance().getConferenceCalls().isEmpty() && callDisplayState instanceof ActiveCallHolder) {
                        holdButton.setVisibility(View.VISIBLE);
                        addCallButton.setVisibility(View.VISIBLE);
                        swapButton.setVisibility(View.INVISIBLE);
                        mergeButton.setVisibility(View.INVISIBLE);
                    } else {
                        holdButton.setVisibility(View.INVISIBLE);
                        addCallButton.setVisibility(View.INVISIBLE);
                        swapButton.setVisibility(View.VISIBLE);
                        mergeButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    holdButton.setVisibility(View.VISIBLE);
                    addCallButton.setVisibility(View.VISIBLE);
                    swapButton.setVisibility(View.INVISIBLE);
                    mergeButton.setVisibility(View.INVISIBLE);
                    callingLayout.setVisibility(View.INVISIBLE);
                    holdTextLayout.setVisibility(View.INVISIBLE);
                    holdLayout.setVisibility(View.INVISIBLE);
                }
                break;

            case Call.STATE_ACTIVE:
                // An active call takes the proximity lock and restarts the timer; removing pending
                // callbacks first keeps exactly one runnable queued.
                acquireProximityLock();
                incomingCallScreen.setVisibility(View.GONE);
                if (!dialerLayout.isShown()){
                    activeScreen.setVisibility(View.VISIBLE);
                }
                else
                {
                    activeScreen.setVisibility(View.GONE);
                }
                conferenceListLayout.setVisibility(View.GONE);
                callingStateText.setVisibility(View.VISIBLE);
                mergeImage.setImageResource(R.drawable.new_merge_icon);
                callerNumber.setVisibility(View.VISIBLE);
                handler.removeCallbacks(timerRunnable);
                handler.post(timerRunnable);
                break;

            case Call.STATE_DISCONNECTED:
//             Disconnected from telecom stack
                endCallAndFinish();
                break;

            case Call.STATE_DISCONNECTING:
                // While disconnecting, the active controls stay visible unless the dialer is open,
                // and hold and add call are shown again.
                if (!dialerLayout.isShown()){
                    activeScreen.setVisibility(View.VISIBLE);
                }
                else
                {
                    activeScreen.setVisibility(View.GONE);
                }

                callingStateText.setVisibility(View.VISIBLE);
                holdButton.setVisibility(View.VISIBLE);
                addCallButton.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    public final void refreshCallUi() {
        // Rebuilds the screen from CallManager's display state. ActiveCallHolder means one
        // foreground call and SingleCallState means a foreground call plus a held call; otherwise
        // the task is removed only if no calls remain. In every case it then matches the current
        // audio route and updates the speaker icons.
        if (dialog != null)
            dialog.dismiss();

        CallDisplayState state = CallManager.getInstance().getDisplayState();
        // Together with the next check this dismisses a showing controller whatever the conference
        // size, since "at most one" and "more than zero" cover every count.
        if (CallManager.getInstance().getConferenceCalls().size() <= 1 && conferenceController.isShowing())
            conferenceController.dismiss();

        if (CallManager.getInstance().getConferenceCalls().size() > 0 && conferenceController.isShowing())
            conferenceController.dismiss();

        if (state instanceof ActiveCallHolder) {
            ActiveCallHolder activeCallUiState = (ActiveCallHolder) state;
            // updateForCallState runs first and the lines below override several of its visibility
            // choices for this display state.
            updateForCallState(activeCallUiState.call);

            // No held call here, so CallUiUpdater is posted with hasCall false.
            setCallDisplay(null);
            // Hold icon and hold text color follow CallManager.currentCall rather than the
            // holder's call, and assume it is non-null.
            holdImage.setImageResource(((Call) CallManager.getInstance().currentCall).getState() == Call.STATE_HOLDING ? R.drawable.new_unhold_icon : R.drawable.new_hold_icon);
            setHoldTextColor(((Call) CallManager.getInstance().currentCall).getState() == Call.STATE_HOLDING);

            // With exactly one call the hold, hold-text and calling rows are hidden whatever
            // updateForCallState chose.
            if (CallManager.getInstance().getCalls().size() == 1) {
                holdLayout.setVisibility(View.GONE);
                holdTextLayout.setVisibility(View.GONE);
                callingLayout.setVisibility(View.GONE);
            }

            TextView displayNameView = callerName;
            Call call1 = activeCallUiState.call;
            setCallerName(call1, displayNameView);

            int callState = call1.getState();

            if (callState == Call.STATE_ACTIVE) {
                callerNumber.setVisibility(View.VISIBLE);
                callingStateText.setVisibility(View.VISIBLE);
            }

            // For a call whose details carry property flag 1 the header becomes the conference
            // view. One listed call keeps the number visible; more show the member count, e.g.
            // three conference calls give "3 " plus the people string. CallStateUpdater mode 0 is
            // posted 200 ms later.
            if (call1.getDetails().hasProperty(1)) {
                if (CallManager.getInstance().getCalls().size() == 1) {
                    callerNumber.setVisibility(View.VISIBLE);
                    conferenceListLayout.setVisibility(View.GONE);
                } else {
                    callerNumber.setVisibility(View.GONE);
                    conferenceListLayout.setVisibility(View.VISIBLE);

                    String ongoingState = CallManager.getInstance().getConferenceCalls().size() + " " + getString(R.string.people);
                    conferenceListText.setText(ongoingState);
                }

                profileNameNumberLayout.setVisibility(View.VISIBLE);
                profileImage.setImageDrawable(null);
                profileInitial.setText("");
                callerName.setText(R.string.ConferenceCall);
                profileImage.setImageDrawable(null);
                profileInitial.setText("");
                profileImage.setImageResource(R.drawable.calling_screen_user_profile_image);
                holdLayout.setVisibility(View.GONE);
                holdTextLayout.setVisibility(View.GONE);
                callingLayout.setVisibility(View.GONE);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new CallStateUpdater(this, 0), 200);
            }
            switch (callState) {
                // Dialing and connecting hide the hold-text and calling rows but keep the name and
                // number block visible.
                case Call.STATE_DIALING:
                case Call.STATE_CONNECTING:
                    holdTextLayout.setVisibility(View.GONE);
                    callingLayout.setVisibility(View.GONE);
                    profileNameNumberLayout.setVisibility((View.VISIBLE));
                    break;
                default:
                    break;
            }
            // Hold, add call and mute are enabled in the active, holding, disconnecting and
            // disconnected states, and dimmed in any other state such as dialing or ringing.
            boolean isCallActive = (callState == Call.STATE_ACTIVE || callState == Call.STATE_DISCONNECTED || callState == Call.STATE_DISCONNECTING || callState == Call.STATE_HOLDING);
            setButtonEnabled(holdImage, isCallActive);
            setButtonEnabled(addCallImage, isCallActive);
            setButtonEnabled(muteImage, isCallActive);

        } else if (state instanceof SingleCallState) {
            // This path needs a non-null held call, because its connect time is read without a
            // check to drive the hold chronometer.
            SingleCallState singleCallUiState = (SingleCallState) state;
            updateForCallState(singleCallUiState.activeCall);
            Call call = singleCallUiState.heldCall;
            setCallDisplay(call);
            int callState = singleCallUiState.activeCall.getState();
            holderNumber.setText((call != null && call.getDetails().getHandle() != null) ? call.getDetails().getHandle().getSchemeSpecificPart() : "Unknown");

            setCallerName(call, holdCallName);
            long createdAt = call.getDetails().getConnectTimeMillis();
            long nowMillis = System.currentTimeMillis();
            // Same base formula as in updateCallInfo: a call connected 60,000 ms ago with
            // elapsedRealtime 200,000 gives base 140,000 and the chronometer starts at 1:00.
            long elapsedMillis = SystemClock.elapsedRealtime() - (nowMillis - createdAt);
            holdChronometer.setBase(elapsedMillis);
            holdChronometer.start();

            // Swap and merge are dimmed while the foreground call is still dialing or connecting
            // and re-enabled, together with mute, once it is active.
            if (callState == Call.STATE_DIALING || callState == Call.STATE_CONNECTING) {
                setButtonEnabled(swapImage, false);
                setButtonEnabled(mergeImage, false);
            }
            if (callState == Call.STATE_ACTIVE) {
                profileNameNumberLayout.setVisibility(View.VISIBLE);
                callingLayout.setVisibility(View.GONE);
                holdTextLayout.setVisibility(View.GONE);
                holdLayout.setVisibility(View.VISIBLE);
                setButtonEnabled(swapImage, true);
                setButtonEnabled(mergeImage, true);
                setButtonEnabled(muteImage, true);
                callStatusText.setText(R.string.Active);
            }

        } else if (CallManager.getInstance().getCalls().isEmpty()) {
            // Any other display state closes the task only when the call list is empty; the audio
            // update below still runs either way.
            finishAndRemoveTask();
        }

        CallAudioState callAudioState = null;
        if (MyInCallService.instance != null) {
            callAudioState = MyInCallService.instance.getCallAudioState();
        }

        AudioRoute currentRoute = null;
        if (callAudioState != null) {
            // Same route lookup as in updateAudioRoute; a null result makes updateAudioRoute
            // return without changing any icon.
            int routeInt = callAudioState.getRoute();
            AudioRoute[] values = AudioRoute.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                AudioRoute routeOption = values[i];
                if (routeOption.route == routeInt) {
                    currentRoute = routeOption;
                    break;
                }
            }
        }

        updateAudioRoute(currentRoute);
    }

    /**
     * Applies ActivityFlags before super.onCreate, inflates the layout and looks up every view.
     * Then it registers receivers and the call listener, sets lock-screen and wake behavior, may
     * place an outgoing call and wires the click listeners. Views must be found before
     * updateCallerDisplay and the listener wiring, because both use them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        ActivityFlags.apply(this);
        super.onCreate(bundle);

        // The theme change comes before setContentView, so on API 29 the inflated views use it.
        if (Build.VERSION.SDK_INT == 29) {
            setTheme(R.style.Base_Theme_ContactsList);
        }

        if (Build.VERSION.SDK_INT != 26) {
            // Portrait is requested on every API level except 26.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
//        Find View For UI
        setContentView(R.layout.activity_call_screen);
        declineButton = findViewById(R.id.Decline_Button);
        acceptButton = findViewById(R.id.accept_button);
        incomingCallScreen = findViewById(R.id.incomingCallScreen);
        callerNumber = findViewById(R.id.caller_Number);
        callerName = findViewById(R.id.caller_Name);
        activeScreen = findViewById(R.id.activeScreenForBoth);

        holdTextLayout=findViewById(R.id.layOut_holdText);
        callingLayout=findViewById(R.id.layOut_calling);
        callStatusText=findViewById(R.id.callStatusText);
        singleCallHoldText=findViewById(R.id.single_call_hold_text);
        profileNameNumberLayout=findViewById(R.id.profile_name_number_layout);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        callingStateText = findViewById(R.id.CallingState);
        // The audio mode is switched to 2 as soon as the manager is available; endCallAndFinish
        // sets it back to MODE_NORMAL.
        audioManager.setMode(2);
        holderNumber = findViewById(R.id.holderNumber);
        speakerButton = findViewById(R.id.speaker_Button);
        muteButton = findViewById(R.id.mutee_Button);
        holdButton = findViewById(R.id.Hold_Button);
        addCallButton = findViewById(R.id.addCall_Button);
        bluetoothButton=findViewById(R.id.bluetooth_Button);
        keypadButton = findViewById(R.id.keyPaid_Button);
        swapButton = findViewById(R.id.swap_Button);
        mergeButton = findViewById(R.id.merge_Button);
        alarmButton = findViewById(R.id.alarm_Button);
        messageButton = findViewById(R.id.massage_Button);


        speakerImage = findViewById(R.id.speaker_image);
        holdImage = findViewById(R.id.hold_image);
        muteImage = findViewById(R.id.mute_image);
        addCallImage = findViewById(R.id.addCall_image);
        conferenceListLayout=findViewById(R.id.conferenceListButton);
        swapImage = findViewById(R.id.swap_Image);
        profileImage=findViewById(R.id.profile);
        mergeImage = findViewById(R.id.merge_image);
        ImageView bluetoothImage=findViewById(R.id.bluetooth_image);
        callerNumberConference = findViewById(R.id.callerNumber);
        holdCallName = findViewById(R.id.name_hold_call);
        callerNameConference = findViewById(R.id.callerName);
        holdLayout = findViewById(R.id.hold_layout);
        handler = new Handler(Looper.getMainLooper());
        dialerLayout=findViewById(R.id. dialerLayout);
        dialerOpenButton=findViewById(R.id. dailerOpenButton);

        speakerLabel=findViewById(R.id.speaker_Button_text);
        muteLabel=findViewById(R.id.mutee_Button_text);
        holdLabel=findViewById(R.id.Hold_Button_text);
        swapLabel=findViewById(R.id.swap_Button_text);
        addCallLabel=findViewById(R.id.addCall_Button_text);
        mergeLabel=findViewById(R.id.merge_Button_text);
        bluetoothLabel=findViewById(R.id.bluetooth_Button_text);
        keypadLabel=findViewById(R.id.keyPaid_Button_text);
        alarmLabel=findViewById(R.id.alarm_text);
        messageLabel=findViewById(R.id.massage_text);
        declineLabel=findViewById(R.id.decline_text);
        acceptLabel=findViewById(R.id.accept_text);

        conferenceListText=findViewById(R.id.conference_list_text);
        profileFrame=findViewById(R.id.profile_image);
        profileInitial=findViewById(R.id.text_first_char);
        dialerDeclineButton=findViewById(R.id.dialer_decline_btn);

        ((TextView) findViewById(R.id.ON_hold)).setSelected(true);
        // Selecting a TextView is what starts marquee scrolling when its text is set to ellipsize
        // as a marquee, so long labels can scroll instead of being cut off.
        speakerLabel.setSelected(true);
        muteLabel.setSelected(true);
        holdLabel.setSelected(true);
        swapLabel.setSelected(true);
        addCallLabel.setSelected(true);
        mergeLabel.setSelected(true);
        bluetoothLabel.setSelected(true);
        keypadLabel.setSelected(true);
        alarmLabel.setSelected(true);
        messageLabel.setSelected(true);
        acceptLabel.setSelected(true);
        declineLabel.setSelected(true);
        holderNumber.setSelected(true);


   //     From Key pad

        digit0Button = findViewById(R.id.number_0);
        digit1Button = findViewById(R.id.number_1);
        digit2Button = findViewById(R.id.number_2);
        digit3Button = findViewById(R.id.number_3);
        digit4Button = findViewById(R.id.number_4);
        digit5Button = findViewById(R.id.number_5);
        digit6Button = findViewById(R.id.number_6);
        digit7Button = findViewById(R.id.number_7);
        digit8Button = findViewById(R.id.number_8);
        digit9Button = findViewById(R.id.number_9);
        starButton = findViewById(R.id.number_star);
        hashButton = findViewById(R.id.number_hash);
        dialerOpenButton1=findViewById(R.id.dailerOpenButton1);
        callingButton1 = findViewById(R.id.callingButton1);
        numberEditText = findViewById(R.id.edit_Text);
        numberEditText.setFocusableInTouchMode(true);
        numberEditText.setCursorVisible(true);
        holdChronometer = findViewById(R.id.hold_Chromo_meter);
        if (Build.VERSION.SDK_INT >= 29) {
            EditTextHelper.configureEditText(this.numberEditText);
        }
        // The field takes focus and shows a cursor, but the soft keyboard is suppressed, so digits
        // arrive only from the keypad buttons through appendDigit.
        numberEditText.requestFocus();
        numberEditText.setShowSoftInputOnFocus(false);
        // An empty filter array removes any length or character filters set on the field.
        numberEditText.setFilters(new InputFilter[]{});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered as not exported, so it accepts only
            // broadcasts sent from this app.
            registerReceiver(this.disconnectReceiver, new IntentFilter("com.example.ACTION_CALL_DISCONNECTED"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.disconnectReceiver, new IntentFilter("com.example.ACTION_CALL_DISCONNECTED"));
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("Open_calling_layout");
        localBroadcastManager.registerReceiver(this.openLayoutReceiver, intentFilter);
        telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

        callerNameConference.setSelected(true);
        callerNumberConference.setSelected(true);

//        Allowed screen wake locked and keyguard locked.

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // Above O_MR1 the activity's own lock-screen methods are used; older levels rely on
            // the window flags added below.
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }

        KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and above the keyguard is dismissed through DateFormatHelper; older levels get
            // the equivalent window flags.
            DateFormatHelper.dismissKeyguard(keyguard, this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }

        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager != null) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken. The 600,000 ms
                // timeout ends it on its own, and a failure is only printed so the screen still
                // opens.
                int wakeLockFlags = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
                fullWakeLock = powerManager.newWakeLock(wakeLockFlags, getPackageName() + ":full_wake_lock");
                long timeoutMillis = 10 * 60 * 1000L;
                fullWakeLock.acquire(timeoutMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These flags are added on every API level, on top of the version-specific handling above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        );

        this.callStateWatcher = new CallStateWatcher(this,1);
        CallManager callManager = CallManager.getInstance();
        CopyOnWriteArraySet copyonwritearrayset = (CopyOnWriteArraySet) callManager.listeners;
        // Registering here, and again in onStart, lets the activity receive CallManager callbacks
        // from creation on; the set keeps one entry.
        copyonwritearrayset.add(callListener);
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone_number");

        this.conferenceController = new ConferenceController();

        // The outGoingCall extra picks the starting layout, either the active controls or the
        // incoming screen; later state callbacks replace it.
        if (intent.hasExtra("outGoingCall")) {
            if (!dialerLayout.isShown()){
                activeScreen.setVisibility(View.VISIBLE);
            }
            else
            {
                activeScreen.setVisibility(View.GONE);
            }
            incomingCallScreen.setVisibility(View.GONE);
        } else {
            incomingCallScreen.setVisibility(View.VISIBLE);
            activeScreen.setVisibility(View.GONE);
        }

        telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

        // A null bundle means a fresh launch, so an activity recreated from saved state does not
        // dial the number again. Without CALL_PHONE permission nothing is dialed.
        if (bundle == null && phoneNumber != null && !phoneNumber.isEmpty()) {
            Uri uri = Uri.parse("tel:" + phoneNumber);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED) {
                telecomManager.placeCall(uri, null);
            }
        }

        // Shows an initial header before any call state callback arrives.
        updateCallerDisplay();


//      key pad setup Reference

        digit0Button.setOnClickListener(new CallScreenClickListener(this, 14));
        digit1Button.setOnClickListener(new CallScreenClickListener(this, 19));
        digit2Button.setOnClickListener(new CallScreenClickListener(this, 20));
        digit3Button.setOnClickListener(new CallScreenClickListener(this, 21));
        digit4Button.setOnClickListener(new CallScreenClickListener(this, 22));
        digit5Button.setOnClickListener(new CallScreenClickListener(this, 23));
        digit6Button.setOnClickListener(new CallScreenClickListener(this, 24));
        digit7Button.setOnClickListener(new CallScreenClickListener(this, 25));
        digit8Button.setOnClickListener(new CallScreenClickListener(this, 26));
        digit9Button.setOnClickListener(new CallScreenClickListener(this, 27));
        starButton.setOnClickListener(new CallScreenClickListener(this, 15));
        hashButton.setOnClickListener(new CallScreenClickListener(this, 16));
        digit0Button.setOnLongClickListener(new DigitLongClickListener(3, this));
        dialerOpenButton1.setOnClickListener(new CallScreenClickListener(this, 17));
        dialerOpenButton1.setOnLongClickListener(new ConsumeLongClickListener(4));
        callingButton1.setOnClickListener(new CallScreenClickListener(this, 18));

 //     Button Reference

        acceptButton.setClickable(true);
        acceptButton.setOnClickListener(new CallScreenClickListener(this, 5));
        declineButton.setClickable(true);
        declineButton.setOnClickListener(new CallScreenClickListener(this, 6));
        bluetoothButton.setClickable(true);
        bluetoothButton.setOnClickListener(new CallScreenClickListener(this, 7));
        dialerDeclineButton.setClickable(true);
        dialerDeclineButton.setOnClickListener(new CallScreenClickListener(this, 8));
        speakerButton.setOnClickListener(new CallScreenClickListener(this, 9));
        holdImage.setOnClickListener(new CallScreenClickListener(this, 10));
        muteButton.setOnClickListener(new CallScreenClickListener(this, 11));
        addCallImage.setOnClickListener(new CallScreenClickListener(this, 12));
        conferenceListLayout.setOnClickListener(new CallScreenClickListener(this, 13));
        callingLayout.setOnClickListener(new CallScreenClickListener(this, 0));
        // Swap and merge use CallActionListener, which receives only a mode number and no
        // reference to this activity.
        swapImage.setOnClickListener(new CallActionListener(2));
        mergeImage.setOnClickListener(new CallActionListener(3));
        keypadButton.setOnClickListener(new CallScreenClickListener(this, 1));
        dialerOpenButton.setOnClickListener(new CallScreenClickListener(this, 2));
        messageButton.setOnClickListener(new CallScreenClickListener(this, 3));
        alarmButton.setOnClickListener(new CallScreenClickListener(this, 4));

    }



    /**
     * Reverses onCreate's registrations: both receivers are unregistered, any held wake lock is
     * released and the call listener leaves CallManager's set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.disconnectReceiver);
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        if (fullWakeLock != null && fullWakeLock.isHeld()) {
            fullWakeLock.release();
        }

        CallManager callManager = CallManager.getInstance();
        CopyOnWriteArraySet copyonwritearrayset = (CopyOnWriteArraySet) callManager.listeners;
        copyonwritearrayset.remove(callListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.openLayoutReceiver);

    }

    /**
     * Refreshes the whole screen, then the hold and mute icons, then the call rows. It closes when
     * the display state is CallState.INSTANCE, and otherwise hides the dialer and, for outgoing
     * launches, animates it out.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshCallUi();
        if ((Call) CallManager.getInstance().currentCall != null) {
            // Hold state is set only when a current call exists, unlike the same lines in
            // refreshCallUi.
            holdImage.setImageResource(((Call) CallManager.getInstance().currentCall).getState() == Call.STATE_HOLDING ? R.drawable.new_unhold_icon : R.drawable.new_hold_icon);
            setHoldTextColor(((Call) CallManager.getInstance().currentCall).getState() == Call.STATE_HOLDING);
        }

        AudioManager audioManager = this.audioManager;
        // The mute icon follows AudioManager's microphone state, so a mute set elsewhere is shown
        // on return.
        muteImage.setImageResource(audioManager.isMicrophoneMute() ? R.drawable.new_unmutecall_icon : R.drawable.new_mutecall_icon);
        updateCallInfo();

        if (CallManager.getInstance().getDisplayState() == CallState.INSTANCE) {
            finishAndRemoveTask();
        }
        // The dialer is hidden on every resume, so the animation below slides out a panel that is
        // already gone.
        dialerLayout.setVisibility(View.GONE);

        if (getIntent().hasExtra("outGoingCall")){
            slideOutDialer();
        }
    }


    /**
     * The listener is attached while the activity is started; onStop detaches it, so no callbacks
     * arrive while stopped, and onResume's refresh catches up.
     */
    @Override
    public final void onStart() {
        super.onStart();
        CallManager callManager = CallManager.getInstance();
        CopyOnWriteArraySet copyonwritearrayset = (CopyOnWriteArraySet) callManager.listeners;
        copyonwritearrayset.add(callListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        CallManager callManager = CallManager.getInstance();
        CopyOnWriteArraySet copyonwritearrayset = (CopyOnWriteArraySet) callManager.listeners;
        copyonwritearrayset.remove(callListener);
    }

//                    Custom methods

    public static void setButtonEnabled(ImageView view, boolean isEnabled) {
        // Disabled buttons are drawn at half opacity, so the hold button while dialing shows
        // dimmed and ignores touches.
        view.setEnabled(isEnabled);
        view.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    public static void performHapticFeedbackBtnPress(View view) {
        // FLAG_IGNORE_GLOBAL_SETTING makes the long-press vibration play even when haptic feedback
        // is turned off in system settings.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    public final void slideOutDialer() {

        // Moves the dialer down by its own height over 300 ms; before layout its height is 0 and
        // it does not move. The end listener is added after start but still before the end
        // callback, because the animation advances on later frames.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dialerLayout, "translationY", 0f, dialerLayout.getHeight());
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        animator.addListener(new AnimatorEndListener(0, CallScreenActivity.this));
    }

    public final void setHoldTextColor(boolean isActive) {
        // Acts only with exactly one call: holding shows the single hold text and tints the state
        // text with the active color, otherwise hides it and restores the heading color. With
        // several calls nothing changes.
        if (CallManager.getInstance().getCalls().size() == 1) {
            if (isActive) {
                singleCallHoldText.setVisibility(View.VISIBLE);
                callingStateText.setTextColor(getResources().getColor(R.color.active_item_color));
            } else {
                singleCallHoldText.setVisibility(View.GONE);
                callingStateText.setTextColor(getResources().getColor(R.color.HeadingText));
            }
        }
    }

    public final void toggleSpeakerIcon() {
        // Flips between earpiece and speaker based on AudioManager's speakerphone flag and updates
        // both speaker icons. It needs MyInCallService.instance to be set whenever audioManager
        // exists.
        if (audioManager == null) {
            return;
        }
        if (audioManager.isSpeakerphoneOn()) {
            MyInCallService.instance.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
            speakerImage.setImageResource(R.drawable.new_speaker_icon);
            callingButton1.setImageResource(R.drawable.new_speaker_icon);
        } else {
            MyInCallService.instance.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
            speakerImage.setImageResource(R.drawable.new_speakeroff_icon);
            callingButton1.setImageResource(R.drawable.new_speakeroff_icon);
        }
        speakerLabel.setText(R.string.Speaker);
    }

    public final void setCallDisplay(Call call) {
        // CallUiUpdater mode 2 is posted to the main looper instead of running inline, so it runs
        // after the current refresh returns.
        boolean hasCall = call != null;
        new Handler(Looper.getMainLooper()).post(new CallUiUpdater(this, hasCall, call, 2));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume-up key-ups are always reported as handled. CallManager.onVolumeUp runs only when
        // the "volume_bool_check" preference is true.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (PrefsHelper.getBoolean(this, "volume_bool_check", false)) {
                CallManager.getInstance().onVolumeUp();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
        }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets later getIntent reads, such as onResume's outGoingCall
        // check, see its extras.
        setIntent(intent);

        // A new intent triggers a full refresh and a call-row update without waiting for the next
        // call state callback.
        if (intent != null) {
            refreshCallUi();
            updateCallInfo();
        }
    }

}
