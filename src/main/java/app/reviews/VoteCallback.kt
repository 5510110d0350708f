package app.reviews

import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import app.reviews2.ReviewLoader

class VoteCallback(val view: CommentListItemBottomBarView) : (String, Int) -> Unit {
    override fun invoke(id: String, vote: Int) {
        // The vote goes through the view's own view model.
        val viewModel = view.vm
        viewModel.trackDisposable(viewModel.store.execute(ReviewLoader.Request(vote, id), CallbackAdapter(0)))
    }
}
