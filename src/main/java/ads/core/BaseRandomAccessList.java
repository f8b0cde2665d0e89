/*
 * Abstract base for primitive lists that adds RandomAccess and passes false to the
 * AbstractProtoList constructor.
 */
package ads.core;

import java.util.RandomAccess;

public abstract class BaseRandomAccessList extends AbstractProtoList implements RandomAccess, PrimitiveList {
    protected BaseRandomAccessList() {
        super(false);
    }
}
