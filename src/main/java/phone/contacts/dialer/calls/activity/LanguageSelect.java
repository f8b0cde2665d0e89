/*
 * Lets the user pick an app language from a fixed list of twenty entries, shown in a RecyclerView,
 * and handles native and interstitial ads on the same screen. onCreate reads the saved language
 * code and name from PrefsHelper and passes the list and saved code to ContactLanguageAdapter.
 * onBackPressed and onDestroy write English back to preferences when the saved code is empty.
 * onResume closes the screen once a code is stored and isDefaultDialer() returns false.
 */
package phone.contacts.dialer.calls.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.ActivityFlags;
import app.ads.AdManager;
import listeners.ClickDispatcher;
import app.contacts.ui.ContactLanguageAdapter;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.Language;

import app.swipe.LanguageListener;
import app.swipe.PrefsHelper;

public class LanguageSelect extends BaseActvitiy implements LanguageListener {
    /**
     * Passed as both enter and exit animation to overridePendingTransition, where 0 means no
     * animation.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Loaded once in onCreate; onBackPressed and onDestroy test it for emptiness, not the live
     * preference.
     */
    public String selectedLanguage;
    public String selectedLanguageName;

    public RecyclerView languageList;

    public TextView doneButton;

    /**
     * Raw-typed field holding Language items in display order; the adapter receives this same
     * list.
     */
    public final ArrayList languages = new ArrayList<Language>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        overridePendingTransition(ZERO_VALUE, ZERO_VALUE);

        languageList = findViewById(R.id.recyclerlanguage);
        doneButton = findViewById(R.id.donebtn);


        // Apply disabled style initially if no language is selected
        if (PrefsHelper.getString(this, "LANGUAGE_SELECT", "en").isEmpty()) {
            doneButton.setAlpha(0.2f);
        } else {
            doneButton.setAlpha(1f);
        }
        ViewGroup nativeAdContainer = findViewById(R.id.banner_ad_container);
        // The native ad slot is shown only when the device is online and a native ad unit is
        // configured; otherwise the container is hidden.
        if (AdManager.isNetworkConnected(this) &&
                !TextUtils.isEmpty(AdManager.adConfig.adMob.nativeAd)) {

            if (AdManager.shouldOptimizeAppOpen()) {
                ActivityFlags.apply(this);
            }

            nativeAdContainer.setVisibility(View.VISIBLE);

            // A preloaded native ad is reused only when preloading is enabled and one is already
            // held; otherwise a new one is loaded into the container.
            if (AdManager.adConfig.preloadNative && AdManager.nativeAd != null) {
                AdManager.showNativeAd(this, nativeAdContainer);
            } else {
                AdManager.loadNativeAdInto(this, nativeAdContainer);
            }
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
        // Runs whether or not the native ad branch was taken.
        AdManager.loadInterstitialAd(this);
        // Get the current selected language from preferences
        selectedLanguage = PrefsHelper.getString(LanguageSelect.this, "LANGUAGE_SELECT", "en");
        selectedLanguageName = PrefsHelper.getString(LanguageSelect.this, "SELECT_LANGUAGE_NAME", "English");

        // Initialize the languages list
        languages.add(new Language(R.drawable.newenglish, getString(R.string.English), "(Default)", "English"));
        languages.add(new Language(R.drawable.newhindi, getString(R.string.hindi), "(हिंदी)", "हिंदी"));
        languages.add(new Language(R.drawable.newgerman, getString(R.string.German), "(Deutsch)", "Deutsch"));
        languages.add(new Language(R.drawable.newspanish, getString(R.string.Spanish), "(Español)", "Español"));
        languages.add(new Language(R.drawable.newfrench, getString(R.string.French), "(Français)", "Français"));
        languages.add(new Language(R.drawable.newrussian, getString(R.string.Russian), "(Русский)", "Русский"));
        languages.add(new Language(R.drawable.newindinesian, getString(R.string.Indonesian), "(Indonesia)", "Bahasa Indonesia"));
        languages.add(new Language(R.drawable.newjapan, getString(R.string.Japan), "(日本語)", "日本語"));
        languages.add(new Language(R.drawable.newchinise, getString(R.string.Chinese), "(中文)", "中文"));
        languages.add(new Language(R.drawable.change_korean_icon, getString(R.string.Korean), "(한국인)", "한국인"));
        languages.add(new Language(R.drawable.newvietnam, getString(R.string.Vietnam), "(Tiếng Việt)", "Tiếng Việt"));
        languages.add(new Language(R.drawable.newportugal, getString(R.string.Portuguese), "(Português)", "Português"));
        languages.add(new Language(R.drawable.newafrikan, getString(R.string.Afrikaans), "(Afrikaans)", "Afrikaans"));
        languages.add(new Language(R.drawable.newfilipino, getString(R.string.Filipino), "(Filipino)", "Filipino"));
        languages.add(new Language(R.drawable.newukrain, getString(R.string.Ukrainian), "(українська)", "українська"));
        languages.add(new Language(R.drawable.newturki, getString(R.string.Turkish), "(Türkçe)", "Türkçe"));
        languages.add(new Language(R.drawable.newthai, getString(R.string.Thai), "(แบบไทย)", "แบบไทย"));
        languages.add(new Language(R.drawable.new_bangla, getString(R.string.Bengali), "(বাংলা)", "বাংলা"));
        languages.add(new Language(R.drawable.newpolish, getString(R.string.Polish), "(Polski)", "Polski"));
        languages.add(new Language(R.drawable.newitalian, getString(R.string.Italian), "(Italiano)", "Italiano"));

        // Set the adapter
        languageList.setLayoutManager(new LinearLayoutManager(this));
        ContactLanguageAdapter adapter = new ContactLanguageAdapter(languages, this, this, selectedLanguage);
        languageList.setAdapter(adapter);

        // Set listener for Done button

        doneButton.setOnClickListener(new ClickDispatcher(3, this));


    }

    @Override
    public final void onBackPressed() {
        Intent intent = getIntent();

        // If the selected language is empty, reset to default (English)
        if (selectedLanguage.isEmpty()) {
            // An empty choice is replaced with English before leaving; execution continues
            // afterwards, so the LanguageSplace check below still runs.
            PrefsHelper.putString(this, "LANGUAGE_SELECT", "en");
            PrefsHelper.putString(this, "SELECT_LANGUAGE_NAME", "English");

            finishAffinity(); // Finish all activities in the stack
        }

        // When launched with this extra set to true, backing out closes every activity in the task
        // instead of returning to the previous screen.
        if (intent.getBooleanExtra("LanguageSplace", false)) {
            finishAffinity(); // Finish all activities in the stack
        } else {
            super.onBackPressed();
        }

        overridePendingTransition(ZERO_VALUE, ZERO_VALUE);
    }

    @Override
    public final void onDestroy() {

        // Cleared on every destroy, whatever language was chosen.
        PrefsHelper.putBoolean(this, "FIRST_TIME_ADS_SHOW_IN_LANGUAGE", false);

        // If no language is selected when this activity is destroyed, default to English
        if (selectedLanguage.isEmpty()) {
            PrefsHelper.putString(this, "LANGUAGE_SELECT", "en");
            PrefsHelper.putString(this, "SELECT_LANGUAGE_NAME", "English");
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Close this screen once a language has already been chosen
        if (!isDefaultDialer()) {
            // Unlike onCreate, the default here is "", so a missing key keeps this screen open
            // while any stored code closes it.
            if (!PrefsHelper.getString(this, "LANGUAGE_SELECT", "").isEmpty()) {
                finish();
                overridePendingTransition(ZERO_VALUE, ZERO_VALUE);
            }
        }

    }
}
