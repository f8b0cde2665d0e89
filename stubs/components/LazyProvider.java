package components;

import java.util.function.Supplier;

/** Stand-in for Firebase components' Lazy (not served here): made once, on the first get(). */
public final class LazyProvider {
    private final Supplier<Object> supplier;
    private Object value;

    public LazyProvider(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (value == null) value = supplier.get();
        return value;
    }
}
