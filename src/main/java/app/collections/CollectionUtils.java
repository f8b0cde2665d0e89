/*
 * Copies what an IterableSource yields into a List whose form depends on the count: nothing, one
 * element, or more.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lb.n_2;

public abstract class CollectionUtils extends MapUtils {
    public static final List toList(IterableSource iterableSource) {
        Iterator iterator = iterableSource.iterator();
        if (!iterator.hasNext())
            return n_2.t;
        Object first = iterator.next();
        // One element gives an immutable Collections.singletonList; only two or more elements
        // produce a mutable ArrayList, filled in iteration order.
        if (!iterator.hasNext())
            return Collections.singletonList(first);
        ArrayList list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
