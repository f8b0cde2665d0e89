package ads.signals;

/** Stand-in for a Google Mobile Ads internal source of view signals (ContactClickListener2 kind 5, a library inside; not served here). */
public interface ViewSignalSource {
    Object getViewSignals();
}
