/*
 * Index holder whose shared UNSET instance carries index -1.
 */
package datastore;

public final class NoIndex extends BaseIndexed {
    public static final NoIndex UNSET = new NoIndex(-1);

    public NoIndex(int index) {
        super(index);
    }
}
