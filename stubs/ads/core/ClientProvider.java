package ads.core;

import util.ClientHandle;

/** Stand-in for Google Mobile Ads' dagger provider of the client handle (not served here); compile-only, never made at run time. */
public abstract class ClientProvider implements ValueSource {
    @Override
    public abstract ClientHandle get();
}
