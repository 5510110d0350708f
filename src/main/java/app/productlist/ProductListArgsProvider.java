package app.productlist;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.products.list.ProductListFragment;

import routing.NavigationHelper;

/**
 * Selector 0 returns the fragment arguments or throws. Selector 1 returns the current navigation
 * entry. Any other value returns the default view model factory.
 */
public final class ProductListArgsProvider implements Function0 {
    public final int selector;
    public final ProductListFragment fragment;

    public ProductListArgsProvider(ProductListFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                ProductListFragment productListFragment = this.fragment;
                Bundle arguments = productListFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Fails fast instead of returning null, so callers may assume the arguments are
                // present.
                throw new IllegalStateException("Fragment " + productListFragment + " has null arguments");
            case 1:
                return NavigationHelper.getCurrentEntry(this.fragment);
            default:
                return this.fragment.getDefaultViewModelProviderFactory();
        }
    }
}
