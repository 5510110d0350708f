package app.comment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;

import com.rallemex.rallemex.ui.comment.list.CommentListFragment;


public final class CommentPageScrollListener extends EndlessScrollListener {
    public final CommentListFragment fragment;

    public CommentPageScrollListener(CommentListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager, 4);
        this.fragment = fragment;
    }

    /**
     * The page number is not used; every load-more trigger asks the fragment's view model for the
     * next page of comments.
     */
    @Override
    public final void onLoadMore(int page) {
        CommentListFragment commentFragment = this.fragment;
        commentFragment.getViewModel().loadComments(false);
    }
}
