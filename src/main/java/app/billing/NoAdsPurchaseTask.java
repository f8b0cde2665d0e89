/*
 * Runnable that a PurchaseNotifier posts to act on a purchase result; kind selects the branch and
 * owner supplies the shared lists. For any kind other than 0 it walks the owner's contexts list
 * and, for each ActivityRef, stores "no_ads" = true in that context's default shared preferences.
 * It also shows a long "restart" toast unless skipToast is set. The flag lands in every registered
 * context's default preferences, so each screen sees the same stored value.
 */
package app.billing;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.Iterator;

import purchase.ActivityRef;

public final class NoAdsPurchaseTask implements Runnable {

    public final int kind;

    public final PurchaseNotifier owner;

    public final PurchaseInfo purchaseInfo;

    public final boolean skipToast;

    public NoAdsPurchaseTask(PurchaseNotifier owner, PurchaseInfo purchaseInfo, boolean skipToast, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.purchaseInfo = purchaseInfo;
        this.skipToast = skipToast;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PurchaseNotifier purchaseNotifier = this.owner;
        switch (i) {
            case 0:
                Iterator iterator = purchaseNotifier.callbacks.iterator();
                if (iterator.hasNext()) {
                    a8.l_2.r(iterator.next());
                    throw null;
                }
                return;
            default:
                // Each element is cast to ActivityRef, so contexts must hold only ActivityRef
                // objects or the loop throws ClassCastException partway through, after earlier
                // contexts were already written.
                Iterator it = purchaseNotifier.contexts.iterator();
                while (it.hasNext()) {
                    ActivityRef activityRef = (ActivityRef) it.next();
                    // Both branches write the same preference, so skipToast only decides whether a
                    // Toast appears. apply() updates the in-memory preferences at once and writes
                    // to disk asynchronously.
                    if (skipToast) {
                        PreferenceManager.getDefaultSharedPreferences(activityRef.context).edit().putBoolean("no_ads", true).apply();
                    } else {
                        Context context = activityRef.context;
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("no_ads", true).apply();
                        // Duration 1 is Toast.LENGTH_LONG; one toast is queued per context in the
                        // list, so two registered contexts show the message twice.
                        Toast.makeText(context, "Purchased, Please Restart Application.", 1).show();
                    }
                }
                return;
        }
    }
}
