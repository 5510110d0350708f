/*
 * Builds list pieces for an order messages fragment, chosen by the selector given at construction.
 * Selector 0 chains the fragment's message adapter and loading-row adapter into one concatenated
 * adapter. Selector 1 returns a grid layout manager from a shared helper. Any other value returns
 * the endless-scroll listener over the fragment's linear layout manager.
 */
package ordermessages;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.ui.messages.order.OrderMessagesFragment;

import app.ui3.RecyclerViewExtensionsKt;

import app.home.adapters.LoadingRowAdapter;

import androidx.recyclerview.widget.ConcatAdapter;

import kotlin.jvm.functions.Function0;

// Lambda from OrderMessagesFragment
public final class OrderMessagesSupplier implements Function0 {
    public final int kind;
    public final OrderMessagesFragment fragment;

    public OrderMessagesSupplier(OrderMessagesFragment orderMessagesFragment, int kind) {
        this.kind = kind;
        this.fragment = orderMessagesFragment;
    }

    @Override
    public final Object invoke() {
        OrderMessagesFragment orderMessagesFragment = this.fragment;
        switch (this.kind) {
            case 0:
                OrderItemAdapter orderItemAdapter = orderMessagesFragment.messageAdapter.getValue();
                LoadingRowAdapter loadingRowAdapter = orderMessagesFragment.loadingHelper.getValue();
                // Order matters here: the messages come first, so the loading row appears after
                // them at the end of the list.
                androidx.recyclerview.widget.RecyclerView.Adapter[] adapters = {orderItemAdapter, loadingRowAdapter};
                return new ConcatAdapter(adapters);
            case 1:
                return RecyclerViewExtensionsKt.createGridLayoutManager(orderMessagesFragment, false, 1, null);
            default:
                LinearLayoutManager linearLayoutManager = orderMessagesFragment.layoutManager.getValue();
                return new OrderMessagesScrollListener(orderMessagesFragment, linearLayoutManager);
        }
    }
}
