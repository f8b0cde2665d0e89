package adapters;

import ads.core.EventHub;
import util.ClientHandle;

/** Stand-in for Google Mobile Ads' adapter over the event hub and a client handle (not served here); compile-only, never made at run time. */
public final class EventHubAdapter {
    public EventHubAdapter(EventHub hub, ClientHandle handle) {
    }
}
