package app.reviews

import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import requests.ReviewRequests

class VoteCallback(val view: CommentListItemBottomBarView) : (String, Int) -> Unit {
    override fun invoke(id: String, vote: Int) {
        // The vote goes through the view's own view model.
        val viewModel = view.vm
        viewModel.launchRequest(viewModel.repository.sendVote(ReviewRequests.Vote(vote, id), CallbackAdapter(0)))
    }
}
