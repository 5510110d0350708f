/*
 * Builds one of eight values for the comment list screen, chosen by index, each time invoke runs.
 * The values are the review list adapter, the paging scroll listener, an app-bar offset listener,
 * the tag and rate adapters, and three layout managers. Each value is built around the fragment
 * passed in. The two adapters send their callbacks back to the fragment through
 * CommentListObserver, with keys 6 and 5.
 */
package app.comment;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.comment.list.CommentListFragment;

import app.productdetail.ReviewAdapter;
import app.home.adapters.LoadingRowAdapter;
import app.review.adapter.ReviewRateAdapter;
import app.review.adapter.ReviewTagAdapter;
import app.dispatch.ViewCallback;
import app.inject.AppBarOffsetListener;
import app.ui3.RecyclerViewExtensionsKt;

import reflection.KProperty;

import androidx.recyclerview.widget.ConcatAdapter;
import recycler.ConcatConfig;

public final class CommentListFactory implements Function0 {
    public final CommentListFragment fragment;
    /**
     * Picks the branch in invoke; values above 6 and negative values fall to the default layout
     * manager.
     */
    public final int index;

    public CommentListFactory(CommentListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Child adapters appear in array order, so the review rows come first and the
                // loading row follows them; the config comes from fragment.listeners.
                return new ConcatAdapter((ConcatConfig) fragment.listeners.getValue(), new androidx.recyclerview.widget.C[]{(ReviewAdapter) fragment.lazyProvider.getValue(), (LoadingRowAdapter) fragment.progressController.getValue()});
            case 1:
                CommentListFragment comment = fragment;
                KProperty[] properties = CommentListFragment.delegatedProperties;
                // The paging listener is handed the fragment's existing tagsLayoutManager rather
                // than one built here.
                return new CommentPageScrollListener(comment, (LinearLayoutManager) comment.tagsLayoutManager.getValue());
            case 2:
                CommentListFragment comment2 = fragment;
                KProperty[] properties2 = CommentListFragment.delegatedProperties;
                return new AppBarOffsetListener(comment2, 1);
            case 3:
                CommentListFragment comment3 = fragment;
                KProperty[] properties3 = CommentListFragment.delegatedProperties;
                return new ReviewTagAdapter(new CommentListObserver(comment3, 6));
            case 4:
                CommentListFragment comment4 = fragment;
                KProperty[] properties4 = CommentListFragment.delegatedProperties;
                // The rate adapter gets a ViewCallback with value 10 that wraps observer key 5,
                // while key 6 serves the tag adapter above.
                return new ReviewRateAdapter(new ViewCallback(10, new CommentListObserver(comment4, 5)), false, false, null, 8, null);
            case 5:
                CommentListFragment comment5 = fragment;
                KProperty[] properties5 = CommentListFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createLinearLayoutManager(comment5, true);
            case 6:
                CommentListFragment comment6 = fragment;
                KProperty[] properties6 = CommentListFragment.delegatedProperties;
                // Cases 5 and 6 make the same call with true, while the default branch calls
                // createLayoutManager with false instead.
                return RecyclerViewExtensionsKt.createLinearLayoutManager(comment6, true);
            default:
                CommentListFragment comment7 = fragment;
                KProperty[] properties7 = CommentListFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createLayoutManager(comment7, false, 1, null);
        }
    }
}
