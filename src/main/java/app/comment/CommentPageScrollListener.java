package app.comment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;

import com.rallemex.rallemex.ui.comment.list.CommentListFragment;

import reflection.KProperty;

public final class CommentPageScrollListener extends EndlessScrollListener {
    public final CommentListFragment fragment;

    public CommentPageScrollListener(CommentListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager, 0, 2, null);
        this.fragment = fragment;
    }

    /**
     * The page number is not used; every load-more trigger only calls setLoading(false) on the
     * fragment's view model.
     */
    @Override
    public final void onLoadMore(int page) {
        CommentListFragment commentFragment = this.fragment;
        KProperty[] properties = CommentListFragment.delegatedProperties;
        commentFragment.getViewModel21().setLoading(false);
    }
}
