/*
 * Supplies three values for the product messages fragment, chosen by kind. Kind 0 joins the
 * loading row adapter and the messages adapter, and kind 1 creates a layout manager for the
 * fragment. Any other kind builds the endless scroll listener on the fragment's layout manager.
 */
package product.messages;

import androidx.recyclerview.widget.ConcatAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.adapters.LoadingRowAdapter;
import app.ui3.RecyclerViewExtensionsKt;

import com.rallemex.rallemex.ui.messages.product.ProductMessagesFragment;

import l10.W;

public final class ProductMessagesFactory implements callbacks.A {
    public final ProductMessagesFragment fragment;
    public final int kind;

    public ProductMessagesFactory(ProductMessagesFragment productMessagesFragment, int i) {
        this.kind = i;
        this.fragment = productMessagesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                W[] properties = ProductMessagesFragment.delegatedProperties;
                // ConcatAdapter shows the adapters' items in array order, so the loading row
                // appears before the messages.
                androidx.recyclerview.widget.C[] adapters = {(LoadingRowAdapter) this.fragment.loader.getValue(), (ProductMessagesAdapter) this.fragment.productMessagesAdapter.getValue()};
                return new ConcatAdapter(adapters);
            case 1:
                W[] properties2 = ProductMessagesFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createLayoutManager(this.fragment, false, 1, null);
            default:
                W[] properties3 = ProductMessagesFragment.delegatedProperties;
                // The fragment's layoutManager value must be a LinearLayoutManager, or this cast
                // throws ClassCastException.
                return new EndlessScrollListener(this.fragment, (LinearLayoutManager) this.fragment.layoutManager.getValue());
        }
    }
}
