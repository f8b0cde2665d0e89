package ads.core;

import android.view.ViewGroup;

/** Stand-in for Google Mobile Ads' ad view components (not served here); compile-only, never made at run time. */
public final class AdViewComponents {
    public AdViewComponents(ComponentRoot root, ListenerBundle listeners, AdStateHolder state, LoaderState loader, EventHub hub, ViewBinding binding, ViewGroup parent, RenderTracker renderer, OverlayController overlay, PerformanceMonitor performance) {
    }
}
