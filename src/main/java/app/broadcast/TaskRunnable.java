/*
 * Runs one of many small deferred jobs chosen by an integer code, so a single Runnable class can
 * be posted to handlers, executors and UI threads in place of many separate lambdas. Each instance
 * carries the code in type plus two untyped slots, target and payload, and run() casts them to
 * whatever its branch expects. The branches cover serial-executor steps, Room table invalidation,
 * provider wiring, future completion, performance and transport hooks, barcode scan results and
 * several dialer screens. Some background branches hand work on to the main thread: code 21 reads
 * the call log off the main thread and posts a new instance with code 22 to update the screen.
 */
package app.broadcast;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import app.contacts.ui.ContactFilterPredicate;
import app.contacts.ui.MappingFunction;

import ads.core.YuvData;

import app.ui.actions.RecycleBinListTask;
import app.ui.actions.RingtoneLoadTask;

import barcode.BarcodeResult;
import com.google.zxing.ResultMetadataType;

import app.billing.PurchaseNotifier;

import androidx.room.util.CursorUtil;

import camera.CaptureState;
import camera.PreviewFrame;
import camera.ScanResult;

import collection.IteratorAdapter;

import components.DeferredProvider;
import components.MultiProviderSet;

import concurrent.AbstractFuture;
import androidx.room.RoomDatabase;
import concurrent.PriorityRunnable;

import app.contacts.storage.DaoUtils;

import app.emoji.EmojiTaskRunnable;

import data.ContactEntity;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import futures.FutureHelper;

import provider.Provider;
import provider.ProviderListener;

import installations.TaskCallable;

import lang.LanguageUtil;

import listenable.FutureSetter;

import logging.LogTags;

import messaging.IntentDispatcher;

import app.perf.TraceMetric;
import app.perf.ProcessState;
import metrics.TraceSource;

import perf.PrefsHolder;


import perfutil.TraceLogger;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.MergeContactActivity;
import phone.contacts.dialer.calls.activity.MoveContactSelectionActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.activity.RingtoneActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

import priority.Priority;

import purchase.ActivityRef;

import room.ObserverWrapper;
import room.RoomConstants;
import androidx.room.RoomSQLiteQuery;
import room.TableObserver;
import room.TableObserverManager;

import transport.EventContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import scanner.ScanTask;

import sessions.AppStartTracker;
import sessions.ForegroundEvent;

import androidx.core.os.HandlerCompat;
import startup.ProfileInstallTask;
import startup.ProgressUpdate;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.swipe.AccountConverter;
import app.swipe.PrefsHelper;

import viewmodel.ContactsViewModel;

/**
 * Instances are immutable once built, and run() reads no state other than the three fields, so one
 * instance can be posted more than once.
 */
public final class TaskRunnable implements Runnable
{
  /**
   * Picks the branch in run(); codes with no case of their own, such as 2 and 9, fall into the
   * default ringtone branch.
   */
  public final int type;
  /**
   * Second argument for the chosen branch; its runtime class must match the cast in that branch or
   * run() throws ClassCastException.
   */
  public final Object payload;
  /**
   * Object the branch acts on; the same cast rule as payload applies.
   */
  public final Object target;

  /**
   * Fixes the code at 5, so run() executes the runnable and then calls scheduleNext() on the
   * adapter even if the runnable throws.
   */
  public TaskRunnable(FavouritesAdapter adapter, Runnable runnable) {
    this.type = 5;
    this.payload = runnable;
    this.target = adapter;
  }

  /**
   * General form used for every other code; the caller must pair the code with the target and
   * payload types its branch casts to.
   */
  public TaskRunnable ( final Object target, final int type, final Object payload )
  {
    this.type = type;
      this.target = target;
      this.payload = payload;
  }

  @Override
  public final void run ()
  {
    // Each case casts target and payload itself; the bare getClass() calls in several branches
    // only force a NullPointerException when the target is null.
    switch (this.type)
    {
      // The finally block makes scheduleNext() run whether or not the task throws, so a failing
      // task cannot stall the tasks queued behind it.
      case 0:
        var adapter = ( FavouritesAdapter ) this.target;
        var runnable = ( Runnable ) this.payload;
        adapter.getClass();
        try {
          runnable.run();
        } finally {
          adapter.scheduleNext();
        }
        break;

      case 1:
        {
          // Hands the loaded typeface to the waiting font callback on whatever thread posted this
          // runnable.
          var callback = ( FontCallback ) this.target;
          callback.onFontRetrieved( (Typeface) this.payload );
        }
        break;

      case 3:
        var profileInstallerInitializer = (ProfileInstallerInitializer)this.target;
        var context = (Context)this.payload;
        profileInstallerInitializer.getClass();
        // From API 28 the main-thread handler is created async, so its messages are not held back
        // behind sync barriers; older versions get a plain main-looper handler.
        Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms; with the 5000 ms base the
        // profile task runs 5000 to 5999 ms later.
        var delay = (new Random()).nextInt(Math.max(1000, 1));
        mainHandler.postDelayed(new ProfileInstallTask(context, 0), delay + 5000L);
        break;

      case 4:
        var tableObserverManager = (TableObserverManager)this.target;
        var tables = (String[])this.payload;
        int roomConstant = RoomConstants.DEFAULT;
        LanguageUtil.checkNotNullParameter("this$0", tableObserverManager);
        LanguageUtil.checkNotNullParameter("$tables", tables);
        // Works on a copy of the table names so later changes to the caller's array cannot change
        // what observers receive.
        var invalidationTracker = tableObserverManager.invalidationTracker;
        var tempTable = Arrays.copyOf(tables, tables.length);
        invalidationTracker.getClass();
        LanguageUtil.checkNotNullParameter("tables", tempTable);
        // Holding the observer map's lock during the walk keeps observers from being added or
        // removed mid-iteration.
        synchronized(invalidationTracker.observerMap) {
          var iterator = invalidationTracker.observerMap.iterator();
          IteratorAdapter entryIterator = (IteratorAdapter) iterator;

          // Notify every observer that is not excluded about the changed tables
          while(true) {
            if (!entryIterator.hasNext()) {
              return;
            }

            Map.Entry<TableObserver, ObserverWrapper> entry = (Map.Entry<TableObserver, ObserverWrapper>) entryIterator.next();
            LanguageUtil.checkNotNullExpressionValue("(observer, wrapper)", entry);
              TableObserver key = (TableObserver) entry.getKey();
              ObserverWrapper wrapper = (ObserverWrapper) entry.getValue();
            // Excluded observers are skipped; every other wrapper is told about the copied table
            // names.
            if (!key.isExcluded()) {
              wrapper.notifyTables(tempTable);
            }
          }
        }
      // The loop above leaves run() through its return once the iterator is exhausted, so control
      // never falls into this case from code 4.
      case 5:
        Runnable command = (Runnable)this.payload;
        FavouritesAdapter favouriteAdapter = (FavouritesAdapter)this.target;
        LanguageUtil.checkNotNullParameter("$command", command);
        LanguageUtil.checkNotNullParameter("this$0", favouriteAdapter);

        try
        {
          // Same task-then-schedule pattern as code 0, with explicit null checks on both captured
          // values first.
          command.run();
        }
        finally
        {
          favouriteAdapter.scheduleNext();
        }
        break;

      case 6:
        // The payload must be the JobParameters that the scheduler service received for this job.
        JobService jobService = (JobInfoSchedulerService)this.target;
        JobParameters jobParameters = (JobParameters)this.payload;
        int jobServiceConstant = JobInfoSchedulerService.t;
        // Passing false tells the job scheduler the job is done and must not be rescheduled.
        jobService.jobFinished(jobParameters, false);
        break;

      case 7:
        DeferredProvider deferredProvider = (DeferredProvider)this.target;
        Provider provider = (Provider)this.payload;
        // The delegate still holds the NOT_PROVIDED marker until the first provide; any other
        // value means a provider was already set.
        Object current = deferredProvider.delegate;
        var notProvided = DeferredProvider.NOT_PROVIDED;
        if (current != notProvided) {
          throw new IllegalStateException("provide() can be called only once.");
        } else {
          ProviderListener listener;
          // The handler is taken and the delegate replaced in one locked step, so no listener can
          // be added between the two; the listener is then called outside the lock.
          synchronized(deferredProvider) {
            listener = deferredProvider.handler;
            deferredProvider.handler = null;
            deferredProvider.delegate = provider;
          }

          listener.dispatchToBoth(provider);
        }
        break;

      case 8:
        MultiProviderSet multiProviderSet = (MultiProviderSet)this.target;
        Provider provider1 = (Provider)this.payload;

        synchronized(multiProviderSet) {
          // While values is null the set still holds raw providers and the new provider is stored
          // as is; once values exists the provider is resolved with get() and its result is added
          // there.
          Set setToAddTo = multiProviderSet.values == null ? multiProviderSet.providers : multiProviderSet.values;
          var item = multiProviderSet.values == null ? provider1 : provider1.get();
          setToAddTo.add(item);
        }
        break;

      case 10:
        PriorityRunnable priorityRunnable = (PriorityRunnable)this.target;
        Runnable runnable1 = (Runnable)this.payload;
        // Thread priority and the optional StrictMode policy are set on the current thread before
        // the wrapped runnable runs, so they stay in force for everything it does.
        Process.setThreadPriority(priorityRunnable.threadPriority);
        if (priorityRunnable.threadPolicy != null) {
          StrictMode.setThreadPolicy(priorityRunnable.threadPolicy);
        }

        runnable1.run();
        break;

      case 11:
        Callable<?> callable = (Callable)this.target;
        FutureSetter future = (FutureSetter)this.payload;

        Object result;
        try {
          // The callable runs on this thread; any Exception it throws is routed to setException
          // rather than escaping run().
          result = callable.call();
          AbstractFuture setterTarget = (AbstractFuture)future.future;
          int futureConstant = AbstractFuture.DEFAULT;
          setterTarget.getClass();
          // A null result is swapped for a sentinel so a completed future can be told apart from
          // one whose value is still unset.
          if (result == null) result = FutureHelper.NULL_VALUE;

          // The compare-and-set succeeds only while the stored value is still null, so a future
          // already completed or cancelled elsewhere keeps its state, and completion listeners
          // fire only after the winning write.
          if (FutureHelper.ATOMIC_HELPER.casValue(setterTarget, null, result)) {
            FutureHelper.complete(setterTarget);
          }
        } catch (Exception e) {
          future.setException(e);
        }
        break;

      case 12:
        ForcedSender forcedSender = (ForcedSender)this.target;
        CountDownLatch latch = (CountDownLatch)this.payload;
        forcedSender.getClass();

        try {
          // Requests an immediate upload of pending events for this transport's context, raised to
          // the highest priority.
          var transport = forcedSender.transport;
          Priority priority = Priority.HIGHEST;
          // Only TransportImpl exposes the context needed for the upload; for any other transport
          // nothing is uploaded.
          if (transport instanceof TransportImpl) {
            EventContext transportEvent = ((TransportImpl)transport).transportContext.withPriority(priority);
            TransportRuntime.getInstance().uploader.upload(transportEvent, 1);
          } else if (Log.isLoggable(LogTags.tag("ForcedSender"), 5)) {
            String.format("Expected instance of `TransportImpl`, got `%s`.", transport);
          }
        } catch (SQLException ignored) {
        }

        // Runs after the try, so a thread waiting on the latch is released whether the upload
        // completed or threw SQLException.
        latch.countDown();
        break;

      case 13:
        IntentDispatcher intentDispatcher = (IntentDispatcher)this.target;
        Intent intent = (Intent)this.payload;
        intentDispatcher.getClass();

        // The dispatch is static; the dispatcher instance is only checked for null.
        IntentDispatcher.dispatch(intent);
        break;

      case 14:
        TaskCallable taskCallable = (TaskCallable)this.target;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.payload;
        taskCallable.getClass();

        try {
          // The callable's result or exception settles the Task, so callers waiting on it see one
          // of the two.
          taskCompletionSource.setResult(taskCallable.execute());
        } catch (Exception e) {
          taskCompletionSource.setException(e);
        }
        break;

      case 15:
        PrefsHolder prefsHolder = (PrefsHolder)this.target;
        Context context1 = (Context)this.payload;
        // Creates the preferences handle only once; a null context leaves the field null so a
        // later run can still fill it.
        if (prefsHolder.sharedPreferences == null && context1 != null) {
          prefsHolder.sharedPreferences = context1.getSharedPreferences("FirebasePerfSharedPrefs", 0);
        }

        // Leaves run() directly; with no code after the switch this has the same effect as break.
        return;

      case 16:
        AppStartTrace appStartTrace = (AppStartTrace)this.target;
        TraceSource traceSource = (TraceSource)this.payload;
        TraceLogger traceLogger = AppStartTrace.P;
        appStartTrace.getClass();

        // The source is built into a metric and logged with the FOREGROUND_BACKGROUND process
        // state.
        TraceMetric perfSession = (TraceMetric)traceSource.build();
        ProcessState state = ProcessState.FOREGROUND_BACKGROUND;
        appStartTrace.u.log(perfSession, state);
        break;

      case 17:
        {
          AppStartTracker objectToModify = ( AppStartTracker ) this.target;
          ForegroundEvent foregroundEventToProcess = (ForegroundEvent) this.payload;
          TraceLogger logger = AppStartTracker.LOGGER;
          objectToModify.getClass();

          // Both halves of the foreground event pair are passed to the tracker's update in order.
          objectToModify.update(foregroundEventToProcess.first, foregroundEventToProcess.second );
        }
        break;

      case 18:
        ScanTask scanTask = (ScanTask)this.target;
        ScanResult scanResult = (ScanResult)this.payload;
        CaptureState captureState = (CaptureState)scanTask.owner;
        // The owner's saveImage flag decides whether a snapshot of the preview frame is written
        // and its path added to the result.
        boolean saveImage = captureState.saveImage;
        Activity activity = captureState.activity;
        String absolutePath = null;

        if (saveImage) {
          PreviewFrame previewFrame = scanResult.previewFrame;
          YuvData yuvData = previewFrame.yuvData;
          // The rectangle covers the whole frame, so the full preview image is encoded.
          Rect rect = new Rect(0, 0, yuvData.width, yuvData.height);
          YuvImage yuvImage = new YuvImage(yuvData.data, previewFrame.imageFormat, yuvData.width, yuvData.height, (int[])null);
          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
          // Converts the raw YUV preview buffer to JPEG at quality 90 so BitmapFactory can decode
          // it.
          yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
          byte[] byteArray = byteArrayOutputStream.toByteArray();
          BitmapFactory.Options options = new BitmapFactory.Options();
          // A sample size of 2 halves each side, so a 1920x1080 frame decodes to 960x540, a
          // quarter of the pixels.
          options.inSampleSize = 2;
          Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
          int rotation = previewFrame.rotation;
          Bitmap bitmap = decodeByteArray;
          // A zero rotation reuses the decoded bitmap; otherwise a rotated copy is made, e.g. 90
          // degrees turns 960x540 into 540x960.
          if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float)rotation);
            bitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
          }

          try {
            // The file goes in the activity's cache directory with a unique generated name, so
            // repeated scans do not overwrite each other.
            File tempFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            absolutePath = tempFile.getAbsolutePath();
          } catch (IOException e) {
            e.toString();
            // On an IOException the path stays null and the result intent carries no image path.
            absolutePath = null;
          }
        }


        Intent intent1 = new Intent("com.google.zxing.client.android.SCAN");
        intent1.addFlags(524288);
        // The decoded text and its barcode format name are always added; the extras below are
        // added only when present.
        intent1.putExtra("SCAN_RESULT", scanResult.barcodeResult.text);
        BarcodeResult barcodeResult = scanResult.barcodeResult;
        intent1.putExtra("SCAN_RESULT_FORMAT", barcodeResult.format.toString());
        byte[] rawBytes = barcodeResult.rawBytes;
        // Raw bytes are attached only when there is at least one byte.
        if (rawBytes != null && rawBytes.length > 0) {
          intent1.putExtra("SCAN_RESULT_BYTES", rawBytes);
        }

        // Each known metadata key is copied only when the decoder supplied it.
        Map<ResultMetadataType, Object> resultMetadata = barcodeResult.metadata;
        if (resultMetadata != null) {
          ResultMetadataType rmt = ResultMetadataType.UPC_EAN_EXTENSION;
          if (resultMetadata.containsKey(rmt)) {
            intent1.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", resultMetadata.get(rmt).toString());
          }

          // Orientation may be stored as any Number type, so it is read as Number and sent as an
          // int.
          Number orientation = (Number)resultMetadata.get(ResultMetadataType.ORIENTATION);
          if (orientation != null) {
            intent1.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
          }

          String ecLevel = (String)resultMetadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
          if (ecLevel != null) {
            intent1.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
          }

          // Segments become numbered extras from zero; two segments give
          // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
          Iterable byteSegments = (Iterable)resultMetadata.get(ResultMetadataType.BYTE_SEGMENTS);
          if (byteSegments != null) {
            int i = 0;

            for(byte[] segment : (Iterable<byte[]>) byteSegments) {
              intent1.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, segment);
              ++i;
            }
          }
        }

        if (absolutePath != null) {
          intent1.putExtra("SCAN_RESULT_IMAGE_PATH", absolutePath);
        }

        // The result intent is set before finish() so it is delivered to the caller when the
        // activity closes.
        activity.setResult(-1, intent1);
        captureState.finish();
        break;

      case 19:
        PurchaseNotifier purchaseNotifier = (PurchaseNotifier)this.target;
        Map<String, ? extends Object> newMap = (Map)this.payload;

        LanguageUtil.checkNotNullParameter("this$0", purchaseNotifier);
        LanguageUtil.checkNotNullParameter("$iapKeyPrices", newMap);

        for ( ActivityRef activityRef : (ArrayList<ActivityRef>) purchaseNotifier.contexts) {
          activityRef.getClass();
        }

        Iterator iterator = purchaseNotifier.listeners.iterator();

        while ( iterator.hasNext() ) {
          Objects.requireNonNull(iterator.next());
          throw null;
        }
        break;

      case 20:
        BlockDataActivity blockDataActivity = (BlockDataActivity)this.target;
        List contactArray = (List)this.payload;

        var contactList = blockDataActivity.blockedList;
        // The shown list is cleared and refilled from the payload before filtering; an empty
        // trimmed search text keeps every item, since any string contains the empty string.
        contactList.clear();
        contactList.addAll(contactArray);
        // A search in progress shows only the numbers that hold its text.
        contactList.removeIf(item -> !item.secondary.contains(blockDataActivity.searchInput.getText().toString().trim()));

        blockDataActivity.progressBar.setVisibility(8);
        // 8 is View.GONE and 0 is View.VISIBLE: the spinner is hidden, and the empty message shows
        // only when nothing survives the filter.
        blockDataActivity.noDataText.setVisibility(contactList.isEmpty() ? 0 : 8);
        // A full data-set change is signalled because the list was replaced and filtered, not
        // edited item by item.
        blockDataActivity.adapter.notifyDataSetChanged();
        break;

      case 21:
        var callCompleteNotificationActivity = (CallCompleteNotificationActivity)this.target;
        var handler = (Handler)this.payload;

        int requestCode = CallCompleteNotificationActivity.REQUEST_CODE;
        // The number comes from the launching intent; requireNonNull throws if the extra is
        // missing.
        var phoneNumber = callCompleteNotificationActivity.getIntent().getStringExtra("CallEnd_number");
        Objects.requireNonNull(phoneNumber);

        // Drops the country prefix, e.g. "+919876543210" becomes "9876543210", before the number
        // is normalized to match stored call-log keys.
        String stripCountryCode = phoneNumber.replace("+91", "");
        var recentCallDao = Databasehelper.getInstance(callCompleteNotificationActivity).contactNameDao();
        String removeSpecialChar = BaseActvitiy.normalizeNumber(stripCountryCode);
        recentCallDao.getClass();
        // Fetches only the newest call-log row for that number: rows are sorted by date descending
        // and limited to one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RecentCallLogTB WHERE recentCallUri = ? ORDER BY recentCallDate DESC LIMIT 1", 1);


        // A null normalized number is bound as SQL NULL; the equality test in the query then
        // matches no row.
        if (removeSpecialChar == null) {
          query.bindNull(1);
        } else {
          query.bindString(1, removeSpecialChar);
        }

        ( (RoomDatabase) recentCallDao.__db ).assertNotMainThread();
        // The database asserts it is not on the main thread, so this branch must run on a
        // background executor or it throws.
        Cursor cursor = androidx.room.util.DBUtil.query((RoomDatabase) recentCallDao.__db, query, false, null);

        // Stays null when no row matches, and case 22 handles that null.
        RecentCallLogModel recentCall = null;
        try {
          int recentCallLogIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int recentCallId = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallId");
          int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallUri");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallName");
          int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallNumber");
          int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallType");
          int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDate");
          int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallDuration");
          int profileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentCallProfile");

          // Only the first row is read; the LIMIT 1 query returns at most one.
          if ( cursor.moveToFirst() ) {
            long callId = cursor.getLong(recentCallId);
            String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
            String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
            String profiles = cursor.isNull(profileIndex) ? null : cursor.getString(profileIndex);

            var model = new RecentCallLogModel(callId, uri, name, number, type, date, duration, profiles);
            // The row id is not a constructor argument, so it is set on the model after creation.
            model.id = cursor.getLong(recentCallLogIdIndex);

            recentCall = model;
          }
        } finally {
          // Closing the cursor and releasing the pooled query run even if a column lookup throws.
          cursor.close();
          query.release();
        }

        // Hands the result, possibly null, back through the given handler so the view update in
        // case 22 runs on that handler's thread.
        handler.post(new TaskRunnable(callCompleteNotificationActivity, 22, recentCall));
        break;

      case 22:
        var callCompleteNotificationActivity2 = (CallCompleteNotificationActivity)this.target;
        var callLog = (RecentCallLogModel)this.payload;

        // The call-type text is set only when a log entry was found; otherwise the view keeps its
        // current text.
        if ( callLog != null ) {
          callCompleteNotificationActivity2.callInfoText.setText(callCompleteNotificationActivity2.formatCallText(callLog.recentCallType));
        } else {
          int requestCodeValue = CallCompleteNotificationActivity.REQUEST_CODE;
          callCompleteNotificationActivity2.getClass();
        }
        break;

      case 23:
        var main = (MainActivity)this.target;
        var bundle = (Bundle)this.payload;
        var currentActivity = MainActivity.currentInstance;
        main.getClass();

        // Re-enters selection mode only when the saved state says it was active, then refreshes
        // the selection display.
        if ( bundle.getBoolean("is_selection_mode") ) {
          main.startActionMode(main.selectionHelper);
          main.updateSelectionState();
        }
        break;

      case 24:
        var manageContactsActivity = (ManageContactsActivity)this.target;
        // Stores the vCard text produced elsewhere for the activity to use later.
        manageContactsActivity.vcardData = (String)this.payload;
        break;

      case 25:
        var mergeContactActivity = (MergeContactActivity)this.target;
        var list = (List)this.payload;

        var adapter1 = mergeContactActivity.adapter;
        // A null list is replaced by an empty one so the adapter and the isEmpty test below never
        // see null.
        if ( list == null ) {
          adapter1.getClass();
          list = new ArrayList();
        }
        adapter1.items = list;
        adapter1.notifyDataSetChanged();

        // The count comes from the selection set, not from the new list, so selections made
        // earlier are kept.
        mergeContactActivity.selectedCount = mergeContactActivity.selectedItems.size();
        // An empty result shows only the empty view; any other result shows the list, the next
        // button and the select-all control.
        if ( list.isEmpty() ) {
          mergeContactActivity.emptyView.setVisibility(View.VISIBLE);
          mergeContactActivity.duplicateList.setVisibility(View.GONE);
          mergeContactActivity.nextButtonLayout.setVisibility(View.GONE);
          mergeContactActivity.allSelectionButton.setVisibility(View.GONE);
        } else {
          mergeContactActivity.emptyView.setVisibility(View.GONE);
          mergeContactActivity.duplicateList.setVisibility(View.VISIBLE);
          mergeContactActivity.nextButtonLayout.setVisibility(View.VISIBLE);
          mergeContactActivity.allSelectionButton.setVisibility(View.VISIBLE);
        }
        break;

      case 26:
        MoveContactSelectionActivity moveContactSelectionActivity = (MoveContactSelectionActivity)this.target;
        String account = (String)this.payload;
        var selectionCode = MoveContactSelectionActivity.REQUEST_CODE;
        moveContactSelectionActivity.getClass();

        var contactDao = Databasehelper.getInstance(moveContactSelectionActivity).categoryDao();
        // Selects contacts that have a non-empty name and a stored number other than the empty
        // list text, that are not in the bin, sorted by name ignoring case.
        RoomSQLiteQuery contactQuery = RoomSQLiteQuery.acquire("SELECT id AS id, contact_name AS contactName, profile_Image AS contactProfileImage ,background_color as backgroundColor ,account_details as accountItem FROM cutegory_list WHERE contact_name IS NOT NULL AND contact_name != '' AND contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0  ORDER BY contact_name COLLATE NOCASE ASC", 0);

        ( contactDao.database ).assertNotMainThread();
        Cursor cursor2 = androidx.room.util.DBUtil.query(contactDao.database, contactQuery, false, null);

        ArrayList arrayList;
        try {
          // The list is sized from the cursor's row count so it does not grow while rows are
          // added.
          arrayList = new ArrayList(cursor2.getCount());

          while(cursor2.moveToNext()) {
            var entity = new ContactEntity();
            entity.id = cursor2.getInt(0);

            // Columns are read by position, in the order of the SELECT aliases: id, name, image,
            // color, account.
            entity.contactName = cursor2.isNull(1) ? null : cursor2.getString(1);
            entity.contactProfileImage = cursor2.isNull(2) ? null : cursor2.getString(2);
            // A NULL background color reads as 0 through getInt.
            entity.backgroundColor = cursor2.getInt(3);
            // The account column holds text that the converter turns into an account item; a NULL
            // column passes null to it.
            var accountItem = AccountConverter.toAccountItem(cursor2.isNull(4) ? null : cursor2.getString(4));
            entity.accountItem = accountItem;

            arrayList.add(entity);
          }
        } finally {
          cursor2.close();
          contactQuery.release();
        }

        ArrayList<ContactEntity> contacts = new ArrayList();
        ArrayList<Integer> idList = new ArrayList();

        // Keeps only contacts whose account name equals the requested account, collecting their
        // ids alongside in the same order.
        for ( ContactEntity contact : (ArrayList<ContactEntity>)arrayList ) {
          if ( contact.accountItem.name.equals(account) ) {
            contacts.add(contact);
            idList.add(contact.id);
          }
        }

        // The filtered contacts and ids go back to the UI thread through the emoji task with code
        // 12.
        moveContactSelectionActivity.runOnUiThread(new EmojiTaskRunnable(moveContactSelectionActivity, contacts, idList, 12));
        break;

      case 27:
        RecycleBinActivity recycleBinActivity = (RecycleBinActivity)this.target;
        ExecutorService executorService = (ExecutorService)this.payload;

        recycleBinActivity.viewModel.getClass();
        // Loads the contacts currently in the bin on this background thread.
        ArrayList contactList2 = ContactsViewModel.getBinContacts(recycleBinActivity);
        List contactList3 = (List)contactList2.stream().map(new MappingFunction(7)).collect(Collectors.toList());

        var binList = recycleBinActivity.selectedItems;
        binList.clear();
        binList.addAll(contactList3);
        // The selection is replaced by the mapped bin list, so after loading every bin contact
        // starts out selected.
        recycleBinActivity.selectedCount = binList.size();

        // The list view is updated on the main thread while this thread goes on to shut the
        // executor down.
        new Handler(Looper.getMainLooper()).post(new RecycleBinListTask(0, contactList2, recycleBinActivity));
        // shutdown lets this running task finish but stops the executor taking new tasks, so it
        // serves this one load.
        executorService.shutdown();
        break;

      case 28:
        RecycleBinActivity activity2 = (RecycleBinActivity)this.target;
        AtomicInteger atomicInteger = (AtomicInteger)this.payload;

        activity2.viewModel.getClass();
        // Only bin contacts that pass the activity's filter are restored.
        List<Contact> contactList4 = (List<Contact>)ContactsViewModel.getBinContacts(activity2).stream().filter(new ContactFilterPredicate(2, activity2)).collect(Collectors.toList());


        // Tells the UI the restore is starting, with the full list to process, before any provider
        // writes begin.
        activity2.runOnUiThread(new RecycleBinListTask(2, contactList4, activity2));
        // Collects only contacts whose batch applied without an exception; only these are deleted
        // from the bin afterwards.
        List<Contact> restoredContacts = new ArrayList<>();
        // Write each contact back into the system contacts provider
        for (Contact c2 : contactList4) {
          if (c2 != null) {
            // Load the profile image bytes from its URI, reset for every contact
            activity2.imageBytes = null;

            // Only a non-empty image URI is read; the photo is recompressed before it is stored.
            try {
                if (c2.getProfileImage() != null&&!c2.getProfileImage().isEmpty()) {
                  activity2.imageBytes = activity2.readCompressedImage(
                          activity2.getContentResolver(),
                          Uri.parse(c2.getProfileImage()),
                          60);
                }
            } catch (SecurityException e) {
                // A failed photo read leaves this contact without a photo; the restore goes on.
                activity2.imageBytes = null;
            }

            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // Entry 0 of the batch creates the raw contact; "Phone Storage" maps to a null account
            // type and name, which stores the contact on the device with no account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                  .withValue("account_type",
                          c2.getAccountItem().name.equals("Phone Storage") ? null : c2.getAccountItem().type) // Use null for local contacts
                  .withValue("account_name", c2.getAccountItem().name.equals("Phone Storage") ? null : c2.getAccountItem().name)
                  .build()
            );

             // Every data row below points at entry 0 through the back reference, so the rows join
             // the raw contact inserted in this batch.
             ops.add(ContentProviderOperation
                                      .newInsert(ContactsContract.Data.CONTENT_URI)
                                      .withValueBackReference("raw_contact_id", 0)
                                      .withValue("mimetype", "vnd.android.cursor.item/name")
                                      .withValue("data1", c2.getName()) // display name
                                      .withValue("data2", c2.getName())
                                      .withValue("data5",  "")
                                      .withValue("data3",  "")
                                      .build());

                            // Blank numbers are skipped; each kept number gets a phone type
                            // derived from its label.
                            for (ContactNumber number :c2.getNumber()) {
                              if(number!=null&&!number.getUserNumber().isEmpty()){
                                int pr= activity2.phoneTypeFromLabel(number.getLabel());
                                ops.add(ContentProviderOperation
                                        .newInsert(ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference("raw_contact_id", 0)
                                        .withValue("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                        .withValue("data1", number.getUserNumber()) // phone number

                                        .withValue("data2", pr)
                                        .build());}
                            }

                            // A non-blank email is stored with a type derived from its label; a
                            // null or blank entry still adds an email row with empty text and the
                            // work type.
                            for (ContactNumber number :c2.getEmail()) {
                              if(number!=null&&!number.getUserNumber().isEmpty()) {
                                int pr = activity2.phoneTypeFromLabel(number.getLabel());
                                ops.add(ContentProviderOperation
                                        .newInsert(ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference("raw_contact_id", 0)
                                        .withValue("mimetype", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                        .withValue("data1", number.getUserNumber()) // email

                                        .withValue("data2", pr) // email type
                                        .build());
                              }  else {
                                ops.add(ContentProviderOperation
                                        .newInsert(ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference("raw_contact_id", 0)
                                        .withValue("mimetype", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                        .withValue("data1", "") // email

                                        .withValue("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK) // email type
                                        .build());
                              }
                            }

            // An organization row is added for every contact, carrying its company and title.
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference("raw_contact_id", 0)
                    .withValue("mimetype", ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, c2.getCompanyName()) // Company name
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, c2.getTitleName()) // Job title
                    .build());
            // A photo row is always added, holding the image bytes when they were read and an
            // empty string otherwise.
            ops.add((activity2.imageBytes != null


                            ? ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                                            .withValueBackReference("raw_contact_id", 0)
                                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                                            .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, activity2.imageBytes) // Image bytes
                            : ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                     .withValueBackReference("raw_contact_id", 0)
                                     .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                     .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, "")).build());
            // Any exception from the batch is printed and the contact is left out of the restored
            // list, so it stays in the bin.
            try {
              activity2.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
              restoredContacts.add(c2);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // The counter also advances for null entries, so progress reaches the list size; with 5
          // contacts it reports 1 through 5.
          int progress = atomicInteger.incrementAndGet();

          // Each step posts a progress update to the UI thread with the running count.
          activity2.runOnUiThread(new ProgressUpdate(activity2, progress, contactList4, 2));
        }
        // Store the items in batches of 300
        for (int j = 0; j < activity2.adapter.getCurrentList().size(); j += 300) {
          // Chunks of 300 from the adapter's current list; 650 items give chunks 0-300, 300-600
          // and 600-650, the last cut by Math.min.
          List subList = activity2.adapter.getCurrentList().subList(j, Math.min(j + 300, activity2.adapter.getCurrentList().size()));
          Databasehelper.getInstance(activity2).categoryDao().insertAll(new ArrayList(subList));
        }
        // The restored contacts leave the bin; loadContacts below stores them again under their new ids
        Databasehelper.getInstance(activity2).categoryDao().delete(restoredContacts);
        // Records the time of this restore in preferences, then reloads contacts and number
        // mappings so the restored entries show up.
        PrefsHelper.putLong(activity2.getApplicationContext(), "Current_Time", System.currentTimeMillis());
        MyApp myApp = (MyApp) activity2.getApplicationContext();
        myApp.loadContacts();
        myApp.mapNumbersToContacts();
        // Posts the final UI step with code 3 once the stores are written and contacts reloaded.
        activity2.runOnUiThread(new RecycleBinListTask(3, contactList4, activity2));
        break;




      // Catches every code without its own case, including 2 and 9; the target must be the
      // ringtone screen or the cast throws.
      default:
        {
          var ringtoneActivity = (RingtoneActivity)this.target;
          var ringtoneList = (List)this.payload;

          // Hands the new ringtone list to the list adapter.
          ringtoneActivity.ringtoneAdapter.submitList(ringtoneList);
          // The follow-up ringtone task is posted to the main thread 30 ms later, giving the
          // submitted list time to apply first.
          new Handler(Looper.getMainLooper()).postDelayed(new RingtoneLoadTask(ringtoneActivity, 2), 30L);
          // Hides the loading spinner once the list has been handed over.
          ringtoneActivity.progressBar.setVisibility(View.GONE);
        }

    }
  }
}
