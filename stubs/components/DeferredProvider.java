package components;

/** Stand-in for Firebase components' OptionalProvider (not served here): delegate is NOT_PROVIDED until provided; handler waits for it. */
public class DeferredProvider {
    public static final Object NOT_PROVIDED = new Object();

    public Object delegate = NOT_PROVIDED;
    public provider.ProviderListener handler;
}
