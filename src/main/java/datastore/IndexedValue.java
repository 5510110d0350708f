/*
 * Pairs a value with a position and an inherited index, all fixed at construction.
 */
package datastore;

public final class IndexedValue extends BaseIndexed {
    public final Object value;
    public final int position;

    public IndexedValue(Object value, int position, int index) {
        super(index);
        this.value = value;
        this.position = position;
    }
}
