package ads.core;

/** Stand-in for Google Mobile Ads' dagger module holding the parent view in a reference (not served here); compile-only, never made at run time. */
public abstract class ParentViewModule implements ValueSource {
    public ViewBindingModule.Reference reference;
}
