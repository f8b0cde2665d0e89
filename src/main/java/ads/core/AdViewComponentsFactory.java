/*
 * Builds an AdViewComponents from ten injected sources each time get() is called. Four sources are
 * asked for their value through get(). The rest are cast to concrete module classes and have a
 * field read or, for the listener module, build() called. Every source must therefore be of the
 * class its cast in get() expects, or get() throws a ClassCastException.
 */
package ads.core;

import android.view.ViewGroup;

public final class AdViewComponentsFactory implements ValueFactory {
    public final ValueSource versionInfo;
    public final ValueSource requestFactory;
    public final ValueSource signalProvider;
    public final ValueSource loaderFactory;
    public final ValueSource adRequestFactory;
    public final ValueSource viewHierarchy;
    public final ValueSource parentView;
    public final ValueSource rendererFactory;
    public final ValueSource overlayFactory;
    public final ValueSource performanceFactory;

    /**
     * The parameter types match the casts that get() applies to several of these sources;
     * viewHierarchy is typed only as ValueSource but must still be a ViewBindingModule.
     */
    public AdViewComponentsFactory(CachedSource versionInfo, ListenerFactoryModule requestFactory, StateModule signalProvider, LoaderModule loaderFactory, EventHubModule adRequestFactory, ValueSource viewHierarchy, ParentViewModule parentView, ValueSource rendererFactory, ValueSource overlayFactory, ValueSource performanceFactory) {
        this.versionInfo = versionInfo;
        this.requestFactory = requestFactory;
        this.signalProvider = signalProvider;
        this.loaderFactory = loaderFactory;
        this.adRequestFactory = adRequestFactory;
        this.viewHierarchy = viewHierarchy;
        this.parentView = parentView;
        this.rendererFactory = rendererFactory;
        this.overlayFactory = overlayFactory;
        this.performanceFactory = performanceFactory;
    }


    @Override
    public final AdViewComponents get() {
        ComponentRoot versionInfo = (ComponentRoot) this.versionInfo.get();
        // build() runs on every get(), unlike the state, loader and hub sources, whose fields are
        // read directly.
        ListenerBundle requestFactory = ((ListenerFactoryModule) this.requestFactory).build();
        AdStateHolder signalProvider = ((StateModule) this.signalProvider).state;
        LoaderState loaderFactory = ((LoaderModule) this.loaderFactory).loader;
        EventHub adRequestFactory = ((EventHubModule) this.adRequestFactory).hub;
        // Takes the value held in the module's reference at call time, so a value set after
        // construction is seen.
        ViewBinding viewHierarchy = (ViewBinding) ((ViewBindingModule) this.viewHierarchy).reference.value;
        ViewGroup parentView = (ViewGroup) ((ParentViewModule) this.parentView).reference.value;
        RenderTracker rendererFactory = (RenderTracker) this.rendererFactory.get();
        OverlayController overlayFactory = (OverlayController) this.overlayFactory.get();
        PerformanceMonitor performanceFactory = (PerformanceMonitor) this.performanceFactory.get();
        // Arguments are passed in the same order as the constructor's fields, so renaming or
        // reordering sources must keep both lists aligned.
        AdViewComponents components = new AdViewComponents(versionInfo, requestFactory, signalProvider, loaderFactory, adRequestFactory, viewHierarchy, parentView, rendererFactory, overlayFactory, performanceFactory);
        return components;
    }
}
