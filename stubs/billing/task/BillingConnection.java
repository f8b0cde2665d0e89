package billing.task;

import android.content.Context;

/**
 * Stand-in for Play Billing's BillingClientImpl as its service-connection callable (ContactClickListener2 kind 0,
 * a library inside) reaches it (not served here); compile-only, never made at run time.
 */
public abstract class BillingConnection {
    public Context context;
    public Object service;
    public int state;
    public int inAppApiLevel;
    public boolean subscriptionsSupported;
    public boolean level6Supported;
    public boolean level9Supported;
    public boolean level14Supported;
    public boolean level15Supported;
    public boolean level16Supported;
    public boolean level17Supported;
    public boolean level19Supported;
    public boolean level20Supported;
    public shared.PurchaseListener listener;
    public Logger logger;

    /** Stand-in for its billing logger: records a log event. */
    public interface Logger {
        void recordSuccess(Object event);

        void recordFailure(Object event);
    }
}
