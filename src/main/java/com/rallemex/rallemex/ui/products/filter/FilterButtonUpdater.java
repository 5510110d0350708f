/*
 * Observes data changes and, on each refresh, has the FilterFragment recompute whether its clean
 * and apply buttons are enabled.
 */
package com.rallemex.rallemex.ui.products.filter;

import app.lists.DataObserver;

public final class FilterButtonUpdater extends DataObserver {
    public final FilterFragment filterFragment;

    public FilterButtonUpdater(FilterFragment filterFragment) {
        super(0);
        this.filterFragment = filterFragment;
    }

    @Override
    public final void refresh() {
        this.filterFragment.updateCleanAndApplyButtonEnable();
    }
}
