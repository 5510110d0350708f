/*
 * Connects endless scrolling on the demands list to paging in DemandsViewModel, requesting the
 * next page when the base listener calls onLoadMore.
 */
package app.demands;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;

import com.rallemex.rallemex.ui.messages.seller.DemandsFragment;


public final class DemandsScrollListener extends EndlessScrollListener {
    public final DemandsFragment fragment;

    public DemandsScrollListener(DemandsFragment demandsFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = demandsFragment;
    }

    @Override
    public final void onLoadMore(int i) {
        DemandsFragment.Companion companion = DemandsFragment.Companion;
        DemandsViewModel demandsViewModel = this.fragment.demandsViewModel.getValue();
        DemandsUiState state = demandsViewModel.getState().getValue();
        // The passed number is ignored and the next page comes from the current state: currentPage
        // 2 with hasNextPage true requests page 3, while a null state or no next page does
        // nothing.
        if (state != null && state.getHasNextPage()) {
            demandsViewModel.loadPage(state.getCurrentPage() + 1);
        }
    }
}
