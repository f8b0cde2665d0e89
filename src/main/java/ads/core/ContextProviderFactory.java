/*
 * On each get, takes the Context from its ContextModule and wraps it in a new ContextHolder.
 */
package ads.core;

import android.content.Context;

public final class ContextProviderFactory implements ValueFactory {
    public final ValueSource source;

    public ContextProviderFactory(ContextModule module) {
        this.source = module;
    }

    @Override
    public final Object get() {
        // The stored source must be a ContextModule for this cast to succeed.
        Context context = ((ContextModule) this.source).context();
        return new ContextHolder(context);
    }
}
