/*
 * Never returns: it unboxes the argument, then throws an IndexOutOfBoundsException naming the
 * stored index.
 */
package unnamed;

public final class IndexErrorFunction implements ValueFunction {
    public final int index;

    public IndexErrorFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + '.');
    }
}
