package ads.loader;

/** Stand-in for a Google Mobile Ads internal service registry (not served here): instance, its uriLoader; compile-only, never made at run time. */
public abstract class ServiceRegistry {
    public static ServiceRegistry instance;

    public ads.content.UriLoader uriLoader;
}
