/*
 * Supplies one of three objects for a ProductQuestionsAndAnswersFragment, chosen by kind, and
 * reads the fragment's other lazy values through getValue as it goes. Kind 0 builds the
 * concatenated adapter, kind 1 a grid layout manager, and any other kind the paging scroll
 * listener.
 */
package app.cytalia;

import androidx.recyclerview.widget.C;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.adapters.LoadingRowAdapter;
import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment;

import androidx.recyclerview.widget.ConcatAdapter;
import concat.ConcatConfig;

public final class LazyProviderFactory implements Function0 {
    public final int kind;
    public final ProductQuestionsAndAnswersFragment fragment;

    public LazyProviderFactory(ProductQuestionsAndAnswersFragment productQuestionsAndAnswersFragment, int i) {
        kind = i;
        fragment = productQuestionsAndAnswersFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The list adapter comes before the loading-row adapter in the array, so the
                // progress row is shown after all question rows, under the fragment's
                // concatConfig.
                return new ConcatAdapter((ConcatConfig) fragment.concatConfig.getValue(), new C[]{(CytaLiaAdapter) fragment.listAdapter.getValue(), (LoadingRowAdapter) fragment.progressController.getValue()});
            case 1:
                return RecyclerViewExtensionsKt.createGridLayoutManager$default(fragment, false, 1, null);
            default:
                // This forces fragment.layoutManager, whose value must be a LinearLayoutManager,
                // or the cast throws.
                return new QuestionsPagingListener(fragment, (LinearLayoutManager) fragment.layoutManager.getValue());
        }
    }
}
