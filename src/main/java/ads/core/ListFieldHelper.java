/*
 * Works on repeated list fields of a message addressed by raw field offset, reading and writing
 * them through MemoryAccess. getMutableList makes sure the stored list can take additions,
 * replacing empty, unmodifiable or frozen lists with growable ones of a matching kind and writing
 * the replacement back. freezeListAt makes the stored list read-only after building. mergeListAt
 * appends another message's list, and listAt returns a writable list.
 */
package ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldHelper extends ListFieldAccessor {
    /**
     * The runtime class of Collections.unmodifiableList's wrapper; isAssignableFrom on it detects
     * lists that were frozen by wrapping.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * Any empty list is replaced with a new list of capacity additionalCapacity: a LazyStringArray
     * for lazy strings, a copyWithCapacity copy for mutable-copy primitive lists, and an ArrayList
     * otherwise. The replacement is stored back at the offset before it is returned.
     */
    public static List getMutableList(long offset, Object message, int additionalCapacity) {
        List newList;
        List list = (List) MemoryAccess.getField(offset, message);
        if (list.isEmpty()) {
            if (list instanceof LazyStrings) {
                newList = new LazyStringArray(additionalCapacity);
            } else if ((list instanceof PrimitiveList) && (list instanceof MutableCopyList)) {
                newList = ((MutableCopyList) list).copyWithCapacity(additionalCapacity);
            } else {
                newList = new ArrayList(additionalCapacity);
            }
            MemoryAccess.putField(offset, message, newList);
            return newList;
        }
        Class<?> cls = list.getClass();
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(cls)) {
            // Example: a wrapped list of 3 items with additionalCapacity 10 becomes an ArrayList
            // copy with capacity 13.
            ArrayList copy = new ArrayList(list.size() + additionalCapacity);
            copy.addAll(list);
            MemoryAccess.putField(offset, message, copy);
            return copy;
        }
        if (list instanceof ReadOnlyLazyStrings) {
            LazyStringArray lazyList = new LazyStringArray(list.size() + additionalCapacity);
            // Read-only lazy strings are copied into a LazyStringArray sized for the existing
            // items plus the extra room.
            lazyList.addAll(lazyList.size(), (ReadOnlyLazyStrings) list);
            MemoryAccess.putField(offset, message, lazyList);
            return lazyList;
        }
        if ((list instanceof PrimitiveList) && (list instanceof MutableCopyList)) {
            MutableCopyList protoList = (MutableCopyList) list;
            // A primitive list that is still mutable is returned as is; only a frozen one is
            // copied.
            if (((AbstractProtoList) protoList).isMutable) {
                return list;
            }
            MutableCopyList copy = protoList.copyWithCapacity(list.size() + additionalCapacity);
            MemoryAccess.putField(offset, message, copy);
            return copy;
        }
        // Any other non-empty list, such as a plain ArrayList, is returned unchanged.
        return list;
    }

    @Override
    public final void freezeListAt(long offset, Object message) {
        Object unmodifiableList;
        List list = (List) MemoryAccess.getField(offset, message);
        if (list instanceof LazyStrings) {
            unmodifiableList = ((LazyStrings) list).unmodifiableView();
        } else {
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            if ((list instanceof PrimitiveList) && (list instanceof MutableCopyList)) {
                AbstractProtoList protoList = (AbstractProtoList) (MutableCopyList) list;
                if (protoList.isMutable) {
                    protoList.isMutable = false;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        MemoryAccess.putField(offset, message, unmodifiableList);
    }

    @Override
    public final void mergeListAt(long offset, Object message, Object other) {
        List list = (List) MemoryAccess.getField(offset, other);
        // Reserves room for the other list's size in this message's list.
        List mutableList = getMutableList(offset, message, list.size());
        int size = mutableList.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            mutableList.addAll(list);
        }
        // When this message's list was empty, the field is set to the other message's list object
        // itself, so both messages then hold the same list. Example: empty here and [a, b] there
        // leaves both fields pointing at one [a, b]. If only the other list is empty, this
        // message's list stays as it was.
        MemoryAccess.putField(offset, message, size > 0 ? mutableList : list);
    }

    @Override
    public final List listAt(long offset, Object message) {
        // Asks for 10 slots of extra capacity whenever a new list has to be created.
        return getMutableList(offset, message, 10);
    }
}
