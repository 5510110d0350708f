/*
 * Builds the list pieces of a categories fragment on demand, one kind per selector value given at
 * construction. Values 0 to 3 give, in order: a divider decoration, a category adapter whose
 * selections go back to the fragment, a grid layout manager from a shared helper, and a
 * three-column grid whose span sizes come from a lookup bound to the fragment. Any other value
 * gives a tree adapter, which is wired to the fragment through two callback objects.
 */
package app.categories;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.categories.CategoriesFragment;
import com.rallemex.rallemex.ui.categories.SubCategorySelectListener;

import app.ui3.RecyclerViewExtensionsKt;

import app.productlist.SpanSizeLookupImpl;

import categories.CategoryTreeHost;

import categories.CategoryAdapter;
import categories.CategoryTreeAdapter;


// Lambda from CategoriesFragment
public final class CategoriesSupplier implements Function0 {
    public final int kind;
    public final CategoriesFragment fragment;

    public CategoriesSupplier(CategoriesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only the light grey colour resource is chosen here; the other arguments are
                // fixed values passed through to the helper.
                return RecyclerViewExtensionsKt.createDividerDecoration(this.fragment, 0, 0, null, false, null, R.color.cs_sub_category_grey_light, 31, null);
            case 1:
                SubCategorySelectListener subCategorySelectListener = new SubCategorySelectListener(this.fragment);
                return new CategoryAdapter(subCategorySelectListener);
            case 2:
                return RecyclerViewExtensionsKt.createGridLayoutManager(this.fragment, false, 1, null);
            case 3:
                // The grid has three columns, and the span lookup set next decides how many of
                // them each item takes.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.requireContext(), 3);
                gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupImpl(this.fragment, 2));
                return gridLayoutManager;
            default:
                CategoryTreeHost lambdaDispatcher = new CategoryTreeHost(this.fragment);
                CategoriesFragmentCallback categoriesFragmentCallback = new CategoriesFragmentCallback(this.fragment, 0);
                return new CategoryTreeAdapter(lambdaDispatcher, categoriesFragmentCallback);
        }
    }
}
