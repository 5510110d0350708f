/*
 * Abstract base holding one immutable int index, used by IndexedValue and NoIndex.
 */
package datastore;

public abstract class BaseIndexed {
    public final int index;

    public BaseIndexed(int index) {
        this.index = index;
    }
}
