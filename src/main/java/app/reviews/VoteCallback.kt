package app.reviews

import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import requests.ReviewRequests

class VoteCallback(val view: CommentListItemBottomBarView) : (String, Int) -> Unit {
    override fun invoke(id: String, vote: Int) {
        // The vote goes through the view model that getViewModel returns for this view.
        val viewModel = CommentListItemBottomBarView.getViewModel(view)
        viewModel.launchRequest(viewModel.repository.sendVote(ReviewRequests.Vote(vote, id), CallbackAdapter(0)))
    }
}
