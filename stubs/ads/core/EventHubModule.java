package ads.core;

/** Stand-in for Google Mobile Ads' dagger module holding the event hub (not served here); compile-only, never made at run time. */
public abstract class EventHubModule implements ValueSource {
    public EventHub hub;
}
