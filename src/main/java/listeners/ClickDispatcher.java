package listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.dispatch.TaskRouter;
import app.swipe.PrefsHelper;

import phone.contacts.dialer.calls.activity.LanguageSelect;
import phone.contacts.dialer.calls.activity.MainActivity;

/**
 * The language screen's Done button: saves the chosen language and its name, shows the
 * interstitial loaded in onCreate (if one is ready), then opens the main screen and closes this
 * one. Nothing happens while no language is chosen.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final LanguageSelect activity;

    public ClickDispatcher(int kind, LanguageSelect activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectedLanguage == null || activity.selectedLanguage.isEmpty()) {
            return;
        }
        PrefsHelper.putString(activity, "LANGUAGE_SELECT", activity.selectedLanguage);
        PrefsHelper.putString(activity, "SELECT_LANGUAGE_NAME", activity.selectedLanguageName);
        Intent intent = new Intent(activity, MainActivity.class);
        // TaskRouter kind 10 starts the main screen and finishes this one.
        AdManager.showInterstitialOrLoad(activity, new TaskRouter(activity, 10, intent));
    }
}
