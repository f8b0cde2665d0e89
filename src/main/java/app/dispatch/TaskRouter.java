/*
 * Routes many unrelated callbacks through one class that stores an int kind and two objects, first
 * and second, and casts them to whatever types the called interface method needs. The routed work
 * covers deleting stored events and recording dropped-event counts, turning queried billing
 * products into a price map posted to the main thread, and finishing or continuing service, dedup
 * and fetch tasks. It also covers starting the next activity, reporting paid ad revenue and
 * checking for an app update at splash. kind chooses the branch in methods that have several, so a
 * caller must register each instance only with the callback its kind and arguments were built for;
 * any other pairing fails at the casts.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.core.widget.NestedScrollView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.broadcast.TaskRunnable;

import billing.task.OneTimeOffer;
import billing.task.PricingPhase;
import billing.task.ProductInfo;
import billing.task.ProductsListener;
import billing.task.ResponseCode;
import billing.task.SubscriptionOffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.core.FullScreenAdImpl;
import ads.core.RewardAdImpl;

import adclient.AdClient;
import adclient.AdResponse;
import adclient.AdapterResponse;

import app.ads.ItemCallback;
import kotlin.collections.CollectionsKt;

import adlog.AdLog;

import phone.contacts.dialer.calls.activity.LanguageSelect;

import plugin.adsdk.extras.StartOneActivity;

import app.strings.Strings;

import kotlin.collections.EmptyList;
import app.ads.AdManager;
import app.ads.ProceedListener;
import adplugin.RevenueReporter;

import app.adapters.SwitchAdapter;
import app.billing.BillingClientImpl;
import app.billing.NoAdsPurchaseTask;
import app.billing.ProductDetails;
import app.billing.PurchaseInfo;
import app.emoji.EmojiTaskRunnable;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import configerrors.ThrottledException;
import fetch.FetchHandler;
import fetch.FetchMetadata;
import kotlin.jvm.functions.Function0;
import guard.GuardedWork;
import com.google.android.gms.common.util.PlatformVersion;
import messaging.MessagingIntentService;
import messaging.RequestDeduper;
import messaging.ServiceStarter;
import metrics.DropReason;
import persistence.EventStore;
import pricing.PhaseList;
import provider.Provider;
import provider.ProviderListener;
import runtime.IndexedTask;
import scroll.ScrollListener;
import app.splash.SplashBaseActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Continuation;
import kotlin.Pair;

/**
 * kind only matters in enqueueEvent, then, proceed and onPaidEvent; the other callbacks ignore it
 * and read first and second directly.
 */
public final class TaskRouter implements GuardedWork, ProviderListener, OnCompleteListener, Continuation, ProductsListener, ProceedListener, OnSuccessListener, ScrollListener, OnPaidEventListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object enqueueEvent() {
        // Kind 0 deletes events; every other kind is treated as the dropped-count map case.
        switch (this.kind) {
            case 0: {
                // Deletes the given event ids from the event store.
                EventUploader uploader = (EventUploader) this.first;
                Iterable eventIds = (Iterable) this.second;
                EventStore eventStore = (EventStore) uploader.eventStore;
                eventStore.getClass();
                // With no ids, no statement is built or run.
                if (eventIds.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + EventStore.toInClause(eventIds);
                    eventStore.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                // Records, per log source, how many events were dropped for an invalid payload.
                EventUploader uploader = (EventUploader) this.first;
                Map droppedCounts = (Map) this.second;
                uploader.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    // Counts arrive as Integer values and are widened to long for
                    // DroppedEventTask. Each log source is written in its own inTransaction call,
                    // so one source's row is added or updated per entry, all under the
                    // invalid-payload reason.
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String logSource = (String) entry.getKey();
                    EventStore healthStore = (EventStore) uploader.healthStore;
                    healthStore.getClass();
                    healthStore.inTransaction(new DroppedEventTask(count, logSource, reason));
                }
                return null;
            }
        }
    }

    @Override
    public final void onPurchasesQueried(final ResponseCode billingResult, ArrayList list) {
        BillingClientImpl client = (BillingClientImpl) this.first;
        final Function0 done = (Function0) this.second;
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(done, "$done");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.code;
        // Only response code 0 updates status and publishes products; any other code goes straight
        // to done.invoke().
        if ((responseCode == 0 ? 1 : 0) != 0) {
            client.updateStatus(responseCode, true);
            // Each returned product is stored in client.productDetails under its id, replacing any
            // earlier entry with that id. The whole map is then read, so products kept from
            // earlier queries are published again with the new ones.
            Iterator iterator = list.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                LinkedHashMap productMap = client.productDetails;
                if (!hasNext) {
                    ArrayList pairs = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) productMap.entrySet()) {
                        ProductInfo details = (ProductInfo) entry.getValue();
                        // A key whose stored value is null produces no pair and is left out of the
                        // published map.
                        Pair pair = null;
                        if (details != null) {
                            String productType = details.productType;
                            // Any type other than "subs" is treated as a one-time product and gets
                            // a single-element list.
                            if (!productType.equals("subs")) {
                                Object key = entry.getKey();
                                String title = details.title;
                                String name = details.name;
                                OneTimeOffer offer = details.oneTimeOffer();
                                String currencyCode = offer != null ? offer.currencyCode : null;
                                OneTimeOffer offerForText = details.oneTimeOffer();
                                String formattedPrice = offerForText != null ? offerForText.formattedPrice : null;
                                OneTimeOffer offerForAmount = details.oneTimeOffer();
                                // Micros become a plain amount: a priceMicros of 4,990,000 gives
                                // 4.99. A missing one-time offer leaves the price, currency and
                                // formatted price null.
                                Double price = offerForAmount != null ? Double.valueOf(((double) offerForAmount.priceMicros) / 1000000.0d) : null;
                                List singletonList = Collections.singletonList(new ProductDetails(title, name, formattedPrice, price, currencyCode, null, null, 3));
                                Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
                                pair = new Pair(key, singletonList);
                            } else {
                                // Subscriptions: one entry per pricing phase of the first offer.
                                Object subscriptionKey = entry.getKey();
                                List offers = details.offers;
                                // With no offers, phases or phase list, the key still maps to
                                // EmptyList.INSTANCE rather than being dropped.
                                Object phasePrices = EmptyList.INSTANCE;
                                if (offers != null) {
                                    SubscriptionOffer firstOffer = null;
                                    // This is a non-empty check; only the first offer is read, and
                                    // any later offers are ignored.
                                    if (offers.size() - 1 >= 0) {
                                        firstOffer = (SubscriptionOffer) offers.get(0);
                                    }
                                    if (firstOffer != null) {
                                        PhaseList phaseList = firstOffer.phases;
                                        if (phaseList != null) {
                                            ArrayList phases = phaseList.items;
                                            if (phases != null) {
                                                // The list is sized to the phase count and assigned
                                                // before it is filled, so the key maps to it even if
                                                // it stays empty.
                                                ArrayList prices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(phases, 10));
                                                phasePrices = prices;
                                                for (PricingPhase phase : (ArrayList<PricingPhase>) phases) {
                                                    // One ProductDetails per phase, in the order of
                                                    // phaseList.items: a first offer with two phases
                                                    // gives a two-element list.
                                                    prices.add(new ProductDetails(details.title, details.name, phase.formattedPrice,
                                                            Double.valueOf(phase.priceMicros / 1E06), phase.currencyCode,
                                                            Integer.valueOf(phase.cycleCount), phase.billingPeriod,
                                                            Integer.valueOf(phase.recurrenceMode)));
                                                }
                                            }
                                        }
                                    }
                                }
                                pair = new Pair(subscriptionKey, phasePrices);
                            }
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }
                    // The map is built on the calling thread and handed to the main looper, so the
                    // client's TaskRunnable runs it later on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(client, 19, MapsKt.toMap(pairs)));
                    break;
                }
                ProductInfo product = (ProductInfo) iterator.next();
                String productId = product.productId;
                Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                productMap.put(productId, product);
            }
        }
        // done runs for every response code, and it runs before the posted runnable, which has
        // only been queued.
        done.invoke();
    }

    @Override
    public final void dispatchToBoth(Provider provider) {
        ProviderListener firstListener = (ProviderListener) this.first;
        ProviderListener secondListener = (ProviderListener) this.second;
        // The first listener always receives the provider before the second, and an exception from
        // the first keeps the second from being called.
        firstListener.dispatchToBoth(provider);
        secondListener.dispatchToBoth(provider);
    }

    @Override
    public final void onScrollChanged(NestedScrollView nestedScrollView, int scrollY) {
        NestedScrollView nestedScrollView2 = (NestedScrollView) this.first;
        FloatingActionButton floatingActionButton = (FloatingActionButton) this.second;
        int state = StartOneActivity.STATE;
        // The scroll counts as at the bottom when the child's bottom edge is within the height
        // plus scrollY: a height of 800 and a scrollY of 1,200 reach a child bottom of 2,000, so
        // the button is hidden.
        if (nestedScrollView.getChildAt(0).getBottom() <= nestedScrollView2.getHeight() + scrollY) {
            // The button is hidden only when it is VISIBLE (0) and shown only when it is GONE (8);
            // a null or INVISIBLE button is left as it is.
            if (floatingActionButton == null || floatingActionButton.getVisibility() != 0) {
                return;
            }
            floatingActionButton.setVisibility(8);
            return;
        }
        if (floatingActionButton == null || floatingActionButton.getVisibility() != 8) {
            return;
        }
        floatingActionButton.setVisibility(0);
    }

    /**
     * The second argument is unused but must still be non-null, or checkNotNullParameter fails.
     */
    public final void onAcknowledged(ResponseCode billingResult, String ignored) {
        BillingClientImpl client = (BillingClientImpl) this.first;
        Purchase purchase = (Purchase) this.second;
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(ignored, "<anonymous parameter 1>");
        int responseCode = billingResult.code;
        // Conversion happens before the branch, so either posted task receives the same
        // PurchaseInfo.
        PurchaseInfo purchaseInfo = BillingClientImpl.toPurchaseInfo(purchase);
        // Code 0 posts the no-ads purchase task; any other code posts EmojiTaskRunnable carrying
        // that code. Both run on the main thread.
        if (responseCode == 0) {
            new Handler(Looper.getMainLooper()).post(new NoAdsPurchaseTask(client, purchaseInfo, false, 1));
        } else {
            Integer integer = billingResult.code;
            new Handler(Looper.getMainLooper()).post(new EmojiTaskRunnable(client, purchaseInfo, integer, 9));
        }
    }

    @Override
    public final void onComplete(Task task) {
        MessagingIntentService service = (MessagingIntentService) this.first;
        Intent intent = (Intent) this.second;
        int serviceState = MessagingIntentService.SERVICE_STATE;
        // onComplete fires for success, failure and cancellation alike, so the intent is finished
        // whatever the task's outcome.
        service.finishTask(intent);
    }

    @Override
    public final Object then(Task task) {
        // Kinds 4, 5 and 6 have their own cases; every other kind records the fetch outcome.
        switch (this.kind) {
            case 4: {
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                Object lock = ServiceStarter.LOCK;
                // On Android O and newer a 402 result hands the intent to ServiceStarter.
                if (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) {
                    // Any other result, or an older release, passes the original task through
                    // unchanged.
                    return task;
                }
                Task started = ServiceStarter.bindService(context, intent);
                // The continuation of the bind is returned, so anything chained on this then waits
                // for the service start.
                return started.continueWith(new IndexedTask(8), new SwitchAdapter(3));
            }
            case 5: {
                RequestDeduper deduper = (RequestDeduper) this.first;
                String key = (String) this.second;
                // The key is removed while holding the deduper's monitor, so it cannot interleave
                // with other code synchronized on the same object; the task is passed through
                // unchanged.
                synchronized (deduper) {
                    deduper.pending.remove(key);
                }
                return task;
            }
            case 6: {
                FetchHandler handler = (FetchHandler) this.first;
                Map extras = (Map) this.second;
                int[] backoffSteps = FetchHandler.BACKOFF_STEPS;
                // This behaves like DroppedEventTask.then with a count of 0.
                return handler.fetchIfNeeded(0L, task, extras);
            }
            default: {
                FetchHandler handler = (FetchHandler) this.first;
                Date fetchTime = (Date) this.second;
                int[] backoffSteps = FetchHandler.BACKOFF_STEPS;
                handler.getClass();
                // Success stores status -1 and the fetch time, a ThrottledException stores 2, and
                // any other exception stores 1. A failed task with no exception writes nothing.
                // Each write holds metadata.lock and is saved asynchronously by apply().
                if (task.isSuccessful()) {
                    FetchMetadata metadata = handler.metadata;
                    synchronized (metadata.lock) {
                        metadata.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else {
                    Exception error = task.getException();
                    if (error != null) {
                        if (error instanceof ThrottledException) {
                            FetchMetadata throttledMetadata = handler.metadata;
                            synchronized (throttledMetadata.lock) {
                                throttledMetadata.prefs.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            FetchMetadata failedMetadata = handler.metadata;
                            synchronized (failedMetadata.lock) {
                                failedMetadata.prefs.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            }
        }
    }

    @Override
    public final void proceed() {
        switch (this.kind) {
            // Kinds 10 and 11 start the intent and then finish the current activity. The default
            // kind starts the intent and leaves the current activity open.
            case 10:
                LanguageSelect languageSelect = (LanguageSelect) this.first;
                Intent intent = (Intent) this.second;
                int zeroValue = LanguageSelect.ZERO_VALUE;
                languageSelect.startActivity(intent);
                languageSelect.finish();
                return;
            case 11:
                SplashBaseActivity splashActivity = (SplashBaseActivity) this.first;
                Intent intent2 = (Intent) this.second;
                int defaultIndex = SplashBaseActivity.DEFAULT_INDEX;
                splashActivity.startActivity(intent2);
                splashActivity.finish();
                return;
            default:
                ItemCallback activityRef = (ItemCallback) this.first;
                Intent intent3 = (Intent) this.second;
                Dialog dialog = ItemCallback.loadingDialog;
                activityRef.startActivity(intent3);
                return;
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdapterResponseInfo adapterInfo = null;
        // Kind 15 reads a banner, 16 an interstitial and any other kind a rewarded ad. Each
        // reports the paid value with the loaded adapter's info, which stays null if it cannot be
        // read.
        switch (this.kind) {
            case 15: {
                BaseAdView banner = (AdView) this.first;
                Context context = (Context) this.second;
                RevenueReporter reporter = RevenueReporter.shared;
                Intrinsics.checkNotNullParameter(context, Strings.decode(-3307501020839L));
                Strings.decode(-3346155726503L);
                ResponseInfo responseInfo = banner.getResponseInfo();
                if (responseInfo != null) {
                    adapterInfo = responseInfo.getLoadedAdapterResponseInfo();
                }
                String bannerUnitId = banner.getAdUnitId();
                Intrinsics.checkNotNullExpressionValue(bannerUnitId, Strings.decode(-3380515464871L));
                RevenueReporter.shared.getClass();
                RevenueReporter.reportRevenue(context, adapterInfo, adValue, bannerUnitId, Strings.decode(-3453529908903L));
                // Only the banner whose unit id equals the configured call-end banner id also goes
                // through the banner and extra reporters, so its paid event is reported three
                // times.
                if (Intrinsics.areEqual(banner.getAdUnitId(), AdManager.adConfig.adMob.callEndBannerId)) {
                    String adUnitId = banner.getAdUnitId();
                    Intrinsics.checkNotNullExpressionValue(adUnitId, Strings.decode(-3483594679975L));
                    RevenueReporter.reportBannerRevenue(context, adapterInfo, adValue, adUnitId, Strings.decode(-3556609124007L));
                    String adUnitId2 = banner.getAdUnitId();
                    Intrinsics.checkNotNullExpressionValue(adUnitId2, Strings.decode(-3625328600743L));
                    RevenueReporter.reportExtraRevenue(context, adapterInfo, adValue, adUnitId2, Strings.decode(-3698343044775L));
                }
                return;
            }
            case 16: {
                InterstitialAd fullScreenAd = (InterstitialAd) this.first;
                Context context = (Context) this.second;
                RevenueReporter reporter = RevenueReporter.shared;
                Intrinsics.checkNotNullParameter(context, Strings.decode(-4218034087591L));
                Strings.decode(-4256688793255L);
                FullScreenAdImpl adImpl = (FullScreenAdImpl) fullScreenAd;
                adImpl.getClass();
                AdResponse response = null;
                // A RemoteException is logged and leaves response null, so revenue is still
                // reported, with null adapter info.
                try {
                    AdClient adClient = adImpl.client;
                    if (adClient != null) {
                        response = adClient.responseInfo();
                    }
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                }
                ArrayList adapterInfos = new ArrayList();
                if (response != null) {
                    try {
                        List responses = response.adapterResponses();
                        if (responses != null) {
                            for (AdapterResponse adapterResponse : (List<AdapterResponse>) responses) {
                                if (adapterResponse != null) {
                                    adapterInfos.add(new AdapterResponseInfo(adapterResponse));
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        AdLog.checkLevel(6);
                    }
                }
                if (response != null) {
                    try {
                        // The loaded response names the adapter that served the ad; if reading it
                        // fails, that is only logged and adapterInfo stays null.
                        AdapterResponse loaded = response.loadedResponse();
                        if (loaded != null) {
                            adapterInfo = new AdapterResponseInfo(loaded);
                        }
                    } catch (RemoteException e) {
                        AdLog.checkLevel(6);
                    }
                }
                RevenueReporter.shared.getClass();
                FullScreenAdImpl sameAd = (FullScreenAdImpl) fullScreenAd;
                Intrinsics.checkNotNullExpressionValue(sameAd.adUnitId, Strings.decode(-4291048531623L));
                RevenueReporter.reportRevenue(context, adapterInfo, adValue, sameAd.adUnitId, Strings.decode(-4364062975655L));
                return;
            }
            default: {
                RewardAdImpl rewardAd = (RewardAdImpl) this.first;
                Context context = (Context) this.second;
                RevenueReporter reporter = RevenueReporter.shared;
                Intrinsics.checkNotNullParameter(context, Strings.decode(-4033350493863L));
                Strings.decode(-4072005199527L);
                rewardAd.getClass();
                AdResponse response = null;
                try {
                    // A RemoteException from the delegate is logged and reporting goes on with
                    // null adapter info.
                    response = rewardAd.delegate.fetchResponse();
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                }
                ArrayList adapterInfos = new ArrayList();
                if (response != null) {
                    try {
                        List responses = response.adapterResponses();
                        if (responses != null) {
                            for (AdapterResponse adapterResponse : (List<AdapterResponse>) responses) {
                                if (adapterResponse != null) {
                                    adapterInfos.add(new AdapterResponseInfo(adapterResponse));
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        AdLog.checkLevel(6);
                    }
                }
                if (response != null) {
                    try {
                        AdapterResponse loaded = response.loadedResponse();
                        if (loaded != null) {
                            adapterInfo = new AdapterResponseInfo(loaded);
                        }
                    } catch (RemoteException e) {
                        AdLog.checkLevel(6);
                    }
                }
                RevenueReporter.shared.getClass();
                String adUnitId = rewardAd.adUnitId;
                Intrinsics.checkNotNullExpressionValue(adUnitId, Strings.decode(-4106364937895L));
                RevenueReporter.reportRevenue(context, adapterInfo, adValue, adUnitId, Strings.decode(-4179379381927L));
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        SplashBaseActivity activity = (SplashBaseActivity) this.first;
        ProceedListener listener = (ProceedListener) this.second;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        int defaultIndex = SplashBaseActivity.DEFAULT_INDEX;
        activity.getClass();
        // In Play Core, 2 means an update is available and 3 means a developer-triggered update is
        // already in progress, so both start or resume the same flow.
        int availability = updateInfo.updateAvailability();
        // Availability 2 and 3 try to start the update flow; anything else, an update type this install
        // does not allow, or a failed start, goes on to the listener.
        update: {
            try {
                AppUpdateManager updateManager;
                AppUpdateOptions.Builder builder;
                if (availability == 2) {
                    updateManager = activity.updateManager;
                    // Type 1 is the immediate update type, and both branches build identical
                    // options.
                    builder = AppUpdateOptions.newBuilder(1);
                    builder.setAllowAssetPackDeletion(true);
                } else {
                    if (availability != 3) {
                        break update;
                    }
                    updateManager = activity.updateManager;
                    builder = AppUpdateOptions.newBuilder(1);
                    builder.setAllowAssetPackDeletion(true);
                }
                AppUpdateOptions options = builder.build();
                updateManager.getClass();
                if (updateInfo.isUpdateTypeAllowed(options)) {
                    // The request code comes back to the activity with the flow's result; a flow
                    // already started with this info is not started again.
                    updateManager.startUpdateFlowForResult(updateInfo, activity, options, 7588);
                    return;
                }
            } catch (IntentSender.SendIntentException e) {
                // A SendIntentException is printed and control falls through to
                // listener.proceed(), so startup continues.
                e.printStackTrace();
            }
        }
        // Reached when no update applies, the type is not allowed, or the flow could not start.
        listener.proceed();
    }

    /**
     * The argument order is (first, kind, second), unlike DroppedEventTask's (count, target,
     * payload).
     */
    public TaskRouter(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
