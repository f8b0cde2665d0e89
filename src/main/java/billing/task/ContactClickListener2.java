/*
 * Runs one deferred job per call, picked by an integer kind code, and casts the shared payload to
 * the type that kind expects. Kind 0 probes a billing service for the highest API levels that
 * support subscriptions and in-app purchases. It stores capability flags and connection state on
 * the client, logs a success or failure event and reports the outcome to the holder. Kind 1 trims
 * a purchase state store under its lock and rebuilds it when needed; kinds 3, 4 and 5 load a URI,
 * build a connection config or read view signals, and any other kind wraps task input.
 */
package billing.task;

import ads.content.ContactListAdapter;
import ads.content.UriLoader;
import ads.core.ConnectionConfig;
import ads.core.ConnectionResult;
import ads.loader.ConnectionTask;
import ads.loader.ServiceRegistry;
import ads.signals.ViewSignalSource;
import ads.tasks.TaskInput;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import billing.logging.BillingResult;
import billing.service.BillingLog;
import billing.service.BillingService;
import shared.PurchaseListener;
import shared.TaskOutput;
import storage.PurchaseStateHolder;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ContactClickListener2 implements Callable {

    /**
     * Kinds 0, 1, 3, 4 and 5 have their own cases; every other value falls to the default branch,
     * which expects a TaskInput payload.
     */
    public final int kind;
    /**
     * The required runtime type depends on kind, and a mismatch makes the cast in call throw
     * ClassCastException.
     */
    public final Object payload;

    public ContactClickListener2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {

            case 5:
                return ((ViewSignalSource) this.payload).getViewSignals();

            case 3:
                Uri contactUri = (Uri) this.payload;
                ContactListAdapter adapter = UriLoader.sharedAdapter;
                UriLoader contactManager = ServiceRegistry.instance.uriLoader;
                // The result comes from the static UriLoader.load on the payload URI, and any
                // IOException it throws passes out of call.
                return UriLoader.load(contactUri);

            case 0: {
                ContactRowViewHolder holder = (ContactRowViewHolder) this.payload;
                synchronized (holder.lock) {
                }
                // TextUtils.isEmpty returns true for null, so bundle ends up null here, and both
                // probe loops below take the raw Parcel path.
                Bundle bundle;
                if (!TextUtils.isEmpty(null)) {
                    bundle = new Bundle();
                    bundle.putString("accountName", null);
                } else {
                    bundle = null;
                }
                // Starting at 3 keeps clientValue nonzero, so if an exception occurs before any
                // probe returns, the final check takes the failure branch.
                int clientValue = 3;
                int resultCode;
                try {
                    String str = holder.client.context.getPackageName();
                    // Each search counts down from 21 to 3 and stops at the first level whose
                    // probe returns 0.
                    int cMaxServiceAPILevelInApp = 21;
                    int cMaxServiceAPILevelSubs = 21;
                    // Find the highest API level that supports subscriptions
                    while (cMaxServiceAPILevelSubs >= 3) {
                        if (bundle == null) {
                            BillingService service = (BillingService) holder.client.service;
                            Parcel data = service.obtainData();
                            // The request writes the level, the package name and the type "subs"
                            // in that order, is sent with transaction code 1, and the reply's
                            // first int is the response code.
                            data.writeInt(cMaxServiceAPILevelSubs);
                            data.writeString(str);
                            data.writeString("subs");
                            Parcel reply = service.transact(data, 1);
                            int readInt = reply.readInt();
                            reply.recycle();
                            clientValue = readInt;
                        } else {
                            clientValue = ((BillingService) holder.client.service)
                                .checkBillingSupport(
                                    cMaxServiceAPILevelSubs,
                                    str,
                                    "subs",
                                    bundle);
                        }
                        if (clientValue == 0) {
                            BillingLog.debug("BillingClient", "highestLevelSupportedForSubs: " + cMaxServiceAPILevelSubs);
                            break;
                        }
                        --cMaxServiceAPILevelSubs;
                    }
                    // When no level answers 0, the loop leaves the counter at 2, which is
                    // normalized to 0. For example, if all of 21 down to 3 fail, the counter
                    // becomes 0, subscriptionsSupported is false and resultCode is 9.
                    if (cMaxServiceAPILevelSubs < 3) {
                        cMaxServiceAPILevelSubs = 0;
                    }
                    holder.client.getClass();
                    holder.client.subscriptionsSupported = cMaxServiceAPILevelSubs >= 3;
                    if (cMaxServiceAPILevelSubs < 3) {
                        BillingLog.debug("BillingClient",
                                "In-app billing API does not support subscription on this device.");
                        resultCode = 9;
                    } else {
                        resultCode = 1;
                    }
                    // Find the highest API level that supports in-app purchases
                    while (cMaxServiceAPILevelInApp >= 3) {
                        if (bundle == null) {
                            BillingService service = (BillingService) holder.client.service;
                            Parcel data = service.obtainData();
                            data.writeInt(cMaxServiceAPILevelInApp);
                            data.writeString(str);
                            data.writeString("inapp");
                            Parcel reply = service.transact(data, 1);
                            int readInt = reply.readInt();
                            reply.recycle();
                            clientValue = readInt;
                        } else {
                            clientValue = ((BillingService) holder.client.service)
                                .checkBillingSupport(
                                    cMaxServiceAPILevelInApp,
                                    str,
                                    "inapp",
                                    bundle);
                        }
                        if (clientValue == 0) {
                            // The level is stored only on success; if no level succeeds,
                            // inAppApiLevel keeps whatever value it held before.
                            holder.client.inAppApiLevel = cMaxServiceAPILevelInApp;
                            BillingLog.debug("BillingClient", "mHighestLevelSupportedForInApp: " + cMaxServiceAPILevelInApp);
                            break;
                        }
                        --cMaxServiceAPILevelInApp;
                    }
                    BillingConnection client = holder.client;
                    // Each flag is a threshold on the in-app level; for example, level 17 sets the
                    // 17, 16, 15, 14, 9 and 6 flags and leaves 19 and 20 false.
                    int level = client.inAppApiLevel;
                    client.level20Supported = level >= 20;
                    client.level19Supported = level >= 19;
                    client.level17Supported = level >= 17;
                    client.level16Supported = level >= 16;
                    client.level15Supported = level >= 15;
                    client.level14Supported = level >= 14;
                    client.level9Supported = level >= 9;
                    client.level6Supported = level >= 6;
                    // An in-app level under 3 replaces any earlier result code with 36.
                    if (level < 3) {
                        int logLevel = BillingLog.logLevel;
                        Log.isLoggable("BillingClient", 5);
                        resultCode = 36;
                    }
                    // clientValue now holds the last in-app probe result, so connection state
                    // follows in-app support, not subscription support.
                    if (clientValue == 0) {
                        // State 2 marks a connected client; the else branch sets 0 and drops the
                        // service reference.
                        holder.client.state = 2;
                        if (holder.client.listener != null) {
                            PurchaseListener listener = holder.client.listener;
                            holder.client.context.getPackageName();
                            listener.onConnected(false);
                        }
                    } else {
                        holder.client.state = 0;
                        holder.client.service = null;
                    }
                } catch (Exception exception) {
                    int logLevel = BillingLog.logLevel;
                    Log.isLoggable("BillingClient", 5);
                    holder.client.state = 0;
                    holder.client.service = null;
                    resultCode = 42;
                }
                // Both outcomes log event type 6; a failure also carries resultCode, which is 9,
                // 36, 42 or 1 depending on the path taken.
                if (clientValue == 0) {
                    holder.client.logger.recordSuccess(
                        BillingResult.successEvent(
                            6));
                    holder.onResult(RecentCallViewHolder.OK);
                } else {
                    holder.client.logger.recordFailure(
                        BillingResult.failureEvent(
                            resultCode,
                            6,
                            RecentCallViewHolder.ERROR));
                    holder.onResult(RecentCallViewHolder.ERROR);
                }
                return null;
            }

            case 1:
            // The payload's monitor serializes the trim and the rebuild with any other code that
            // locks on the same object.
            synchronized (this.payload) {
				    // When writer is null, nothing is changed and the branch just returns null.
				    if (((PurchaseStateHolder) this.payload).writer != null) {
						((PurchaseStateHolder) this.payload).trim();
						
						if (!((PurchaseStateHolder) this.payload).needsRebuild()) {
						  } else{
								((PurchaseStateHolder) this.payload).rebuild();
								((PurchaseStateHolder) this.payload).operationCount = 0;
						}
					}
					return null;
			}
            case 4:
                Context context = ((ConnectionTask) this.payload).context;
                String host = ((ConnectionTask) this.payload).settings.host;

                // The static init runs before the config is built for the task's host, so
                // ConnectionConfig is set up for this context first.
                ConnectionConfig.init(context, false);
                ConnectionConfig config = new ConnectionConfig(context, host, false);
                return new ConnectionResult(config);

            default:
                // The result wraps only the input's data field.
                return new TaskOutput(((TaskInput) this.payload).data);
        }
    }
}
