/*
 * Runs one of many unrelated deferred jobs chosen by taskId, each reading its inputs from the
 * captured objects first, second and third. The constructor only stores these values; run casts
 * them to the types its branch expects, so a caller must pair each taskId with matching argument
 * types or the cast fails at run time. Branches cover emoji font loading, bridging a Callable or
 * intent handler into a TaskCompletionSource, building performance events, logging a
 * personalization choice, updating call-log and contact data, delivering search results, posting a
 * missed-call notification and the work done after a call ends.
 */
package app.emoji;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.firebase.perf.session.SessionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import app.ui.ResponseSender;
import app.ui.SpeedDialPresenter;

import app.ui.actions.BackgroundTaskRunnable;

import app.swipe.CallNotificationManager;
import app.swipe.CancelMissedCallsRunnable;
import app.swipe.PrefsHelper;

import app.billing.PurchaseNotifier;

import app.dialer.ui.ContactsFragment;



import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import app.startup.AppStartTracker;

import perfutil.TraceLogger;

import com.google.android.gms.tasks.TaskCompletionSource;

import provider.Provider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.call.CallRunnable;

import app.util.LanguageUtil;

import java.util.Objects;

import app.callback.ResultCallback;

import app.loader.FontRequest;

import app.font.FontProvider;

import app.executor.TaskExecutors;

import app.executor.CompletionAdapter;

import com.google.android.gms.tasks.Task;

import app.analytics.AnalyticsProvider;

import app.analytics.AnalyticsLogger;

import app.personalization.PersonalizationTracker;

import app.config.ArmConfig;

import app.config.Personalization;

import app.intent.IntentHandler;


import app.perf.ProcessState;
import app.perf.PerfSession;
import app.perf.GaugeMetric;
import app.perf.TraceMetric;
import app.perf.PerfEventBuilder;
import app.perf.PerfEvent;

import app.query.QueryRunner;

import purchase.ActivityRef;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.MoveContactSelectionActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;
import phone.contacts.dialer.calls.service.MissedCallReceiver;
import phone.contacts.dialer.calls.service.MissedReCountCallReceiver;
import phone.contacts.dialer.calls.service.MyInCallService;

/** Runs one of several deferred tasks, selected by taskId, with up to three captured values. */
public final class EmojiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; ids 0 through 17 have their own cases and every other value runs
     * the end-of-call branch in default.
     */
    public final int taskId;
    /**
     * Inputs for the chosen branch, typed by taskId; e.g. task 10 expects the app, a call-log list
     * and a number-to-contact map, and task 9 reads only first.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * taskId comes last in the argument order, after the three captured values.
     */
    public EmojiTaskRunnable(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                FontRequest fontRequest = (FontRequest) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                ThreadPoolExecutor loaderExecutor = (ThreadPoolExecutor) this.third;
                fontRequest.getClass();
                try {
                    // Creates the font config, hands the provider the loader executor under the
                    // provider's lock so it is set before load starts, then loads through
                    // ShutdownOnResultCallback. The executor is shut down either there, once a
                    // result arrives, or in the catch block when creating or starting the load
                    // throws, including the missing-provider case.
                    EmojiConfig config = FontProvider.create(fontRequest.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    ConferenceClickListener conferenceClickListener = (ConferenceClickListener) config.provider;
                    synchronized (conferenceClickListener.lock) {
                        conferenceClickListener.executor = loaderExecutor;
                    }
                    config.provider.load(new ShutdownOnResultCallback(resultCallback, loaderExecutor));
                    return;
                } catch (Throwable th) {
                    resultCallback.onFailure(th);
                    loaderExecutor.shutdown();
                    return;
                }
            case 1:
                QueryRunner queryRunner = (QueryRunner) this.first;
                String sql = (String) this.second;
                List inputArguments = (List) this.third;
                LanguageUtil.checkNotNull("this$0", queryRunner);
                LanguageUtil.checkNotNull("$sql", sql);
                LanguageUtil.checkNotNull("$inputArguments", inputArguments);
                throw null;
            case 2:
                Callable callable = (Callable) this.first;
                Executor callbackExecutor = (Executor) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                ExecutorService ioExecutor = TaskExecutors.io;
                // Calls the Callable, which must return a Task, and completes the
                // TaskCompletionSource with that task's outcome through CompletionAdapter on
                // callbackExecutor; if the call itself throws an Exception, the source fails with
                // it instead.
                try {
                    ((Task) callable.call()).addOnCompleteListener(callbackExecutor, new CompletionAdapter(1, taskCompletionSource));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 3:
                IntentHandler intentHandler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.third;
                intentHandler.getClass();
                // The result is set to null in finally, so the completion source finishes even
                // when handle throws; that exception still propagates out of run afterwards.
                try {
                    intentHandler.handle(intent);
                    return;
                } finally {
                    taskCompletionSource2.setResult(null);
                }
            case 4:
                SessionManager.b((SessionManager) this.first, (Context) this.second, (PerfSession) this.third);
                return;
            case 5:
                AppStartTracker appStartTracker = (AppStartTracker) this.first;
                PerfSession perfSession = (PerfSession) this.second;
                ProcessState processState = (ProcessState) this.third;
                TraceLogger traceTag = AppStartTracker.TRACE_TAG;
                appStartTracker.getClass();
                // Builds a fresh event carrying only the session and sends it with the captured
                // process state; ensureMutable runs before the setter so the builder's instance
                // can be changed.
                PerfEventBuilder builder = PerfEvent.newBuilder();
                builder.ensureMutable();
                PerfEvent.setPerfSession((PerfEvent) builder.instance, perfSession);
                appStartTracker.sendEvent(builder, processState);
                return;
            case 6:
                AppStartTracker appStartTracker2 = (AppStartTracker) this.first;
                GaugeMetric gaugeMetric = (GaugeMetric) this.second;
                ProcessState processState2 = (ProcessState) this.third;
                TraceLogger traceTag2 = AppStartTracker.TRACE_TAG;
                appStartTracker2.getClass();
                // Same steps as task 5, but the event carries a gauge metric.
                PerfEventBuilder builder2 = PerfEvent.newBuilder();
                builder2.ensureMutable();
                PerfEvent.setGaugeMetric((PerfEvent) builder2.instance, gaugeMetric);
                appStartTracker2.sendEvent(builder2, processState2);
                return;
            case 7:
                AppStartTracker appStartTracker3 = (AppStartTracker) this.first;
                TraceMetric traceMetric = (TraceMetric) this.second;
                ProcessState processState3 = (ProcessState) this.third;
                TraceLogger traceTag3 = AppStartTracker.TRACE_TAG;
                appStartTracker3.getClass();
                // Same steps as task 5, but the event carries a trace metric.
                PerfEventBuilder builder3 = PerfEvent.newBuilder();
                builder3.ensureMutable();
                PerfEvent.setTraceMetric((PerfEvent) builder3.instance, traceMetric);
                appStartTracker3.sendEvent(builder3, processState3);
                return;
            case 8:
                PersonalizationTracker personalizationTracker = (PersonalizationTracker) this.first;
                String armKey = (String) this.second;
                ArmConfig armConfig = (ArmConfig) this.third;
                Pattern pattern = Personalization.PATTERN;
                ResponseSender sender = personalizationTracker.sender;
                // Logs nothing unless all of these hold: the analytics provider is available, both
                // personalizationMetadata and configs are non-empty, metadata exists for armKey,
                // and its choiceId is not empty.
                AnalyticsProvider analyticsProvider = (AnalyticsProvider) ((Provider) sender.analyticsProvider).get();
                if (analyticsProvider != null) {
                    JSONObject personalizationMetadata = armConfig.personalizationMetadata;
                    if (personalizationMetadata.length() >= 1) {
                        JSONObject configs = armConfig.configs;
                        if (configs.length() >= 1) {
                            JSONObject armMetadata = personalizationMetadata.optJSONObject(armKey);
                            if (armMetadata != null) {
                                String choiceId = armMetadata.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    // Each choice is logged only once per key
                                    synchronized ((Map) sender.assignments) {
                                        // A different choiceId for the same key replaces the
                                        // stored one and is logged; e.g. choices c1, c1, c2 for
                                        // key k log c1 once and then c2.
                                        if (choiceId.equals(((Map) sender.assignments).get(armKey))) {
                                            return;
                                        }
                                        ((Map) sender.assignments).put(armKey, choiceId);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", armKey);
                                    bundle.putString("arm_value", configs.optString(armKey));
                                    bundle.putString("personalization_id", armMetadata.optString("personalizationId"));
                                    // A missing armIndex is logged as -1, and missing strings fall
                                    // back to optString's empty default.
                                    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1));
                                    bundle.putString("group", armMetadata.optString("group"));
                                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) analyticsProvider;
                                    analyticsLogger.logEvent("fp", "personalization_assignment", bundle);
                                    // Each new assignment sends two events: the detailed
                                    // assignment bundle, then a bundle holding only the choice id.
                                    Bundle choiceBundle = new Bundle();
                                    choiceBundle.putString("_fpid", choiceId);
                                    analyticsLogger.logEvent("fp", "_fpc", choiceBundle);
                                }
                            }
                        }
                    }
                }
                return;
            case 9:
                PurchaseNotifier purchaseNotifier = (PurchaseNotifier) this.first;
                LanguageUtil.checkNotNull("this$0", purchaseNotifier);
                for (ActivityRef activityRef : (ArrayList<ActivityRef>) purchaseNotifier.contexts) {
                    activityRef.getClass();
                }
                Iterator acknowledgementIterator = purchaseNotifier.callbacks.iterator();
                if (acknowledgementIterator.hasNext()) {
                    Objects.requireNonNull(acknowledgementIterator.next());
                    throw null;
                }
                return;
            case 10:
                MyApp myApp = (MyApp) this.first;
                List callLogs = (List) this.second;
                Map contactsByNumber = (Map) this.third;
                myApp.getClass();
                // Fills in the name and the contact id as a string for each call log whose number
                // is a key in contactsByNumber with a non-null contact; other logs keep the values
                // they already had. The whole list, matched or not, is then inserted as a copy,
                // and NOTIFY_DATA is broadcast so listeners can reload.
                for (RecentCallLogModel recentCallLogModel : (List<RecentCallLogModel>) callLogs) {
                    String callNumber = recentCallLogModel.recentCallUri;
                    if (contactsByNumber.containsKey(callNumber)) {
                        Contact contact = (Contact) contactsByNumber.get(callNumber);
                        if (contact != null) {
                            recentCallLogModel.recentCallName = contact.getName();
                            recentCallLogModel.recentCallProfile = String.valueOf(contact.getId());
                        }
                    }
                }
                Databasehelper.getInstance(myApp).contactNameDao().insertAll(new ArrayList(callLogs));
                LocalBroadcastManager.getInstance(myApp).sendBroadcast(new Intent("NOTIFY_DATA"));
                return;
            case 11:
                BaseActvitiy baseActvitiy = (BaseActvitiy) this.first;
                List callIds = (List) this.second;
                Dialog dialog = (Dialog) this.third;
                baseActvitiy.getClass();
                Uri uri = CallLog.Calls.CONTENT_URI;
                // Builds one placeholder per id so ids go in as selection arguments; for ids [5,
                // 9, 12] the selection is "_id IN (?,?,?)" with arguments "5", "9", "12".
                StringBuilder sb = new StringBuilder("_id IN (");
                String[] selectionArgs = new String[callIds.size()];
                for (int index = 0; index < callIds.size(); index++) {
                    sb.append("?");
                    if (index < callIds.size() - 1) {
                        sb.append(",");
                    }
                    selectionArgs[index] = String.valueOf(callIds.get(index));
                }
                sb.append(")");
                // Rows are removed from the system call log first, then from the local database,
                // before the broadcast clears the selection and the dialog closes; a throw from
                // either delete leaves the dialog open.
                baseActvitiy.getContentResolver().delete(uri, sb.toString(), selectionArgs);
                Databasehelper.getInstance(baseActvitiy).contactNameDao().deleteByIds(callIds);
                LocalBroadcastManager.getInstance(baseActvitiy).sendBroadcast(new Intent("SharedPre.CLEAR_SELECTED_RECENT_LIST_DATA"));
                dialog.dismiss();
                return;
            case 12:
                MoveContactSelectionActivity moveContactSelectionActivity = (MoveContactSelectionActivity) this.first;
                List contacts = (List) this.second;
                List selectedContacts = (List) this.third;
                // Replaces the shown list and the whole selection, then sets selectedCount from
                // the new selection size.
                moveContactSelectionActivity.adapter.submitList(contacts);
                moveContactSelectionActivity.selectedItems.clear();
                moveContactSelectionActivity.selectedItems.addAll(selectedContacts);
                moveContactSelectionActivity.selectedCount = moveContactSelectionActivity.selectedItems.size();
                // The empty view takes the opposite visibility to the next button, select-all
                // button and all text, and the header shows the contacts string instead of the
                // selected-items string when the list is empty.
                boolean isEmpty = contacts.isEmpty();
                moveContactSelectionActivity.nextButtonLayout.setVisibility(isEmpty ? 8 : 0);
                moveContactSelectionActivity.emptyView.setVisibility(isEmpty ? 0 : 8);
                moveContactSelectionActivity.allSelectionButton.setVisibility(isEmpty ? 8 : 0);
                moveContactSelectionActivity.allText.setVisibility(isEmpty ? 8 : 0);
                moveContactSelectionActivity.selectedCountText.setText(moveContactSelectionActivity.getString(isEmpty ? R.string.contacts : R.string.Selectednotes));
                return;
            case 13:
                NewAddUpdateScreenActivity newAddUpdateScreenActivity = (NewAddUpdateScreenActivity) this.first;
                String lastName = (String) this.second;
                ExecutorService executorService = (ExecutorService) this.third;
                // Form values are read straight from the activity's fields and lists; only
                // lastName arrives as an argument.
                String firstName = newAddUpdateScreenActivity.firstNameField.getText().toString();
                String company = newAddUpdateScreenActivity.companyField.getText().toString();
                ArrayList<ContactNumber> numbers = newAddUpdateScreenActivity.numbers;
                ArrayList<ContactNumber> emails = newAddUpdateScreenActivity.emails;
                byte[] photo = newAddUpdateScreenActivity.profileImageBytes;
                ArrayList operations = new ArrayList();
                // The raw contact insert must stay at index 0, because every later row links to it
                // with withValueBackReference on raw_contact_id 0. The account named "Phone
                // Storage" is stored with null account type and name; any other account passes its
                // own.
                operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", newAddUpdateScreenActivity.selectedAccount.name.equals("Phone Storage") ? null : newAddUpdateScreenActivity.selectedAccount.type).withValue("account_name", newAddUpdateScreenActivity.selectedAccount.name.equals("Phone Storage") ? null : newAddUpdateScreenActivity.selectedAccount.name).build());
                // With a blank first name, the first number is used as the name, so numbers must
                // then hold at least one entry. The last name is written either way, and is part
                // of the display name (data1), which the provider would otherwise keep as typed.
                operations.add((firstName == null || firstName.trim().equals("") ? ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", numbers.get(0).getUserNumber()).withValue("data2", numbers.get(0).getUserNumber()) : ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", (firstName + " " + lastName).trim()).withValue("data2", firstName)).withValue("data5", "").withValue("data3", lastName).build());
                // Null or empty phone numbers are skipped, and each kept label is mapped to a type
                // through labelToType.
                for (ContactNumber contactNumber : numbers) {
                    if (contactNumber != null && !contactNumber.getUserNumber().isEmpty()) {
                        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", contactNumber.getUserNumber()).withValue("data2", Integer.valueOf(newAddUpdateScreenActivity.labelToType(contactNumber.getLabel()))).build());
                    }
                }
                // Unlike numbers, every email entry adds a row; a null or empty one is written
                // with empty data1 and type 2.
                for (ContactNumber email : emails) {
                    operations.add((email == null || email.getUserNumber().isEmpty() ? ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", "") : ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", email.getUserNumber())).withValue("data2", email == null || email.getUserNumber().isEmpty() ? Integer.valueOf(2) : Integer.valueOf(newAddUpdateScreenActivity.labelToType(email.getLabel()))).build());
                }
                // An organization row is always added; without a company both fields are empty,
                // and the title is read only when a company is given.
                ContentProviderOperation.Builder organization = (company == null || company.isEmpty() ? ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data1", "").withValue("data4", "") : ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data1", company).withValue("data4", newAddUpdateScreenActivity.titleField.getText().toString() != null ? newAddUpdateScreenActivity.titleField.getText().toString() : ""));
                ContentProviderOperation.Builder photoBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/photo");
                operations.add(organization.build());
                // A photo row is also always added, holding the image bytes or an empty string.
                operations.add((photo != null ? photoBuilder.withValue("data15", photo) : photoBuilder.withValue("data15", "")).build());
                try {
                    // A failed batch is printed and reported, and the screen stays open without
                    // sync. The executor is still shut down.
                    newAddUpdateScreenActivity.getContentResolver().applyBatch("com.android.contacts", operations);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast goes through runOnUiThread so it shows on the main thread
                    // whichever thread runs this task.
                    newAddUpdateScreenActivity.runOnUiThread(() -> Toast.makeText(newAddUpdateScreenActivity, "Contact not saved", Toast.LENGTH_SHORT).show());
                    executorService.shutdown();
                    return;
                }
                ((MyApp) newAddUpdateScreenActivity.getApplicationContext()).syncUpdatedContacts();
                // Reached only after a successful batch and the contact sync above; the executor
                // is shut down on this path too.
                newAddUpdateScreenActivity.finish();
                executorService.shutdown();
                return;
            case 14:
                SpeedDialPresenter speedDialPresenter = (SpeedDialPresenter) this.first;
                String searchText = (String) this.second;
                Handler handler = (Handler) this.third;
                speedDialPresenter.getClass();
                ArrayList searchResults = new ArrayList();
                // Picks the query by the text's characters, always wrapped in % on both sides:
                // letters only search names, digits only search numbers, and anything else, such
                // as "a1" or an empty string, searches text; e.g. "98" becomes "%98%" by number.
                searchResults.addAll(searchText.matches("[a-zA-Z]+") ? Databasehelper.getInstance((SpeedDialSelectNumberActivity) speedDialPresenter.activity).categoryDao().searchByName("%" + searchText + "%") : searchText.matches("[0-9]+") ? Databasehelper.getInstance((SpeedDialSelectNumberActivity) speedDialPresenter.activity).categoryDao().searchByNumber("%" + searchText + "%") : Databasehelper.getInstance((SpeedDialSelectNumberActivity) speedDialPresenter.activity).categoryDao().searchByText("%" + searchText + "%"));
                // Results are delivered by posting to the given handler, so the presenter receives
                // them on that handler's thread.
                handler.post(new BackgroundTaskRunnable(speedDialPresenter, 2, searchResults));
                return;
            case 15:
                ContactsFragment contactsFragment = (ContactsFragment) this.first;
                String requestedQuery = (String) this.second;
                List results = (List) this.third;
                // Ignore results of a search that is no longer current
                if (requestedQuery.equals(contactsFragment.searchQuery) && results != null && !results.isEmpty()) {
                    // Null or empty results leave the adapter's current list in place rather than
                    // clearing it.
                    contactsFragment.searchAdapter.submitList(results);
                }
                return;
            case 16:
                SpeedDialPresenter searchPresenter = (SpeedDialPresenter) this.first;
                String pendingQuery = (String) this.second;
                ArrayList pendingResults = (ArrayList) this.third;
                // Same check as task 15, but the query and adapter come from the presenter's
                // activity cast to ContactsFragment, and a copy of the results list is submitted.
                if (pendingQuery.equals(((ContactsFragment) searchPresenter.activity).searchQuery) && pendingResults != null && !pendingResults.isEmpty()) {
                    ((ContactsFragment) searchPresenter.activity).searchAdapter.submitList(new ArrayList(pendingResults));
                }
                return;
            case 17:
                Context context = (Context) this.first;
                CallNotificationManager callNotificationManager = (CallNotificationManager) this.second;
                String callerNumber = (String) this.third;
                // Does nothing unless the stored missed-call count is above zero.
                if (PrefsHelper.getInt(context, "Missed_Call_Count") > 0) {
                    NotificationManager notificationManager = callNotificationManager.notificationManager;
                    Context notificationContext = callNotificationManager.context;
                    try {
                        // Clears the system missed-call notification and this app's notification
                        // id 1, then posts a CancelMissedCallsRunnable 50 ms later on the main
                        // thread; failures are only printed, so the notification below is still
                        // posted.
                        TelecomManager telecomManager = (TelecomManager) notificationContext.getSystemService("telecom");
                        if (telecomManager != null) {
                            telecomManager.cancelMissedCallsNotification();
                            notificationManager.cancel(1);
                            new Handler(Looper.getMainLooper()).postDelayed(new CancelMissedCallsRunnable(callNotificationManager, telecomManager, 0), 50L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        TelecomManager telecomManager2 = (TelecomManager) notificationContext.getSystemService("telecom");
                        if (telecomManager2 != null) {
                            telecomManager2.cancelMissedCallsNotification();
                            notificationManager.cancel(1);
                            new Handler(Looper.getMainLooper()).postDelayed(new CancelMissedCallsRunnable(callNotificationManager, telecomManager2, 1), 50L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reads the count again, now through the manager's context, to choose the
                    // title below.
                    int missedCount = PrefsHelper.getInt(notificationContext, "Missed_Call_Count");
                    // Looks the caller up by digits only: the first "+91" is removed and every
                    // non-digit dropped, so "+91 98765-43210" becomes "%9876543210%"; the raw
                    // number is shown when no name is found.
                    String displayName = Databasehelper.getInstance(notificationContext).categoryDao().findName("%" + callerNumber.replaceFirst("\\+91", "").replaceAll("[^\\d]", "") + "%");
                    if (displayName == null) {
                        displayName = callerNumber;
                    }
                    if (Build.VERSION.SDK_INT >= 26) {
                        // On Android 8.0 and later the channel must exist before notify, and its
                        // id must match the one given to the builder below.
                        NotificationChannel channel = new NotificationChannel("call_miss_high_priorit", notificationContext.getString(R.string.MissedCall), NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(channel);
                    }
                    RemoteViews remoteViews = new RemoteViews(notificationContext.getPackageName(), (int) (R.layout.custom_missedcall_notification));
                    Context appContext = callNotificationManager.appContext;
                    // One missed call shows the caller's name or number as the title; more show
                    // the count, e.g. 3 gives "3 " followed by the missed-call string.
                    remoteViews.setTextViewText(R.id.title, (missedCount == 1 ? displayName : missedCount + " " + appContext.getString(R.string.MissedCall)).toString());
                    remoteViews.setTextViewText(R.id.message, appContext.getString(R.string.MissedCall).toString());
                    // Tapping opens MainActivity with fragmentPos 1, and dismissing the
                    // notification broadcasts to MissedReCountCallReceiver.
                    Intent mainIntent = new Intent(notificationContext, MainActivity.class);
                    mainIntent.setFlags(272760832);
                    mainIntent.putExtra("fragmentPos", 1);
                    PendingIntent contentIntent = PendingIntent.getActivity(notificationContext, 0, mainIntent, 33554432);
                    PendingIntent deleteIntent = PendingIntent.getBroadcast(notificationContext, 0, new Intent(notificationContext, MissedReCountCallReceiver.class), 33554432);
                    // The builder gets the same channel id in its constructor and in setChannelId,
                    // cancels itself when tapped, and shows the custom view inside the system
                    // decoration.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notificationContext, "call_miss_high_priorit");
                    notificationBuilder.setSmallIcon(R.drawable.callmissedsvg);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setPriority(4);
                    notificationBuilder.setCustomContentView(remoteViews);
                    notificationBuilder.setCategory("missed_call");
                    notificationBuilder.setChannelId("call_miss_high_priorit");
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setDeleteIntent(deleteIntent);
                    notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    notificationBuilder.build();
                    // Posted under id 43, separate from id 1 cancelled above.
                    notificationManager.notify(43, notificationBuilder.build());
                    return;
                }
                return;
            default:
                // Reached for every taskId not matched above: starts a CallRunnable on a new
                // thread, then opens endCallIntent unless the CALL_END_SHOW_FLAG_CHECK preference,
                // read with a default of true, is false.
                MyInCallService myInCallService = (MyInCallService) this.first;
                Intent endCallIntent = (Intent) this.second;
                MyInCallService serviceInstance = MyInCallService.instance;
                myInCallService.getClass();
                new Thread(new CallRunnable(myInCallService, 1)).start();
                if (PrefsHelper.getBoolean(myInCallService, "CALL_END_SHOW_FLAG_CHECK", true)) {
                    myInCallService.startActivity(endCallIntent);
                }
                // The call log is read only when the read call log, write call log and call phone
                // permissions are all granted; otherwise the branch ends here.
                if (ContextCompat.checkSelfPermission(myInCallService, "android.permission.READ_CALL_LOG") == 0 && ContextCompat.checkSelfPermission(myInCallService, "android.permission.WRITE_CALL_LOG") == 0 && ContextCompat.checkSelfPermission(myInCallService, "android.permission.CALL_PHONE") == 0) {
                    Uri callLogUri = CallLog.Calls.CONTENT_URI;
                    String[] projection = new String[4];
                    projection[0] = "number";
                    projection[1] = "type";
                    projection[2] = "new";
                    projection[3] = "date";
                    Cursor query = myInCallService.getContentResolver().query(callLogUri, projection, null, null, "date DESC");
                    if (query != null) {
                        try {
                            // Walk the newest entries while they are unseen missed calls
                            while (query.moveToNext()) {
                                String string = query.getString(query.getColumnIndexOrThrow("type"));
                                int isNew = query.getInt(query.getColumnIndexOrThrow("new"));
                                if (!string.equals(Integer.toString(3)) || isNew < 1) {
                                    break;
                                }
                                query.getString(query.getColumnIndexOrThrow("number"));
                            }
                        } finally {
                            query.close();
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
