package ads.core;

/** Stand-in for Google Mobile Ads' dagger provider of the event hub (not served here); compile-only, never made at run time. */
public abstract class EventHubProvider implements ValueSource {
    @Override
    public abstract EventHub get();
}
