/*
 * Captures item and category lists, a count, a price range and a label, and on invoke reports them
 * with the Frame argument through AnalyticsManager.logItemsEvent, returning Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import java.util.List;

import callbacks.Function1;
import core.Unit;

public final class TrackItemsAction implements Function1 {
    public final List items;
    public final List categories;
    public final int count;
    public final double minPrice;
    public final double maxPrice;
    public final String label;

    public TrackItemsAction(List list, List list2, int i, double d, double d2, String str) {
        this.items = list;
        this.categories = list2;
        this.count = i;
        this.minPrice = d;
        this.maxPrice = d2;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike the kind-based actions, there is one call here and no update variant.
        AnalyticsManager.logItemsEvent(this.items, this.categories, this.count, this.minPrice, this.maxPrice, this.label, (Frame) obj);
        return Unit.INSTANCE;
    }
}
