package ads.core;

/** Stand-in for Google Mobile Ads' ad event sink: listener the event listener binder, send one event (not served here); compile-only, never made at run time. */
public abstract class EventSink {
    public Object listener;

    public abstract void send(AdEvent event);
}
