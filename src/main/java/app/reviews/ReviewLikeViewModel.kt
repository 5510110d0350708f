/*
 * Sends a like toggle for a review to one of two backends, picked by its isLiked flag, and passes
 * each returned subscription to trackDisposable. Results go to ReviewResponseHandler, which gets
 * this view model, the review and a path number.
 */
package app.reviews

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.usecases.review.ReviewsDislikeDeleteUseCase
import app.reviews2.ReviewLoader
import app.reviews2.SearchRequestService
import app.ui3.distinctUntilChanged

class ReviewLikeViewModel(
    val repository: SearchRequestService,
    val deleteUseCase: ReviewsDislikeDeleteUseCase,
    val store: ReviewLoader
) : DisposableViewModel() {

    /**
     * Like results and dislike results each have a mutable LiveData, plus a view built from it
     * with distinctUntilChanged.
     */
    val likeStates = MutableLiveData<LikeState>()
    val likeFlow = likeStates.distinctUntilChanged()
    val dislikeStates = MutableLiveData<LikeState>()
    val dislikeFlow = dislikeStates.distinctUntilChanged()

    fun toggleLike(data: ReviewsModel) {
        // An already liked review goes to the delete use case, any other to the repository.
        // Each path gives its response handler its own number, 0 or 1.
        if (data.isLiked) {
                trackDisposable(
                    deleteUseCase.execute(
                        data.id,
                         ReviewResponseHandler(this, data, 0)
                    )
                )
        } else {
                trackDisposable(
                    repository.execute(
                        data.id,
                         ReviewResponseHandler(this, data, 1)
                    )
                )
        }
    }
}
