/*
 * Carries calls between DeferredAnalytics and its provider. c sends bundles to the owner's current
 * eventSink, and d registers listeners with the owner's current listener, also queuing them while
 * that listener is still an e8.b_2. When the provider arrives, f looks up a handler under "clx",
 * then "crash". If one is found, f replays the queued listeners to a new receiver and swaps the
 * owner's listener and eventSink under the owner's lock.
 */
package crash.analytics;

import android.os.Bundle;
import android.util.Log;

import app.click.handlers.h_2;

import f8.m_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import q5.m3_2;
import q5.n3_2;

import y5.k_2;

public final class AnalyticsListener implements e8.a_2, d8.a_2, x8.a_2 {

    public final DeferredAnalytics owner;

    public AnalyticsListener(DeferredAnalytics analytics) {
        this.owner = analytics;
    }

    @Override
    public final void c(Bundle bundle) {
        this.owner.eventSink.c(bundle);
    }

    @Override
    public final void d(m_2 listener) {
        DeferredAnalytics owner = this.owner;
        // Locking the owner orders d against the swap in f, so each new listener reaches either
        // the queue that f replays or the new receiver.
        synchronized (owner) {
            if (owner.listener instanceof e8.b_2) {
                owner.pending.add(listener);
            }
            owner.listener.d(listener);
        }
    }

    @Override
    public final void f(x8.c_2 provider) {
        DeferredAnalytics owner = this.owner;
        Log.isLoggable("FirebaseCrashlytics", 3);
        u7.b_2 analytics = (u7.b_2) provider.get();
        h_2 entry = new h_2(1, analytics);
        n3_2 purchaseListener = new n3_2((m3_2) null);
        u7.c_2 analyticsSubscriber = (u7.c_2) analytics;
        o.c_2 handler = analyticsSubscriber.b("clx", purchaseListener);
        // "crash" is tried only when no handler was returned for "clx"; if both return null, the
        // owner keeps its initial listener and sink.
        if (handler == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handler = analyticsSubscriber.b("crash", purchaseListener);
        }
        if (handler != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            k_2 receiver = new k_2(6);
            d8.c_2 logger = new d8.c_2(entry, TimeUnit.MILLISECONDS);
            synchronized (owner) {

                // hand the listeners queued so far over to the new receiver
                for (m_2 pendingListener : (ArrayList<m_2>) owner.pending) {
                    receiver.d(pendingListener);
                }

                purchaseListener.v = receiver;
                purchaseListener.u = logger;
                owner.listener = receiver;
                owner.eventSink = logger;
            }
        }
    }
}
