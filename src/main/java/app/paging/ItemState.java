/*
 * Holds mutable per-item fields: a tag, an index, a selected flag and x/y offsets, all starting at
 * Java defaults.
 */
package app.paging;

public final class ItemState {
    public Object tag;
    public int index;
    public boolean selected;
    public float offsetX;
    public float offsetY;

    public ItemState() {
    }
}
