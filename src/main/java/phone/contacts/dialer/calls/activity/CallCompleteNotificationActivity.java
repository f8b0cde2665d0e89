package phone.contacts.dialer.calls.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdManager;
import app.ads.AdWrapperListener;
import app.ads.HideViewListener;
import app.ads.NativeAdLoadCallback;
import app.broadcast.TaskRunnable;
import app.ui.actions.CallCompleteClickListener;
import app.ui.actions.NumberMatchPredicate;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.Contact;

/**
 * The after-call screen the in-call service opens (extra "CallEnd_number") when the last call
 * ends. It shows who called and the last call, and offers a quick SMS, a call-back reminder, a
 * call back, WhatsApp, the profile and adding the number as a contact.
 */
public class CallCompleteNotificationActivity extends BaseActvitiy {
    /** Request code of the screens started from here. */
    public static final int REQUEST_CODE = 0;
    /** Minutes of reminder options 0 to 3, as on the call screen's remind-me dialog. */
    public static final int[] REMINDER_MINUTES = {5, 10, 30, 60};
    /** The quick-message options' texts, in option order, as the layout shows them. */
    public static final String[] quickMessages = new String[5];

    public TextView numberText, nameText, callInfoText;
    public EditText messageInput;
    public View firstTabContent, secondTabContent, thirdTabContent;
    public View firstTabIndicator, secondTabIndicator, thirdTabIndicator;
    public View optionsPopup;
    public final TextView[] messageOptions = new TextView[5];
    public final View[] reminderOptions = new View[4];
    /** Id of the saved contact with this number; 0 when the number is not saved. */
    public int contactId;

    public static String quickMessageAt(int index) {
        return quickMessages[index] == null ? "" : quickMessages[index];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_complete_notification);
        numberText = findViewById(R.id.number_text);
        nameText = findViewById(R.id.name_text);
        callInfoText = findViewById(R.id.call_info_text);
        messageInput = findViewById(R.id.message_input);
        firstTabContent = findViewById(R.id.first_tab_content);
        secondTabContent = findViewById(R.id.second_tab_content);
        thirdTabContent = findViewById(R.id.third_tab_content);
        firstTabIndicator = findViewById(R.id.first_tab_indicator);
        secondTabIndicator = findViewById(R.id.second_tab_indicator);
        thirdTabIndicator = findViewById(R.id.third_tab_indicator);
        optionsPopup = findViewById(R.id.options_popup);
        int[] messageIds = {R.id.message_option_0, R.id.message_option_1, R.id.message_option_2, R.id.message_option_3, R.id.message_option_4};
        for (int i = 0; i < messageIds.length; i++) {
            messageOptions[i] = findViewById(messageIds[i]);
            quickMessages[i] = messageOptions[i].getText().toString();
            // Listener modes 1 to 5 pick messages 0 to 4.
            messageOptions[i].setOnClickListener(new CallCompleteClickListener(this, i + 1));
        }
        int[] reminderIds = {R.id.reminder_option_0, R.id.reminder_option_1, R.id.reminder_option_2, R.id.reminder_option_3};
        for (int i = 0; i < reminderIds.length; i++) {
            reminderOptions[i] = findViewById(reminderIds[i]);
            // Listener modes 15 to 18 pick reminders 0 to 3.
            reminderOptions[i].setOnClickListener(new CallCompleteClickListener(this, i + 15));
        }
        findViewById(R.id.send_message_button).setOnClickListener(new CallCompleteClickListener(this, 0));
        findViewById(R.id.first_tab).setOnClickListener(new CallCompleteClickListener(this, 6));
        findViewById(R.id.profile_button).setOnClickListener(new CallCompleteClickListener(this, 7));
        findViewById(R.id.second_tab).setOnClickListener(new CallCompleteClickListener(this, 8));
        findViewById(R.id.whatsapp_button).setOnClickListener(new CallCompleteClickListener(this, 9));
        findViewById(R.id.call_button).setOnClickListener(new CallCompleteClickListener(this, 10));
        findViewById(R.id.open_app_button).setOnClickListener(new CallCompleteClickListener(this, 11));
        findViewById(R.id.third_tab).setOnClickListener(new CallCompleteClickListener(this, 12));
        findViewById(R.id.close_button).setOnClickListener(new CallCompleteClickListener(this, 13));
        findViewById(R.id.add_contact_button).setOnClickListener(new CallCompleteClickListener(this, 14));

        showCallEndAd();

        String number = getIntent().getStringExtra("CallEnd_number");
        numberText.setText(number);
        // The contact is looked up among the app's stored contacts by any matching number.
        Optional<Contact> contact = ((MyApp) getApplication()).contacts.stream()
                .filter(new NumberMatchPredicate(this, 0)).findFirst();
        if (contact.isPresent()) {
            contactId = contact.get().getId();
            nameText.setText(contact.get().getName());
        } else {
            nameText.setText(getString(R.string.UnknownNumber));
        }
        // The last call with this number is read off the main thread and shown through the handler.
        if (number != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(
                    new TaskRunnable(this, 21, new Handler(Looper.getMainLooper())));
            executor.shutdown();
        }
    }

    /**
     * The call-end ads the settings switch on, under their own ids: the native (HideViewListener 1
     * hides the container when none fills) and the banner (AdWrapperListener 0 collapses it).
     */
    private void showCallEndAd() {
        ViewGroup container = findViewById(R.id.banner_ad_container);
        if (!AdManager.isNetworkConnected(this)) return;
        if (AdManager.adConfig.callendNativeAd && !TextUtils.isEmpty(AdManager.adConfig.adMob.callEndNativeId)) {
            container.setVisibility(View.VISIBLE);
            new AdLoader.Builder(this, AdManager.adConfig.adMob.callEndNativeId)
                    .forNativeAd(new NativeAdLoadCallback(this, container, 1))
                    .withAdListener(new HideViewListener(container, 1))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else if (AdManager.adConfig.callendBannerAd && !TextUtils.isEmpty(AdManager.adConfig.adMob.callEndBannerId)) {
            container.setVisibility(View.VISIBLE);
            AdView banner = new AdView(this);
            banner.setAdUnitId(AdManager.adConfig.adMob.callEndBannerId);
            banner.setAdListener(new AdWrapperListener(container, banner, this, 0));
            banner.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Marks message option index as chosen; an index outside 0 to 4 clears the choice. */
    public final void selectMessageOption(int index) {
        for (int i = 0; i < messageOptions.length; i++) {
            messageOptions[i].setSelected(i == index);
        }
    }

    /**
     * Marks reminder option index as chosen and queues its call-back reminder; an index outside 0
     * to 3 only clears the choice.
     */
    public final void selectReminderOption(int index) {
        for (int i = 0; i < reminderOptions.length; i++) {
            reminderOptions[i].setSelected(i == index);
        }
        if (index >= 0 && index < REMINDER_MINUTES.length) {
            scheduleCallReminder(REMINDER_MINUTES[index], this, numberText.getText().toString());
        }
    }

    /** Puts a quick message into the message box, ready to send. */
    public final void applyMessage(String message) {
        messageInput.setText(message);
        messageInput.setSelection(message.length());
    }

    public final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The last call's line: its type as stored in the call table ("Missed Call", ...). */
    public final String formatCallText(String callType) {
        return callType == null ? "" : callType;
    }
}
