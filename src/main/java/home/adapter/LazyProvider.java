/*
 * Producer for a StoriesSectionViewHolder: variant 0 builds a linear layout manager, and any other
 * variant builds a divider decoration with the grid divider drawable.
 */
package home.adapter;

import app.ui3.RecyclerViewExtensionsKt;

import callbacks.Producer;

import com.rallemex.rallemex.R;

public final class LazyProvider implements Producer {

    public final int variant;
    public final StoriesSectionViewHolder source;

    public LazyProvider(StoriesSectionViewHolder source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RecyclerViewExtensionsKt.createLinearLayoutManager(this.source, true);
            default:
                StoriesSectionViewHolder viewHolder = this.source;
                return RecyclerViewExtensionsKt.createDividerDecoration$default(viewHolder, 0, R.drawable.divider_grid_3, null, false, null, 20, null);
        }
    }
}
