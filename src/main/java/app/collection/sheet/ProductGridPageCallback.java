/*
 * Connects endless scrolling of a product grid to paging. When the scroll listener asks for more,
 * it asks the sheet's view model for that page of favorite products.
 */
package app.collection.sheet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet;

import app.ui.EndlessScrollListener;

public final class ProductGridPageCallback extends EndlessScrollListener {
    public final CollectionAddNewProductSheet sheet;

    public ProductGridPageCallback(CollectionAddNewProductSheet sheet, GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.sheet = sheet;
    }

    @Override // app.ui.EndlessScrollListener
    public final void onLoadMore(int page) {
        // Passes the page number on exactly as EndlessScrollListener supplies it.
        this.sheet.getViewModel().fetchFavoriteProducts(page);
    }
}
