/*
 * Gives each grid position its span count for one of five screens. The mode picks the screen and
 * fixes the fragment type the field is cast to. Four modes test the position's view type in that
 * screen's adapter: vertical product or gallery media items take one span, and every other row
 * takes the full width of 2 or 3. Mode 2 is the reverse test, where only view type 3 takes one
 * span. A fragment that doesn't match the mode throws ClassCastException on the first lookup.
 */
package app.productlist;

import androidx.fragment.app.Fragment;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.categories.CategoriesFragment;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment;
import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet;
import com.rallemex.rallemex.ui.products.list.ProductListFragment;
import com.rallemex.library.gallery.ui.media.GalleryMediaFragment;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;
import androidx.recyclerview.widget.RecyclerView;


public final class SpanSizeLookupImpl extends SpanSizeLookup {
    public final int mode;
    public final Fragment fragment;

    public SpanSizeLookupImpl(Fragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // Full-row widths are 2 for product grids and 3 for the gallery and categories grids; each
        // must equal the span count of the grid this lookup serves.
        int twoColumns = 2;
        int threeColumns = 3;
        Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                ProductListFragment productListFragment = (ProductListFragment) fragment;
                // Example: in the two-column grid from ProductListProvider selector 9, a vertical
                // product card returns 1 so two cards share a row, while any other view type
                // returns 2 and fills the row alone.
                return ((ConcatAdapter) productListFragment.getProductsRecyclerAdapter().getValue()).getItemViewType(position) != R.layout.list_item_product_vertical ? twoColumns : 1;
            case 1:
                GalleryMediaFragment galleryMediaFragment = (GalleryMediaFragment) fragment;
                return galleryMediaFragment.getAdapter().getItemViewType(position) != R.layout.libraries_list_item_gallery_media ? threeColumns : 1;
            case 2:
                CategoriesFragment categoriesFragment = (CategoriesFragment) fragment;
                RecyclerView.Adapter adapter = categoriesFragment.getBinding().subCategoriesRv.getAdapter();
                // A null adapter, or any view type other than 3, gets the full three spans.
                if (adapter != null && adapter.getItemViewType(position) == 3) {
                    return 1;
                }
                return threeColumns;
            case 3:
                CollectionDetailFragment collectionDetailFragment = (CollectionDetailFragment) fragment;
                return collectionDetailFragment.getProductsAdapter().getValue().getItemViewType(position) != R.layout.list_item_product_vertical ? twoColumns : 1;
            default:
                CollectionAddNewProductSheet collectionAddNewProductSheet = (CollectionAddNewProductSheet) fragment;
                // Mode 4 and any mode outside 0 to 3 treat the fragment as a
                // CollectionAddNewProductSheet.
                return collectionAddNewProductSheet.getStateHandler().getValue().getItemViewType(position) != R.layout.list_item_product_vertical ? twoColumns : 1;
        }
    }
}
