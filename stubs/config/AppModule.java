package config;

/** Stand-in for a Google Mobile Ads internal dagger module (not served here); a type only. */
public abstract class AppModule {
}
