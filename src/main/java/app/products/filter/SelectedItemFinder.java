/*
 * Finds the cart line for the currently selected product. It reads the state flow's current Lce
 * and takes the cart's lines from its data. It then walks the lines from the end, comparing each
 * line's product id with the selected id, which it re-reads for each line. Every kind, 0 through 5
 * and any other, runs this same search, so kind does not change the result.
 */
package app.products.filter;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function0;
import checkout.CartLine;
import checkout.Lce;
import core.LazyValue;

public final class SelectedItemFinder implements Function0 {
    /**
     * Holds an Integer or null, and a null value means no line can match.
     */
    public final LazyValue selectedId;
    /**
     * Its value must be an Lce whose data is present, since data, cart and lines are read without
     * null checks.
     */
    public final LazyValue stateFlow;
    public final int kind;

    /**
     * The first argument becomes stateFlow and the second selectedId, whatever the order in which
     * the fields are declared.
     */
    public SelectedItemFinder(LazyValue lazyValue, LazyValue lazyValue2, int i) {
        this.kind = i;
        this.stateFlow = lazyValue;
        this.selectedId = lazyValue2;
    }

    // Each branch returns the last line whose product id equals the selected id, or null.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // lines is itself lazy, and its value must be a List of CartLine or the casts
                    // throw.
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    // Starting the iterator at size puts it after the last element, so previous
                    // yields elements from last to first. An empty list yields null at once.
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            // The selected id is fetched again for every line. When it is null,
                            // each line is skipped and the search ends with null.
                            Integer selected = (Integer) this.selectedId.getValue();
                            // Example: for lines with product ids 5, 8, 5 and selected id 5, the
                            // third line is returned because it is checked first. Selected id 7
                            // returns null after three checks.
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        // A match returns the line itself, and running past the first element
                        // returns null, so callers must handle the no-match case.
                        return (CartLine) o;
                    }
                }
            // Kind 1 repeats the kind 0 search exactly and returns the same line.
            case 1:
                {
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            Integer selected = (Integer) this.selectedId.getValue();
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        return (CartLine) o;
                    }
                }
            // Kind 2 repeats the same backward search.
            case 2:
                {
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            Integer selected = (Integer) this.selectedId.getValue();
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        return (CartLine) o;
                    }
                }
            // Kind 3 repeats the same backward search.
            case 3:
                {
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            Integer selected = (Integer) this.selectedId.getValue();
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        return (CartLine) o;
                    }
                }
            // Kind 4 repeats the same backward search.
            case 4:
                {
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            Integer selected = (Integer) this.selectedId.getValue();
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        return (CartLine) o;
                    }
                }
            // Kind 5 repeats the same backward search.
            case 5:
                {
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            Integer selected = (Integer) this.selectedId.getValue();
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        return (CartLine) o;
                    }
                }
            // Negative kinds and those above 5 land here with the same search.
            default:
                {
                    List list = (List) ((Lce) this.stateFlow.getValue()).data.cart.lines.getValue();
                    ListIterator iterator = list.listIterator(list.size());
                    while (true) {
                        Object o;
                        if (iterator.hasPrevious()) {
                            o = iterator.previous();
                            int id = ((CartLine) o).item.product.id;
                            Integer selected = (Integer) this.selectedId.getValue();
                            if (selected == null || id != selected.intValue()) {
                                continue;
                            }
                        } else {
                            o = null;
                        }
                        return (CartLine) o;
                    }
                }
        }
    }
}
