/*
 * Loads a product's reviews page by page, along with its review tags, and exposes both as LiveData
 * for a screen. A shared ProductState holds the product id, the chosen filters, the paging cursor
 * and the last-page flag. createCommentsObservable reads that state to build each request and
 * writes the next cursor back from each answer. reloadTags fetches tags for the chosen tags and
 * ratings, publishes them, then chains a refreshed first page of reviews.
 */
package com.rallemex.rallemex.ui.comment.list

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.model.ReviewPageType
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import app.comment.ProductState
import app.comment.ReviewsWithFilter
import app.model6.ReviewSortFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import livedata.DistinctLiveData
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.local.LocalStorage
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import io.reactivex.functions.Consumer

class CommentListViewModel(
    val reviewTagsUseCase: ReviewTagsUseCase,
    val reviewsGetUseCase: ReviewsGetUseCase,
    localRepo: LocalStorage,
    val addShoppingCartUseCase: AddShoppingCartUseCase
) :
    DisposableViewModel() {

    val filterState = ProductState()
    val tagsSource = MutableLiveData<Any>()
    val commentsSource = MutableLiveData<Any>()
    val tags = tagsSource
    val comments: DistinctLiveData<Any> = commentsSource.distinctUntilChanged()
    /**
     * Starts true before the first load and turns false once a page comes back with no reviews.
     */
    var hasMorePages = true

    /** The sortings of the last comments page and whether a tag, rating or sorting filter is set. */
    data class ReviewsState(val sortings: List<ReviewSortFilter>, val filterApplied: Boolean)

    /** The review count text and the ratings (with their review counts) of the last tags answer. */
    data class TagsState(val countText: String?, val ratings: List<ReviewTagsUseCase.Rate> = emptyList())

    val reviewsState = MutableLiveData<ReviewsState>()
    val tagsState = MutableLiveData<TagsState>()

    /**
     * Puts one of the product into the basket; the use case stores the basket it answers with, so
     * the basket badge and screens show it.
     */
    fun addToCart(productId: Int) {
        val request = AddShoppingCartUseCase.Request(quantity = 1, baseProductId = productId)
        /**
         * The empty Consumer ignores the answer here; only the subscription is passed to
         * trackDisposable.
         */
        trackDisposable(addShoppingCartUseCase.execute(request, Consumer {}))
    }

    /**
     * With isRefresh false the request continues from the cursor stored by the previous answer;
     * the mapped result reaches commentsSource on the main thread.
     */
    fun loadComments(isRefresh: Boolean) {
        val disposable = createCommentsObservable(isRefresh)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commentsSource::setThreadingValue)
        trackDisposable(disposable)
    }

    /**
     * The whole body runs with filterState as receiver, so productId, cursor, ratings, tagIds and
     * sortingId all read and write that shared state.
     */
    fun createCommentsObservable(isRefresh: Boolean) = filterState.run {
        // A fresh load starts again from the first page.
        if (isRefresh) {
            isLastPage = false
            cursor = ""
        }

        // Tag ids are deduplicated and sent as strings, and ratings are cast to Int; a null list
        // stays null in the request.
        reviewsGetUseCase.execute(
            ReviewsGetUseCase.Request(
                productId = productId,
                reviewPageType = ReviewPageType.COMMENT_SEARCH,
                cursor = cursor,
                ratings = ratings?.map { it as Int },
                tagIds = tagIds?.distinct()?.map { it.toString() },
                sortingKey = sortingId
            )
        )
            .subscribeOn(Schedulers.io())
            .map { response ->
                isLastPage = response.isLastPage
                // The stored cursor lets the next non-refresh call fetch the page after this one.
                cursor = response.cursor
                hasMorePages = !response.reviews.isEmpty()
                // For example, no tags with ratings [5] and no sorting gives true; empty or null
                // tags and ratings with a null sortingId gives false.
                val filterApplied = !tagIds.isNullOrEmpty() || !ratings.isNullOrEmpty() || sortingId != null
                // postValue is used because this map runs on an io thread.
                reviewsState.postValue(ReviewsState(response.sortings, filterApplied))
                ReviewsWithFilter(response.reviews, response.sortings, isRefresh, filterApplied, response.searchReviewMaxCharacterCount,
                    response.searchReviewMinCharacterCount, response.noDataMessage)
            }
    }

    /**
     * The tagIds and ratings passed here only shape the tags request; the chained reviews request
     * still uses filterState's own tagIds and ratings.
     */
    fun reloadTags(tagIds: List<Int>, ratings: List<Int>) {
        // For each tags answer, the count and ratings go to tagsState and the tag list goes to
        // tagsSource. After that, flatMap starts a refreshed first page of reviews.
        val disposable = reviewTagsUseCase.execute(
            ReviewTagsUseCase.Request(
                filterState.productId,
                tagIds.map { it.toString() },
                ratings
            )

        )
            .subscribeOn(Schedulers.io())
            .doOnNext { result -> tagsState.postValue(TagsState(result.getReviewCount(), result.getSelectedRatings())) }
            .map { result -> result.getTagList() }
            .doOnNext(tagsSource::setThreadingValue)
            .flatMap { createCommentsObservable(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commentsSource::setThreadingValue)
        trackDisposable(disposable)
    }
}
