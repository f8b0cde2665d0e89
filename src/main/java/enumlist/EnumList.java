/*
 * A read-only List over an array of enum constants, where each constant is expected at the index
 * equal to its ordinal. Membership and index lookups use the element's ordinal as a direct array
 * index and confirm it by identity. These lookups therefore take constant time instead of scanning
 * the array.
 */
package enumlist;

import java.io.Serializable;

import kotlin.collections.AbstractList;

public final class EnumList extends AbstractList implements Serializable {
    public final Enum[] constants;

    public EnumList(Enum[] constants) {
        this.constants = constants;
    }

    @Override
    public int getSize() {
        return constants.length;
    }

    @Override
    public boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        final Enum enumElement = (Enum) element;
        int ordinal = enumElement.ordinal();
        final Enum[] constants = this.constants;
        // The ordinal is bounds-checked, then that slot must hold the very same object. For
        // example, a constant of another enum with ordinal 1 fails the == test.
        return (ordinal >= 0 && ordinal <= constants.length + -1 ? constants[ordinal] : null) == enumElement;
    }

    @Override
    public Object get(int index) {
        final Enum[] constants = this.constants;
        int numberOfItems = constants.length;
        if (index >= 0 && index < numberOfItems) {
            return constants[index];
        }
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + numberOfItems);
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        final Enum enumElement = (Enum) element;
        final int ordinal = enumElement.ordinal();
        final Enum[] constants = this.constants;
        return (ordinal >= 0 && ordinal <= constants.length + -1 ? constants[ordinal] : null) == enumElement ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        // Each constant sits only at its ordinal, so the last index equals the first.
        if (!(element instanceof Enum)) {
            return -1;
        }
        final Enum enumElement = (Enum) element;
        return indexOf(enumElement);
    }
}
