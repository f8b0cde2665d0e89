/*
 * One BroadcastReceiver class serves many unrelated subscriptions. kind, chosen at construction,
 * picks a branch in onReceive, and target holds the object that branch casts and calls. Branches
 * cover connectivity changes, fanning a broadcast out to receivers whose filter matches its
 * action, and user-present versus screen-off state. Others classify the active network type, react
 * to in-app update install states, hand an rt to FirebaseMessaging once and unregister, report
 * plugged state, and leave selection mode in the call-history screen. Each branch's cast must
 * match the target passed with that kind, or onReceive throws ClassCastException.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.contacts.ui.RecentCallAdapter;

import com.google.android.material.snackbar.Snackbar;

import app.broadcast.b0_2;

import ads.core.ci1;
import ads.core.ea_2;
import ads.core.gm0;
import ads.core.ks0;
import ads.core.nn0;
import ads.core.rt;
import ads.core.wc0;
import ads.core.x8_2;

import phone.contacts.dialer.calls.activity.ShowHistoryActivity;

import app.strings.Strings;

import app.splash.AppUpdateListener;
import app.splash.SplashBaseActivity;
import app.splash.UpdateClickListener;

public final class EventReceiver extends BroadcastReceiver {

    /**
     * Mutable: constructors set both fields, and the kind 11 branch sets target to null after
     * unregistering.
     */
    public int kind;

    public Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 12, the branch that reads BATTERY_CHANGED and posts to the target's d.
     */
    public EventReceiver(ia.h_2 chargingMonitor) {
        this(12, chargingMonitor);
    }

    /**
     * Same effect as the first constructor, with the arguments in the opposite order.
     */
    public EventReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 11; register() and the kind 11 branch both cast target to rt, so they fit only
     * this constructor.
     */
    public EventReceiver(rt syncTask) {
        this.kind = 11;
        this.target = syncTask;
    }

    /**
     * Registers this receiver for CONNECTIVITY_CHANGE on the context returned by the rt target's
     * a(); it must run before any kind 11 broadcast can arrive.
     */
    public final void register() {
        Log.isLoggable("FirebaseMessaging", 3);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((rt) this.target).a().registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i;

        int i2 = this.kind;

        i = 0;

        switch (i2) {

            case 0:

                ((b0_2) this.target).h();
                return;
            case 1:

                // Without an intent there is nothing to forward, so a null intent is ignored.
                if (intent != null) {

                    ((i2.c_2) this.target).f(intent);
                }
                return;

            case 2:

                // Other actions delivered to the same receiver are ignored; on a connectivity
                // change the target's e() result is passed straight to its b().
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {

                    b2.r_2.h().a();

                    i2.f_2 networkTracker = (i2.f_2) this.target;

                    networkTracker.b(networkTracker.e());
                }
                return;

            case 3:

                a8.l_2.r(this.target);
                throw null;

            case 4:

                // The manager's lock is held while matching and dispatching, so its map cannot
                // change mid-iteration. Matched receivers run synchronously on this thread, inside
                // that lock, in map iteration order.
                n4.b0_2 broadcastManager = (n4.b0_2) this.target;

                synchronized (broadcastManager) {

                    ArrayList list = new ArrayList<>();

                    // Collect the receivers whose filter matches the broadcast action.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) broadcastManager.x).entrySet()) {

                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {

                            list.add((BroadcastReceiver) entry.getKey());
                        }
                    }

                    int size = list.size();

                    // Dispatch happens only after matching is complete, so a receiver called here
                    // cannot disturb the entrySet iteration above.
                    for (int j = 0; j < size; j++) {

                        ((BroadcastReceiver) list.get(j)).onReceive(context, intent);
                    }
                }
                return;

            case 5:

                n4.i0_2 screenState = (n4.i0_2) this.target;

                // USER_PRESENT sets c true and SCREEN_OFF sets it false; any other action leaves c
                // unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {

                    screenState.c = true;

                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {

                    screenState.c = false;

                }
                return;
            case 6:

                ((x8_2) this.target).d();

                return;

            case 7:

                ((ea_2) this.target).c(3);

                return;

            case 8:

                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");

                // Map the active network to a network type code; 0 when it cannot be determined.
                i = 0;

                try {

                    if (connectivityManager != null) {

                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                        // No active network, or one not connected, yields 1. The type checks below
                        // use the platform constants TYPE_MOBILE 0, TYPE_WIFI 1, TYPE_MOBILE_MMS
                        // 4, TYPE_MOBILE_SUPL 5, TYPE_WIMAX 6 and TYPE_ETHERNET 9.
                        if (networkInfo == null || !networkInfo.isConnected()) {

                            i = 1;

                        } else {

                            int type = networkInfo.getType();

                            if (type == 0 || type == 4 || type == 5) {

                                // Mobile subtypes: GPRS and EDGE (1, 2) give 3, 13 (LTE) gives 5,
                                // 18 (IWLAN) gives 2 and unlisted subtypes give 6. 20 (NR) gives 9
                                // only when ks0.a is at least 29, otherwise i stays 0. Example: a
                                // connected LTE network, type 0 and subtype 13, reports 5.
                                switch (networkInfo.getSubtype()) {
                                    case 1:
                                    case 2:

                                        i = 3;
                                        break;

                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:

                                        i = 4;
                                        break;

                                    case 13:

                                        i = 5;
                                        break;

                                    case 18:

                                        i = 2;
                                        break;

                                    case 20:

                                        if (ks0.a >= 29) {

                                            i = 9;
                                        }
                                        break;
                                    default:
                                        i = 6;
                                }

                            } else if (type == 1) {

                                // Wi-Fi gives 2, WiMAX 5, Ethernet 7 and any other connected type
                                // 8; if the connectivity service is missing, i stays 0.
                                i = 2;

                            } else if (type == 6) {

                                i = 5;

                            } else if (type == 9) {

                                i = 7;

                            } else {

                                i = 8;
                            }
                        }
                    }
                } catch (SecurityException unused) {

                    // A SecurityException from reading network info falls back to 0, the same code
                    // as a missing service.
                    i = 0;
                }

                // Only code 5 with ks0.a at least 31 takes this path: a gm0 callback is registered
                // and immediately unregistered. This branch does not call nn0.d itself on success.
                // Any RuntimeException from the service lookup or registration reports 5 directly
                // instead.
                if (ks0.a >= 31 && i == 5) {

                    nn0 networkObserver = (nn0) this.target;

                    TelephonyManager telephonyManager;

                    try {

                        telephonyManager = (TelephonyManager) context.getSystemService("phone");

                    } catch (RuntimeException unused2) {

                        nn0.d(5, networkObserver);
                        return;
                    }

                    // getClass() dereferences the manager, so a null system service throws
                    // NullPointerException here rather than inside the callback registration.
                    telephonyManager.getClass();

                    try {

                        gm0 callback = new gm0(networkObserver);

                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);

                        telephonyManager.unregisterTelephonyCallback(callback);

                    } catch (RuntimeException e) {

                        nn0.d(5, networkObserver);

                    }
                } else {

                    nn0.d(i, (nn0) this.target);
                }
                return;

            case 9:

                ci1 callbackTarget = (ci1) this.target;

                // The work is posted as wc0 kind 15 through the target's b rather than run inside
                // onReceive.
                callbackTarget.b.post(new wc0(15, callbackTarget));

                return;

            case 10:

                i7.c_2 registry = (i7.c_2) this.target;

                registry.getClass();

                // Broadcasts naming another package in "package.name" are logged and ignored; only
                // this app's own update events go on.
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {

                    o2.a_2 logger = registry.a;

                    logger.a("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", new Object[]{intent.getStringExtra("package.name")});

                    return;
                }

                o2.a_2 logger2 = registry.a;

                logger2.a("List of extras in received intent:");

                Bundle extras = intent.getExtras();

                for (String str : extras.keySet()) {

                    logger2.a("Key: %s; value: %s", new Object[]{str, intent.getExtras().get(str)});
                }

                o2.a_2 logger3 = registry.a;

                logger3.a("List of extras in received intent needed by fromUpdateIntent:");

                logger3.a("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));

                logger3.a("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));

                // Missing extras default to 0 when the InstallState is built, so an absent
                // "install.status" never matches the 11 checked below.
                int installStatus = intent.getIntExtra("install.status", 0);
                long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0);
                InstallState state = InstallState.zza(installStatus, bytesDownloaded, intent.getLongExtra("total.bytes.to.download", 0), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));

                logger3.a("ListenerRegistryBroadcastReceiver.onReceive: %s", state);

                synchronized (registry) {

                    // Iterate over a copy so listeners may change the registry meanwhile.
                    Iterator it = new HashSet<>(registry.d).iterator();

                    // Every registered listener must be an AppUpdateListener. Any other listener
                    // type throws ClassCastException here.
                    while (it.hasNext()) {

                        Object listener = it.next();

                        AppUpdateListener appUpdateListener = (AppUpdateListener) listener;

                        appUpdateListener.getClass();

                        SplashBaseActivity activity = appUpdateListener.activity;
                        activity.getClass();

                        int status = state.installStatus();
                        // Only status 11, InstallStatus.DOWNLOADED, acts: each listener's activity
                        // shows an indefinite Snackbar (-2) on its content view. Its action is
                        // wired to UpdateClickListener kind 1, and -65536 (0xFFFF0000) colors the
                        // action text opaque red. Other statuses are logged above and otherwise
                        // ignored.
                        if (status == 11) {

                            String text = Strings.decode(-8263893280423L);
                            View rootView = activity.findViewById(android.R.id.content);
                            Snackbar snackbar = Snackbar.make(rootView, text, -2);

                            snackbar.setAction(Strings.decode(-8418512103079L), new UpdateClickListener(activity, 1));

                            ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(-65536);
                            snackbar.show();
                        }
                    }
                }

                return;

            case 11:

                rt syncTask = (rt) this.target;

                // The null check covers a broadcast that arrives after target was cleared. Work
                // starts only once the task's b() is true, and then runs only once:
                // FirebaseMessaging.b gets the task with 0L, the receiver unregisters, and target
                // is dropped.
                if (syncTask != null && syncTask.b()) {

                    Log.isLoggable("FirebaseMessaging", 3);

                    rt syncTask2 = (rt) this.target;

                    ((FirebaseMessaging) syncTask2.w).getClass();

                    FirebaseMessaging.b(syncTask2, 0L);

                    rt syncTask3 = (rt) this.target;

                    syncTask3.a().unregisterReceiver(this);

                    this.target = null;
                    return;
                }
                return;

            case 12:

                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {

                    // "plugged" is 0 when unplugged and defaults to -1 when missing, both giving i
                    // = 1, so true is posted. Example: plugged 2 (USB) leaves i 0 and posts false.
                    if (intent.getIntExtra("plugged", -1) <= 0) {

                        i = 1;
                    }

                    ((ia.h_2) this.target).d.post(new ia.a_2(this, i != 0, 1));
                }
                return;

            default:

                // Leave selection mode in the history list.
                RecentCallAdapter recentCallAdapter = ((ShowHistoryActivity) this.target).adapter;
                // Selection state is cleared and the list redrawn before the activity's action
                // mode is closed.
                recentCallAdapter.selectedIds.clear();
                recentCallAdapter.selectionMode = false;
                recentCallAdapter.notifyDataSetChanged();

                ((ShowHistoryActivity) this.target).exitActionMode();
                return;
        }
    }
}
