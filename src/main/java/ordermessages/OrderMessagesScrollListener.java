/*
 * Endless-scroll listener for an order messages list. When the base listener asks for more, it
 * forwards the value it receives to the fragment's view model, which loads further messages.
 */
package ordermessages;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.ui.messages.order.OrderMessagesFragment;

import app.ui.EndlessScrollListener;

import kotlin.reflect.KProperty;

public final class OrderMessagesScrollListener extends EndlessScrollListener {
    public final OrderMessagesFragment fragment;

    public OrderMessagesScrollListener(OrderMessagesFragment orderMessagesFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = orderMessagesFragment;
    }

    @Override
    public final void onLoadMore(int i) {
        KProperty[] kPropertyArr = OrderMessagesFragment.bindingProperties;
        this.fragment.viewModel.getValue().loadMessages(i);
    }
}
