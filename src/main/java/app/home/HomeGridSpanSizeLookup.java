/*
 * Sizes home grid cells on the 12-span grid that HomeFactory builds. Image rows and any unknown
 * view type take all 12 spans, and vertical product cards take 6, so two sit side by side.
 */
package app.home;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.home.HomeFragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HomeFragment fragment;

    public HomeGridSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        HomeFragment fragment = this.fragment;
        int itemViewType = fragment.getConcatAdapter().getItemViewType(position);
        if (itemViewType == R.layout.list_item_home_image) {
            return 12;
        }
        return itemViewType == R.layout.list_item_product_vertical ? 6 : 12;
    }
}
