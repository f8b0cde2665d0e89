package ads.core;

/** Stand-in for Google Mobile Ads' dagger module holding the view binding in a reference (not served here); compile-only, never made at run time. */
public abstract class ViewBindingModule implements ValueSource {
    public Reference reference;

    /** The module's reference: value what it holds. */
    public static final class Reference {
        public Object value;
    }
}
