/*
 * Gives the app's screens a shared base of phone and contact helpers: confirmation, permission and
 * SIM dialogs, number normalising and contact-name lookup, blocking, placing and reminding calls,
 * and default-dialer checks. Each dialog is sized to 90% of the screen width by getScreenWidth and
 * then shown through DialogWindowHelper. findContactName relies on normalizeNumber both to build
 * its LIKE pattern and to compare numbers. Every activity built on this class gets the locale from
 * LanguageUtil at attachBaseContext, and again in onCreate and onResume.
 */
package phone.contacts.dialer.calls.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.ads.ItemCallback;
import app.billing.ProgressDialogTask;
import app.contacts.storage.RecentCallLogDao2;
import app.dialogs.DialogWindowHelper;
import app.locale.LanguageUtil;
import items.AccountItem;
import androidx.room.util.StringUtil;
import app.ui.EditTextHelper;
import app.ui.actions.DismissDialogListener;
import app.ui.actions.PermissionClickListener;
import app.ui.actions.PermissionSettingsClickListener;
import app.ui.actions.SimSelectClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.utils.CallReminderWorker;

@SuppressLint("Registered")
public class BaseActvitiy extends ItemCallback {
    public AlertDialog alertDialog;

    public PopupWindow popupWindow;
    /**
     * Queues a one-shot CallReminderWorker job that runs after the given number of minutes,
     * passing the phone number as input data under the key "phoneNumber".
     */
    public static void scheduleCallReminder(int delayMinutes, Context context, String phoneNumber) {
        HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("phoneNumber", phoneNumber);
        Data inputData = new Data.Builder().putAll(inputMap).build();

        // delayMinutes * 60 is computed in int and then widened by the 1000L factor, so 5 minutes
        // becomes 5 * 60 * 1000 = 300000 ms.
        OneTimeWorkRequest reminderRequest =
                new OneTimeWorkRequest.Builder(CallReminderWorker.class)
                       .setInitialDelay(delayMinutes * 60 * 1000L, TimeUnit.MILLISECONDS)
                        .setInputData(inputData)
                        .build();

        // Each call enqueues a separate request, so scheduling twice for the same number produces
        // two reminders.
        WorkManager.getInstance(context).enqueue(
                Collections.singletonList(reminderRequest)
        );
    }

    /**
     * Builds the delete confirmation dialog; the chosen ids and the isDeleteContacts flag are
     * handed unchanged to the Delete button's PermissionClickListener.
     */
    public final void showDeleteConfirmation(ArrayList ids, boolean isDeleteContacts) {
        Dialog dialog = new Dialog(this, R.style.CustomDialog2);
        View view = LayoutInflater.from(this).inflate(R.layout.conformationdailog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // Set width to a percentage of screen width and height to wrap content
            int screenWidth = getScreenWidth(this);
            // On a screen 1080 px wide the dialog is (int) (1080 * 0.9) = 972 px wide.
            params.width = (int) (screenWidth * 0.9); // 90% of screen width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }

        TextView yesButton = view.findViewById(R.id.yesbtn);
        TextView cancelButton = view.findViewById(R.id.nobtn);
        TextView titleTextView = view.findViewById(R.id.conformationtitle);
        TextView textTextView = view.findViewById(R.id.conformationtext);

        yesButton.setSelected(true);
        cancelButton.setSelected(true);
        yesButton.setText(R.string.Delete);
        cancelButton.setText(R.string.Cancel);
        textTextView.setText(R.string.deleteRecentcontext);
        titleTextView.setText(R.string.deletetitile);

        yesButton.setOnClickListener(new PermissionClickListener(this, dialog, isDeleteContacts, ids));
        // Mode 2 of PermissionSettingsClickListener is the one wired to Cancel here;
        // showPermissionDialog uses mode 0 for its Settings button.
        cancelButton.setOnClickListener(new PermissionSettingsClickListener(this, dialog, 2));
        DialogWindowHelper.show(0, dialog.getWindow(), dialog);
    }

    /**
     * Removes local references to the given contact ids: recent-call rows whose profile column
     * holds an id lose their name and picture, and speed-dial rows with that contact_id are
     * deleted. An empty list runs no queries.
     */
    public final void clearContactReferences(ArrayList ids) {
        int end;
        // The ids are handled in chunks of 800
        for (int start = 0; start < ids.size(); start = end) {
            end = start + 800;
            // With 1700 ids the chunks are [0,800), [800,1600) and [1600,1700), so the last chunk
            // holds 100 ids.
            List chunk = ids.subList(start, Math.min(end, ids.size()));

            // Clear the name and picture of recent calls that point to these contacts
            RecentCallLogDao2 recentCallLogDao = Databasehelper.getInstance(this).recentCallLogDao();
            RoomDatabase recentDatabase = (RoomDatabase) recentCallLogDao.database;
            recentDatabase.assertNotSuspendingTransaction();
            StringBuilder updateQuery = new StringBuilder();
            updateQuery.append("UPDATE RecentCallLogTB SET recentCallName = '', recentCallProfile = '' WHERE recentCallProfile IN (");
            // The statement is built again for each chunk because the number of "?" placeholders
            // must equal the chunk size, which is smaller for the last chunk.
            StringUtil.appendPlaceholders(updateQuery, chunk == null ? 1 : chunk.size());
            SupportSQLiteStatement updateStatement = recentDatabase.compileStatement(updateQuery.append(")").toString());
            if (chunk == null) {
                updateStatement.bindNull(1);
            } else {
                int index = 1;
                // Placeholders are bound from index 1 in list order; a null id binds SQL NULL, and
                // any element that is not an Integer throws ClassCastException at this cast.
                for (Integer id : (List<Integer>) chunk) {
                    if (id == null) {
                        updateStatement.bindNull(index);
                    } else {
                        updateStatement.bindLong(index, id.intValue());
                    }
                    index++;
                }
            }
            // Each statement runs in its own transaction, so a failure in the speed-dial delete
            // does not roll back the recent-call update that was already committed for the same
            // chunk.
            recentDatabase.beginTransaction();
            try {
                updateStatement.executeUpdateDelete();
                recentDatabase.setTransactionSuccessful();
            } finally {
                recentDatabase.endTransaction();
            }

            // Remove the speed dial entries of these contacts
            RoomDatabase speedDialDatabase = (RoomDatabase) Databasehelper.getInstance(this).speedDialDao().database;
            speedDialDatabase.assertNotSuspendingTransaction();
            StringBuilder deleteQuery = new StringBuilder();
            deleteQuery.append("DELETE FROM SpeedDialDb WHERE contact_id IN (");
            StringUtil.appendPlaceholders(deleteQuery, chunk == null ? 1 : chunk.size());
            SupportSQLiteStatement deleteStatement = speedDialDatabase.compileStatement(deleteQuery.append(")").toString());
            if (chunk == null) {
                deleteStatement.bindNull(1);
            } else {
                int index = 1;
                for (Integer id : (List<Integer>) chunk) {
                    if (id == null) {
                        deleteStatement.bindNull(index);
                    } else {
                        deleteStatement.bindLong(index, id.intValue());
                    }
                    index++;
                }
            }
            speedDialDatabase.beginTransaction();
            try {
                deleteStatement.executeUpdateDelete();
                speedDialDatabase.setTransactionSuccessful();
            } finally {
                speedDialDatabase.endTransaction();
            }
        }
    }

    /**
     * Returns the width in pixels that Display.getSize reports for the activity's default display.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Adds the number to the system blocked-numbers provider and does nothing when the platform
     * reports that the current user cannot block numbers; BlockDataActivity overrides this to
     * reload its list after the insert.
     */
    public void blockNumber(String number) {
        if (!BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);

        getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
    }

    /**
     * Reduces a number to a comparable digit string; null or empty input returns "".
     */
    public static String normalizeNumber(String number) {
        if (number == null || number.isEmpty()) return "";

        // 1. Remove all non-digit characters
        String digitsOnly = number.replaceAll("\\D", "");

        // 2. Remove leading 0 (common in local numbers)
        if (digitsOnly.startsWith("0") && digitsOnly.length() > 10) {
            // "09876543210" has 11 digits and starts with 0, so it becomes "9876543210"; a
            // 10-digit number keeps its leading 0.
            digitsOnly = digitsOnly.substring(1);
        }

        // 3. Remove leading country code (example: India +91)
        // If starts with 91 and total length > 10
        if (digitsOnly.startsWith("91") && digitsOnly.length() > 10) {
            // "+91 98765 43210" becomes "919876543210" after the digit filter and then
            // "9876543210" here; the length check leaves a plain 10-digit number that begins with
            // 91 unchanged.
            digitsOnly = digitsOnly.substring(2);
        }

        return digitsOnly;
    }

    /**
     * Looks up the display name for a number in the local contact table; it returns the
     * UnknownNumber string when nothing matches.
     */
    public static String findContactName(Context context, String phoneNumber) {
        Databasehelper db = Databasehelper.getInstance(context);
        // The LIKE pattern wraps the normalised digits in %, so stored numbers containing those
        // digits anywhere come back as candidates, and the loops below narrow them down.
        ArrayList<Contact> contacts = new ArrayList<>(db.categoryDao().findByNumberLike("%" + normalizeNumber(phoneNumber) + "%"));

        if (contacts.isEmpty()) {
            return context.getString(R.string.UnknownNumber);
        }

        String name = "";
        boolean isNumberExist = false;

        for (int j = 0; j < contacts.size(); j++) {
            Contact contact = contacts.get(j);
            for (int i = 0; i < contact.getNumber().size(); i++) {
                // A stored number counts as a match if it equals the input exactly or if both
                // normalise to the same digits, for example "+91 98765 43210" against
                // "09876543210".
                if (phoneNumber.equals(contact.getNumber().get(i).getUserNumber()) ||
                        normalizeNumber(phoneNumber).equals(normalizeNumber(contact.getNumber().get(i).getUserNumber())))
                {
                    isNumberExist = true;
                    name = contact.getName(); // Set the name here
                    break;
                } else {
                    // Only set to "Unknown" if no match has been found yet
                    name = context.getString(R.string.UnknownNumber);
                }
            }
            if (isNumberExist) {
                break; // Exit the outer loop if a match is found
            }
        }

        // Because name is overwritten with UnknownNumber on each mismatch, it holds a contact name
        // only when the break paths were taken.
        return name;
    }

    /**
     * Mode value 0 passed to DismissDialogListener in showPermissionDialog.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Copies the number to the clipboard as plain text labelled "Copied Number" and shows a short
     * toast; the clipboard service and the toast use the callLista activity, but the message text
     * comes from this activity.
     */
    public final void copyNumber(BaseActvitiy callLista, String userNumber) {
        String message = getString(R.string.Number_copied);
        ClipboardManager clipboard = (ClipboardManager) callLista.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        clip = ClipData.newPlainText("Copied Number", userNumber);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(callLista, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dims everything behind a popup by adding FLAG_DIM_BEHIND with a dim amount of 0.5 to the
     * window holding the popup's content. The popup has to be showing already, because only then
     * does the root view carry WindowManager.LayoutParams that updateViewLayout can apply.
     */
    public final void dimBackground(PopupWindow popupWindow) {
        View container = popupWindow.getContentView().getRootView();
        WindowManager windowManager = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();

        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.5f;

        windowManager.updateViewLayout(container, p);
    }

    /**
     * The returned list always starts with the local phone-storage entry, followed by one entry
     * for each account of type "com.google"; other account types are skipped.
     */
    public final ArrayList buildAccountList() {
        ArrayList list = new ArrayList<>();

        // 1. Phone storage
        list.add(new AccountItem("Phone Storage", "com.android.localphone"));

        // 2. Google accounts on the device
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccounts();

        for (Account account : accounts) {
            if ("com.google".equals(account.type)) {
                list.add(new AccountItem(account.name, account.type));
            }
        }

        return list;
    }


    // ===============================
// DEFAULT DIALER CHECK
// ===============================
    public final boolean isDefaultDialer() {
        // Compares the telecom default dialer package with this app's package; a null default
        // gives false.
        TelecomManager tm = (TelecomManager) getSystemService(TELECOM_SERVICE);
        String currentDefault = tm.getDefaultDialerPackage();
        return getPackageName().equals(currentDefault);
    }

    /**
     * Maps the stored English phone-type label to its localised string; any unlisted label falls
     * back to the mobile string, and a null type throws NullPointerException in the string switch.
     */
    public final String getPhoneTypeLabel(String type) {
        switch (type) {
            case "Mobile":
                return getString(R.string.mobile);
            case "Home":
                return getString(R.string.home);
            case "Work":
                return getString(R.string.work);
            case "Main":
                return getString(R.string.Main);
            case "Home fax":
                return getString(R.string.homwfax);
            case "Work fax":
                return getString(R.string.Workfax);
            case "Pager":
                return getString(R.string.Pager);
            case "Other":
                return getString(R.string.Other);
            case "Custom":
                return getString(R.string.Custom);
            default:
                return getString(R.string.mobile);
        }
    }

    /**
     * Asks the user to make this app the default dialer unless it already is. On Android 10 and
     * later the request goes through RoleManager via the EditTextHelper wrappers; on earlier
     * versions it uses the telecom change-default intent carrying this package name.
     */
    public final void requestDefaultDialer(Context context) {
        TelecomManager telecomManager =
                (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

        String currentDefaultDialer =
                telecomManager.getDefaultDialerPackage();

        String myPackageName = context.getPackageName();

        if (currentDefaultDialer != null &&
                currentDefaultDialer.equals(myPackageName)) {
            // Already default dialer
            return;
        }

        Intent intent = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+
                RoleManager roleManager =
                        (RoleManager) context.getSystemService(Context.ROLE_SERVICE);

                // If the role is reported unavailable, intent stays null and nothing is launched.
                if (EditTextHelper.isRoleAvailable(roleManager)) {
                    if (!EditTextHelper.isRoleHeld(roleManager)) {
                        // Use isRoleHeld wrapper
                        intent = EditTextHelper.createRequestRoleIntent(roleManager);
                    } else {
                        return; // Already default
                    }
                }
            } else {
                // Below Android 10
                intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(
                        TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                        myPackageName
                );
            }

            if (intent != null) {
                // The outcome is delivered to onActivityResult with request code 11.
                startActivityForResult(intent, 11);
            }

        } catch (Exception e) {
            // Any failure while building or starting the request is only logged, so the caller
            // gets no signal that it failed.
            e.printStackTrace();
        }
    }

    public final void postUiUpdate(int arg, boolean showList) {
        // Posts a ProgressDialogTask to the UI thread with the given values and mode 1, so it is
        // safe to call from a background thread.
        runOnUiThread(new ProgressDialogTask(this, showList, arg, 1));
    }

    /**
     * Places a call to the number. It returns silently without READ_PHONE_STATE, shows a chooser
     * when there is more than one active subscription, calls directly when there is exactly one,
     * and shows a toast otherwise.
     */
    @SuppressLint("IntentReset")
    public final void showSimSelectionDialog(String number) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList != null && subscriptionInfoList.size() > 1) {
            String[] simOptions = new String[subscriptionInfoList.size()];
            for (int i = 0; i < subscriptionInfoList.size(); i++) {
                // Display names are collected in subscription-list order, so index i in simOptions
                // matches index i passed to SimSelectClickListener.
                simOptions[i] = subscriptionInfoList.get(i).getDisplayName().toString();
            }
            Dialog dialog = new Dialog(this, R.style.CustomDialog2);
            View view = LayoutInflater.from(this).inflate(R.layout.simselectdialog, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();

                // Set width to a percentage of screen width and height to wrap content
                int screenWidth = getScreenWidth(this);
                params.width = (int) (screenWidth * 0.9); // 90% of screen width
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);
            }
            TextView sim1 = view.findViewById(R.id.sim1);
            TextView sim2 = view.findViewById(R.id.sim2);
            // Only the first two subscriptions get a button; with three or more active SIMs, the
            // rest cannot be chosen here.
            sim1.setText(simOptions[0]);
            sim2.setText(simOptions[1]);
            sim1.setOnClickListener(new SimSelectClickListener(this, subscriptionInfoList, number, dialog, 0));
            sim2.setOnClickListener(new SimSelectClickListener(this, subscriptionInfoList, number, dialog, 1));
            DialogWindowHelper.show(0, dialog.getWindow(), dialog);
        } else if (subscriptionInfoList != null && subscriptionInfoList.size() == 1) {
            // Only one SIM available, place the call using that SIM
            TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            // Uri.encode escapes characters such as '#', so "*123#" becomes "tel:*123%23" and the
            // '#' is not read as a URI fragment.
            Uri uri = Uri.parse("tel:" + Uri.encode(number));
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A null extras bundle leaves the choice of phone account to the telecom system.
            telecomManager.placeCall(uri, null); // No need for a specific account handle
        } else {
            // This branch covers both a null list and an empty one.
            Toast.makeText(this, "No SIM cards available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Places a call through the first call-capable phone account whose handle id contains the
     * subscription id as text; if no handle matches, or CALL_PHONE is not granted, no call is
     * made.
     */
    public final void placeCallWithAccount(int subscriptionId, String number) {
        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        List<PhoneAccountHandle> accountHandles = ((TelecomManager) getSystemService(TELECOM_SERVICE)).getCallCapablePhoneAccounts();

        PhoneAccountHandle phoneAccountHandle = null;
        for (PhoneAccountHandle handle : accountHandles) {
            // The match is a substring test, so subscription id 1 also matches handle ids such as
            // "10" or "21", and whichever comes first in the list wins.
            if (handle.getId().contains(String.valueOf(subscriptionId))) {
                phoneAccountHandle = handle;
                break;
            }
        }

        if (phoneAccountHandle != null) {
            Bundle extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
            Uri uri = Uri.parse("tel:" + Uri.encode(number));
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            telecomManager.placeCall(uri, extras);
        }
    }


    /**
     * Wraps the incoming context with LanguageUtil before the activity is attached, so resources
     * resolve in the selected language from the start.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.applyLanguage(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied again on create and on every resume, so a change made while
        // another screen was in front takes effect here.
        LanguageUtil.applyLanguage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LanguageUtil.applyLanguage(this);
    }

    /**
     * Shows a dialog with a single visible Settings button, which gets
     * PermissionSettingsClickListener in mode 0.
     */
    public final void showPermissionDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog2);
        View view = getLayoutInflater().inflate(R.layout.dailog_mi_permission, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = getScreenWidth(this);
            params.width = (int) (screenWidth * 0.9); // 90% of screen width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        TextView yesbtn = view.findViewById(R.id.yesbtn);
        TextView nobtn = view.findViewById(R.id.nobtn);
        TextView text = view.findViewById(R.id.conformationtext);
        text.setText(R.string.PermissionNeededMassage);
        yesbtn.setText(R.string.Settings);
        // The dismiss button is hidden but still gets a listener, so making it visible again in
        // the layout restores a working dismiss.
        nobtn.setVisibility(View.GONE);
        nobtn.setOnClickListener(new DismissDialogListener(dialog, DEFAULT_FLAG));
        yesbtn.setOnClickListener(new PermissionSettingsClickListener(this, dialog, 0));
        DialogWindowHelper.show(0, dialog.getWindow(), dialog);
    }

    /**
     * Tries up to three video-call routes in turn: the "com.android.phone.videocall" action if
     * some activity resolves it, otherwise the CALL action of the
     * "com.google.android.apps.tachyon" package, and, if starting either throws, openWhatsApp when
     * the "com.whatsapp" package is installed.
     */
    public final void startVideoCall(ProfileUpdateActivity context, String number) {
        try {
            Intent intent = new Intent("com.android.phone.videocall");
            intent.putExtra("videocall", true);
            intent.setData(Uri.parse("tel:" + number));

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Intent i = new Intent();
                i.setPackage("com.google.android.apps.tachyon");
                i.setAction("com.google.android.apps.tachyon.action.CALL");
                i.setData(Uri.parse("tel:" + number));
                // This explicit-package intent is started without a resolve check, so a missing
                // package throws here and control passes to the catch block.
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PackageManager pm = this.getPackageManager();
            boolean isInstalled;
            try {
                // getPackageInfo throwing NameNotFoundException is what marks the package as not
                // installed.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e1) {
                isInstalled = false;
            }
            if (isInstalled) {
                openWhatsApp(number);
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a chat for the number through an HTTPS link, after adjusting the number into an
     * international form.
     */
    public final void openWhatsApp(String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (number.startsWith("0")) {
            number = number.substring(1);
        }
        if (!number.contains("+") && number.length() == 10) {
            // "09876543210" loses its leading 0 to become "9876543210", then gets the prefix to
            // become "+919876543210"; numbers that already contain '+' or have any other length
            // are left as they are.
            number = "+91" + number; // Assuming India's country code
        }
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Open only if some app can handle the link
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Starts the link only when some activity resolves it; otherwise nothing happens and
            // the user sees no message.
            startActivity(intent);
        }
    }

}
