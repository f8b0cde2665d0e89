/*
 * Turns interstitial ad listener callbacks into AdEvent records tagged "interstitial", stamped
 * with the timer's timestamp field and named after the callback. Load, open, close and both
 * failure callbacks hand the event to EventSink.send. A click instead serializes the event and
 * sends it as a one-way Binder transaction straight through the sink's listener proxy.
 * Left-application, swipe-click and impression callbacks do nothing.
 */
package ads.core;

import android.os.Parcel;

import client.AdErrorParcel;
import client.AdListenerStub;

public final class InterstitialEventForwarder extends AdListenerStub {
    public final TimestampSource timer;
    public final EventSink eventSink;
    public InterstitialEventForwarder(TimestampSource timer, EventSink eventSink) {
        this.timer = timer;
        this.eventSink = eventSink;
    }

    @Override
    public final void onAdClosed() {
        // The timestamp field is read when the callback fires, so the event records the timer's
        // value at that moment.
        long timestamp = this.timer.timestamp;
        EventSink eventSink = this.eventSink;
        // getClass() throws a NullPointerException for a null sink before an event is built.
        eventSink.getClass();
        AdEvent event = new AdEvent("interstitial");
        event.timestamp = timestamp;
        event.eventName = "onAdClosed";
        eventSink.send(event);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        long timestamp = this.timer.timestamp;
        EventSink eventSink = this.eventSink;
        eventSink.getClass();
        AdEvent event = new AdEvent("interstitial");
        event.timestamp = timestamp;
        event.eventName = "onAdFailedToLoad";
        // Only the failure events carry an error code.
        event.errorCode = errorCode;
        eventSink.send(event);
    }


    @Override
    public final void onAdClicked() {
        long timestamp = this.timer.timestamp;
        EventSink eventSink = this.eventSink;
        eventSink.getClass();
        AdEvent event = new AdEvent("interstitial");
        event.timestamp = timestamp;
        event.eventName = "onAdClicked";
        // The sink's listener must be an AdEventListenerProxy; the event is serialized here and
        // written as one string into the parcel.
        AdEventListener listener = (AdEventListener) eventSink.listener;
        String serialized = AdEvent.serialize(event);
        BaseBinderProxy proxy = (AdEventListenerProxy) listener;
        Parcel parcel = proxy.obtainData();
        parcel.writeString(serialized);
        // Sent one-way with transaction code 1, so this callback does not wait for the receiver.
        proxy.sendOneway(parcel, 1);
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdOpened() {
        long timestamp = this.timer.timestamp;
        EventSink eventSink = this.eventSink;
        eventSink.getClass();
        AdEvent event = new AdEvent("interstitial");
        event.timestamp = timestamp;
        event.eventName = "onAdOpened";
        eventSink.send(event);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdFailedToLoadWithError(AdErrorParcel error) {
        long timestamp = this.timer.timestamp;
        // Only the numeric code is taken from the error parcel, and the event name matches the
        // int-based failure callback, so both failure paths produce the same kind of event.
        int errorCode = error.code;
        EventSink eventSink = this.eventSink;
        eventSink.getClass();
        AdEvent event = new AdEvent("interstitial");
        event.timestamp = timestamp;
        event.eventName = "onAdFailedToLoad";
        event.errorCode = errorCode;
        eventSink.send(event);
    }

    @Override
    public final void onAdLoaded() {
        long timestamp = this.timer.timestamp;
        EventSink eventSink = this.eventSink;
        eventSink.getClass();
        AdEvent event = new AdEvent("interstitial");
        event.timestamp = timestamp;
        event.eventName = "onAdLoaded";
        eventSink.send(event);
    }
}
