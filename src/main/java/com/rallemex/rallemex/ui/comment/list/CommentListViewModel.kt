package com.rallemex.rallemex.ui.comment.list

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.model.ReviewPageType
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import app.comment.ProductState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import livedata.DistinctLiveData
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.local.LocalStorage

class CommentListViewModel(
    val reviewTagsUseCase: ReviewTagsUseCase,
    val reviewsGetUseCase: ReviewsGetUseCase,
    localRepo: LocalStorage
) :
    DisposableViewModel() {

    val filterState = ProductState()
    val tagsSource = MutableLiveData<Any>()
    val commentsSource = MutableLiveData<Any>()
    val tags = tagsSource
    val comments: DistinctLiveData<Any> = commentsSource.distinctUntilChanged()
    var hasMorePages = true

    fun loadComments(isRefresh: Boolean) {
        val disposable = createCommentsObservable(isRefresh)
            .w(AndroidSchedulers.mainThread())
            .subscribe(commentsSource::setThreadingValue)
        trackIt(disposable)
    }

    /**
     * The refresh reset changes filterState when this method is called, before anything
     * subscribes.
     */
    fun createCommentsObservable(isRefresh: Boolean) = filterState.run {
        // A fresh load starts again from the first page.
        if (isRefresh) {
            isLastPage = false
            cursor = ""
        }

        reviewsGetUseCase.getReviews(
            ReviewsGetUseCase.ReviewsRequest(
                productId = productId,
                reviewPageType = ReviewPageType.COMMENT_SEARCH,
                cursor = cursor,
                ratings = ratings,
                tagIds = tagIds.distinct(),
                sortingKey = sortingId
            )
        )
            .z(Schedulers.a)
            .map { response ->
                isLastPage = response.isLastPage
                // Kept so that the next call without a refresh asks for the following page.
                cursor = response.nextCursor
                // Turns false as soon as a page comes back empty; this is set separately from
                // isLastPage.
                hasMorePages = !response.comments.isEmpty()
                response.comments
            }
    }

    /**
     * A new tag or rating filter always restarts the comment list from the first page, because it
     * calls createCommentsObservable(true).
     */
    fun reloadTags(tagIds: List<Int>, ratings: List<Int>) {
        val disposable = reviewTagsUseCase.fetchTags(
            ReviewTagsUseCase.Request(
                filterState.productId,
                tagIds,
                ratings
            )

        )
            .z(Schedulers.a)
            .map { result -> result.tags }
            .q(tagsSource::setThreadingValue)
            .aa { createCommentsObservable(true) }
            .w(AndroidSchedulers.mainThread())
            .subscribe(commentsSource::setThreadingValue)
        trackIt(disposable)
    }
}
