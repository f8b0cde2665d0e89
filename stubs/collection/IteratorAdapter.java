package collection;

import java.util.Iterator;

/** Stand-in for arch core's SafeIterableMap.AscendingIterator (package-private there). */
public abstract class IteratorAdapter implements Iterator {
}
