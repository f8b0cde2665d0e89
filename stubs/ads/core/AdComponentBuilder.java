package ads.core;

/** Stand-in for a Google Mobile Ads internal dagger component builder (not served here); a type only. */
public interface AdComponentBuilder {
}
