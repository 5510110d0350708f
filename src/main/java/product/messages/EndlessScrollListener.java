/*
 * Scroll listener for the product messages list. When the base class asks for more items, it makes
 * the fragment's view model load them.
 */
package product.messages;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.ui.messages.product.ProductMessagesFragment;

import l10.W;

public final class EndlessScrollListener extends app.ui.EndlessScrollListener {
    public final ProductMessagesFragment fragment;

    public EndlessScrollListener(ProductMessagesFragment productMessagesFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager, 0, 2, null);
        this.fragment = productMessagesFragment;
    }

    /**
     * The argument i goes unchanged to loadMessages. The view model is fetched through the
     * fragment's delegate on every call.
     */
    @Override // app.ui.EndlessScrollListener
    public final void onLoadMore(int i) {
        W[] properties = ProductMessagesFragment.delegatedProperties;
        ((ProductMessagesViewModel) this.fragment.viewModelDelegate.getValue()).loadMessages(i);
    }
}
