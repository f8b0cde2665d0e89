package ads.core;

/** Stand-in for a Google Mobile Ads internal dagger component of an ad request (not served here), eventSink an ads.core.EventSink; compile-only, never made at run time. */
public final class AdRequestComponent {
    public AdRequestComponent(AdComponentBase base, Object eventSink, TargetingModule targeting, ads.modules.KindModule first,
            OptionalHolder optional, RequestModule request, ConfigModule config, ads.modules.KindModule second,
            RequestTracker tracker, RequestState state) {
        throw new UnsupportedOperationException();
    }
}
