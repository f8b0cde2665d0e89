/*
 * Abstract base holding three shared lists that posted tasks read, plus helpers that queue
 * purchase and progress work on the main Looper. Queuing makes the work run on the UI thread
 * whatever thread calls in. NoAdsPurchaseTask reads contexts and callbacks; ProgressDialogTask
 * reads listeners.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.emoji.EmojiTaskRunnable;

public abstract class PurchaseNotifier {

    public final ArrayList contexts = new ArrayList();

    public final ArrayList callbacks = new ArrayList();

    public final ArrayList listeners = new ArrayList();

    // Bits of mask select which arguments fall back to null.
    public static void postPurchase$default(PurchaseNotifier purchaseNotifier, PurchaseInfo purchaseInfo, Integer code, int mask) {
        if ((mask & 1) != 0) {
            purchaseInfo = null;
        }
        if ((mask & 2) != 0) {
            code = null;
        }
        purchaseNotifier.getClass();
        // A fresh Handler on the main Looper queues the task, so it runs later on the UI thread,
        // never within this call.
        new Handler(Looper.getMainLooper()).post(new EmojiTaskRunnable(purchaseNotifier, purchaseInfo, code, 9));
    }

    public final void dispatchProgress(int mode, boolean show) {
        // Passes this notifier as target with kind 0; mode and show reach the task unchanged and
        // take effect only when the main thread runs it.
        new Handler(Looper.getMainLooper()).post(new ProgressDialogTask(this, show, mode, 0));
    }
}
