package listeners;

import android.content.Intent;
import android.view.View;

import app.dispatch.TaskRouter;
import app.swipe.PrefsHelper;

import phone.contacts.dialer.calls.activity.LanguageSelect;
import phone.contacts.dialer.calls.activity.MainActivity;

/**
 * The language screen's Done button: saves the chosen language and its name, then opens the main
 * screen and closes this one. Nothing happens while no language is chosen.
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
        // The interstitial loaded in onCreate would show first; it never fills, so its failure
        // path (TaskRouter kind 10: start the main screen, finish this one) runs at once.
        new TaskRouter(activity, 10, intent).launchActivity();
    }
}
