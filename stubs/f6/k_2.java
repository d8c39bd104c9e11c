/* Stand-in for the billing library's shaded ImmutableList.of(element) (not served). */
package f6;

import java.util.AbstractList;

public final class k_2 extends AbstractList {
    private final Object element;

    /**
     * This stub accepts a null element, unlike Guava's ImmutableList.of, which throws.
     */
    public k_2(Object element) {
        this.element = element;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
