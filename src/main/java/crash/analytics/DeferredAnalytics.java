/*
 * Holds an initial listener and event sink plus a queue of pending listeners. The
 * AnalyticsListener it registers with the provider swaps in replacements once the provider
 * delivers.
 */
package crash.analytics;

import h3.f_2;

import java.util.ArrayList;

import z7.s_2;

public final class DeferredAnalytics {

    public final ArrayList pending;
    /**
     * volatile lets AnalyticsListener.c, which reads eventSink without locking, see the swap made
     * in f.
     */
    public volatile e8.a_2 listener = new e8.b_2();
    public volatile d8.a_2 eventSink = new f_2(13);

    public DeferredAnalytics(x8.b_2 analyticsProvider) {
        this.pending = new ArrayList<>();
        AnalyticsListener mal = new AnalyticsListener(this);
        ((s_2) analyticsProvider).a(mal);
    }
}
