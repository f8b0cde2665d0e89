/*
 * On each get, reads the current Context and Signals from its two sources and builds a new
 * ContextTask from them with 0 as the first argument. Because both sources are queried per call,
 * their values are not cached here.
 */
package ads.core;

import android.content.Context;

public final class ContextedTaskProvider implements ValueFactory {
    public final ValueSource contextSource;
    public final ValueSource signalSource;

    public ContextedTaskProvider(ValueSource contextSource, CachedSource signalSource) {
        this.contextSource = contextSource;
        this.signalSource = signalSource;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.get();
        Signals signals = (Signals) this.signalSource.get();
        ContextTask task = new ContextTask(0, context, signals);
        return task;
    }
}
