/*
 * Adapts an existing Iterator to IterableSource; iterator() returns that same instance on every
 * call, so a second pass sees only what is left.
 */
package app.collections;

import java.util.Iterator;

public final class IteratorWrapper implements IterableSource {
    public final Iterator iterator;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
