/*
 * Endless-scroll listener that sends each load-more request to one of five targets, picked by
 * kind. The target is stored as a plain Object and cast inside onLoadMore. The kind given to the
 * constructor must therefore match the target's type, or the first load-more throws
 * ClassCastException. The loyalty tab wraps the page in an action for its view model, and the
 * collection screens get it through changePage.
 */
package app.events;

import app.loyalty.LoyaltyTabFragmentCompanion;
import app.tabs.CollectionTabTag;
import app.ui.EndlessScrollListener;
import app.ui.PaginationManager;

import com.rallemex.rallemex.ui.collection.CollectionViewModel;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel;
import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductsViewModel;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabViewModel;
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersFragment;

public final /* synthetic */ class SelectionCallback extends EndlessScrollListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ SelectionCallback(int i, Object obj) {
        super(null, 0, 3, null);
        this.kind = i;
        this.target = obj;
    }

    @Override // app.ui.EndlessScrollListener
    public final void onLoadMore(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        // Kind 4, and any value not listed, falls to default and expects a
        // CollectionUpdateProductsViewModel.
        switch (i2) {
            case 0:
                LoyaltyTabFragment this$0 = (LoyaltyTabFragment) obj;
                LoyaltyTabFragmentCompanion companion = LoyaltyTabFragment.companion;
                ((LoyaltyTabViewModel) this$0.viewModel.getValue()).handleIntent(new MoreTransactionsAction(i));
                return;
            case 1:
                ((CollectionViewModel) obj).paginationState.changePage(i);
                return;
            case 2:
                ((CollectionDetailViewModel) obj).paginator.changePage(i);
                return;
            case 3:
                ReminderPastOrdersFragment this$02 = (ReminderPastOrdersFragment) obj;
                CollectionTabTag collectionTabTag = ReminderPastOrdersFragment.Companion;
                // The page number i is not passed on here; only the pagination object is given.
                PaginationManager.requestNextPage(this$02.getViewModel30().pagination, 0, 1, null);
                return;
            default:
                ((CollectionUpdateProductsViewModel) obj).paginationState.changePage(i);
                return;
        }
    }
}
