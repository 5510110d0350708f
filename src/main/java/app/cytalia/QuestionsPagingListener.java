/*
 * Loads further pages of seller questions as the list is scrolled to its end. Each onLoadMore call
 * builds a SellerQuestionsGetUseCase.Request and runs it through the view model's
 * questionsUseCase. Results go to a QuestionsResultConsumer of kind 0.
 */
package app.cytalia;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;

import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsGetUseCase;
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment;

public final class QuestionsPagingListener extends EndlessScrollListener {
    public final ProductQuestionsAndAnswersFragment fragment;

    public QuestionsPagingListener(ProductQuestionsAndAnswersFragment fragmentCytaLia, LinearLayoutManager manager) {
        super(manager);
        fragment = fragmentCytaLia;
    }

    @Override
    public final void onLoadMore(int i) {
        ProductQuestionsViewModel viewModel11 = fragment.getViewModel11();
        int output = fragment.getNavArgs().output;
        // The request carries the page index i, the output value from the navigation arguments,
        // and the view model's current searchText. The subscription returned by execute is handed
        // to trackDisposable.
        viewModel11.trackDisposable(viewModel11.questionsUseCase.execute(new SellerQuestionsGetUseCase.Request(i, output, null, null, viewModel11.searchText, 12, null), new QuestionsResultConsumer(viewModel11, 0)));
    }
}
