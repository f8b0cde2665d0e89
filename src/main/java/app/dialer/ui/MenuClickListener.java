/*
 * Routes a tap on a settings menu row, chosen by the action code given at construction, to one of
 * three outcomes: starting an in-app activity, launching an external intent through MainActivity's
 * result launcher, or building and showing a picker dialog. There are two dialogs, one for the
 * theme and one for the default launch screen. Each is sized to 90% of the display width and marks
 * the currently stored choice with the selectbtn drawable. Each hands its rows to
 * ThemeOptionClickListener or ScreenOptionClickListener, which write the preference, refresh the
 * fragment's summary text and dismiss the dialog. The theme dialog also copies the stored theme
 * into fragment.themeValue, so its confirm button can later compare against it.
 */
package app.dialer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.LanguageSelect;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.QuickResponseActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.activity.RingtoneActivity;

import app.ads.ActivityFlags;
import app.ads.AdManager;
import app.swipe.PrefsHelper;
import app.ui.actions.DismissDialogListener;

import app.dialogs.DialogWindowHelper;

/**
 * One instance is bound per menu row; codes 0 to 9 each select a specific row, and every other
 * value opens the privacy policy.
 */
public final class MenuClickListener implements View.OnClickListener {

   public final int action;
   public final SettingsFragment fragment;

   public MenuClickListener(SettingsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {

      int selected = this.action;
      SettingsFragment settings = this.fragment;
      switch (selected) {
         case 0: {
            androidx.fragment.app.Fragment base = settings;
            // The unused getClass() call throws a NullPointerException when the fragment reference
            // is null, before any intent is built.
            base.getClass();
            Intent languageIntent = new Intent(base.requireContext(), LanguageSelect.class);
            base.startActivity(languageIntent);
            return;
         }
         case 1: {
            settings.getClass();
            // The theme dialog and the launch screen dialog below are built the same way: inflate,
            // set the content, size the window, mark the current choice, then bind the row
            // listeners.
            Dialog themeDialog = new Dialog(settings.requireActivity(), R.style.CustomDialog2);
            LayoutInflater inflater = settings.getLayoutInflater();
            if (inflater == null) {
               inflater = settings.getLayoutInflater();
            }

            View themeView = inflater.inflate(R.layout.themedailog, null);
            themeDialog.setContentView(themeView);
            Window window = themeDialog.getWindow();
            if (window != null) {
               WindowManager.LayoutParams params = window.getAttributes();
               Display display = settings.requireActivity().getWindowManager().getDefaultDisplay();
               Point size = new Point();
               display.getSize(size);
               // The width is 90% of the display width truncated to an int; for example, a 1080 px
               // wide display gives 972.
               params.width = (int)((double)size.x * 0.9);
               params.height = -2;
               window.setAttributes(params);
            }

            View yesButton = themeView.findViewById(R.id.yesbtn);
            TextView noButton = (TextView)themeView.findViewById(R.id.nobtn);
            View lightMode = themeView.findViewById(R.id.Light_Mode);
            View darkMode = themeView.findViewById(R.id.Dark_Mode);
            View systemMode = themeView.findViewById(R.id.system);
            ImageView lightIcon = (ImageView)themeView.findViewById(R.id.lightModeIcon);
            ImageView darkIcon = (ImageView)themeView.findViewById(R.id.darkModeIcon);
            ImageView systemIcon = (ImageView)themeView.findViewById(R.id.systemIcon);
            Context context = settings.requireContext();
            // The stored theme is copied into the fragment so that the confirm button
            // (ScreenOptionClickListener option 0) can tell whether the user changed it before
            // saving.
            int themeValue = PrefsHelper.getInt(context, "SET_THEME_VALUE");
            settings.themeValue = themeValue;
            // Only -1 marks System and only 2 marks Dark; every other stored value, including 1,
            // highlights Light, so a stored 0 also shows Light as selected.
            if (-1 == themeValue) {
               systemIcon.setImageResource(R.drawable.selectbtn);
            } else if (2 == themeValue) {
               darkIcon.setImageResource(R.drawable.selectbtn);
            } else {
               lightIcon.setImageResource(R.drawable.selectbtn);
            }

            // Row options 0, 1 and 2 become theme values 1, 2 and -1 inside
            // ThemeOptionClickListener, matching the checks just above.
            lightMode.setOnClickListener(new ThemeOptionClickListener(settings, lightIcon, darkIcon, systemIcon, themeDialog, 0));
            darkMode.setOnClickListener(new ThemeOptionClickListener(settings, lightIcon, darkIcon, systemIcon, themeDialog, 1));
            systemMode.setOnClickListener(new ThemeOptionClickListener(settings, lightIcon, darkIcon, systemIcon, themeDialog, 2));
            // Cancel only closes the dialog; confirm goes through ScreenOptionClickListener option
            // 0, which saves only if themeValue differs from the stored value.
            noButton.setOnClickListener(new DismissDialogListener(themeDialog, 13));
            yesButton.setOnClickListener(new ScreenOptionClickListener(settings, themeDialog, 0));
            DialogWindowHelper.show(0, themeDialog.getWindow(), themeDialog);
            return;
         }
         case 2: {
            settings.getClass();
            Intent blockIntent = new Intent(settings.requireContext(), BlockDataActivity.class);
            blockIntent.addFlags(65536);
            settings.requireActivity().startActivity(blockIntent);
            return;
         }
         case 3: {
            settings.getClass();
            // The store link is built from the running package name, so it always points at
            // whatever package is installed.
            Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + settings.requireContext().getPackageName()));
            // The flag is set before the launch. The cast on the next line requires the fragment's
            // host context to be a MainActivity, otherwise a ClassCastException is thrown and
            // nothing opens.
            ActivityFlags.externalActivityLaunched = true;
            ((MainActivity)settings.requireContext()).resultLauncher.launch(rateIntent);
            return;
         }
         case 4: {
            settings.getClass();
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            // The shared text is the same store link that the rate row opens.
            shareIntent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + settings.requireContext().getPackageName());
            ActivityFlags.externalActivityLaunched = true;
            ((MainActivity)settings.requireContext()).resultLauncher.launch(Intent.createChooser(shareIntent, "Chooser title"));
            return;
         }
         case 5: {
            settings.getClass();
            settings.startActivity(new Intent(settings.requireContext(), QuickResponseActivity.class));
            return;
         }
         case 6: {
            settings.getClass();
            Dialog screenDialog = new Dialog(settings.requireActivity(), R.style.CustomDialog2);
            LayoutInflater inflater = settings.getLayoutInflater();
            if (inflater == null) {
               inflater = settings.getLayoutInflater();
            }

            // The launch screen picker reuses the theme dialog's style and 90% width sizing.
            View screenView = inflater.inflate(R.layout.default_launch_screen_layout, null);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            if (window != null) {
               WindowManager.LayoutParams params = window.getAttributes();
               Display display = settings.requireActivity().getWindowManager().getDefaultDisplay();
               Point size = new Point();
               display.getSize(size);
               params.width = (int)((double)size.x * 0.9);
               params.height = -2;
               window.setAttributes(params);
            }

            View contactsScreen = screenView.findViewById(R.id.Contacts_screen);
            View recentsScreen = screenView.findViewById(R.id.Recents_screen);
            View favoriteScreen = screenView.findViewById(R.id.Favorite_screen);
            View lastOpenScreen = screenView.findViewById(R.id.last_open_screen);
            ImageView contactsIcon = (ImageView)screenView.findViewById(R.id.Contacts_screen_icon);
            ImageView recentsIcon = (ImageView)screenView.findViewById(R.id.Recents_screen_icon);
            ImageView favoriteIcon = (ImageView)screenView.findViewById(R.id.Favorite_screen_icon);
            ImageView lastOpenIcon = (ImageView)screenView.findViewById(R.id.last_open_screen_icon);
            TextView title = (TextView)screenView.findViewById(R.id.conformationtitle);
            title.setSelected(true);
            Context context = settings.requireContext();
            // The value is read from the preferences file named after the package. It defaults to
            // an empty string, so if nothing has been saved no icon is highlighted unless the
            // last-open flag is set.
            String activeFragment = context.getSharedPreferences(context.getPackageName(), 0).getString("ActiveFragment", "");
            Context prefsContext = settings.requireContext();
            // The last-open flag outranks ActiveFragment. Option 4 stores "3" together with the
            // flag, and "3" matches none of the checks below, so that choice is shown only through
            // this branch.
            if (PrefsHelper.getBoolean(prefsContext, "LAST_OPEN_SCREEN", false)) {
               lastOpenIcon.setImageResource(R.drawable.selectbtn);
            } else if (activeFragment.equals("0")) {
               contactsIcon.setImageResource(R.drawable.selectbtn);
            } else if (activeFragment.equals("1")) {
               recentsIcon.setImageResource(R.drawable.selectbtn);
            } else if (activeFragment.equals("2")) {
               favoriteIcon.setImageResource(R.drawable.selectbtn);
            }

            // Options 1, 2 and 3 store ActiveFragment "0", "1" and "2" respectively, which are the
            // same values tested above; option 4 selects last-open.
            contactsScreen.setOnClickListener(new ScreenOptionClickListener(settings, screenDialog, 1));
            recentsScreen.setOnClickListener(new ScreenOptionClickListener(settings, screenDialog, 2));
            favoriteScreen.setOnClickListener(new ScreenOptionClickListener(settings, screenDialog, 3));
            lastOpenScreen.setOnClickListener(new ScreenOptionClickListener(settings, screenDialog, 4));
            DialogWindowHelper.show(0, screenDialog.getWindow(), screenDialog);
            return;
         }
         case 7: {
            settings.getClass();
            settings.startActivity(new Intent(settings.requireContext(), ManageContactsActivity.class));
            return;
         }
         case 8: {
            settings.getClass();
            settings.startActivity(new Intent(settings.requireContext(), RecycleBinActivity.class));
            return;
         }
         case 9: {
            settings.getClass();
            settings.startActivity(new Intent(settings.requireContext(), RingtoneActivity.class));
            return;
         }
         // The default branch serves the privacy row and also any action code outside 0 to 9.
         default: {
            androidx.fragment.app.Fragment base = settings;
            base.getClass();

            Intent policyIntent;
            // TextUtils.isEmpty is true for both null and an empty string, so either case falls
            // back to the built-in policy address.
            if (!TextUtils.isEmpty(AdManager.adConfig.privacyPolicyUrl)) {
               String policyUrl = AdManager.adConfig.privacyPolicyUrl;
               policyIntent = new Intent("android.intent.action.VIEW", Uri.parse(policyUrl));
            } else {
               policyIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-policy.example/privacy/"));
            }

            ActivityFlags.externalActivityLaunched = true;
            ((MainActivity)base.requireContext()).resultLauncher.launch(policyIntent);
         }
      }
   }
}
