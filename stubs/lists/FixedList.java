// Stand-in for a library's immutable list (not served by Maven Central; also replaces j2.e_2): a
// fixed list that cannot be changed.
package lists;

import java.util.AbstractList;

public final class FixedList extends AbstractList<Object> {
    private final Object[] items;

    public FixedList(Object... items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public FixedListIterator listIterator(int index) {
        if (index < 0 || index > items.length) throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + items.length);
        return new FixedListIterator(this, index);
    }
}
