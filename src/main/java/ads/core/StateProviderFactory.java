/*
 * On each get, returns the holder's payload field as it is at that moment, cast to ConfigPayload.
 */
package ads.core;

public final class StateProviderFactory implements ValueFactory {
    public final AdStateHolder source;

    public StateProviderFactory(AdStateHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return (ConfigPayload) this.source.payload;
    }
}
