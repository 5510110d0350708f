/*
 * Drives a paged comment search. search() clears the cursor and stores the keyword, then
 * loadReviews() fetches a first page that handleResponse() puts in place of the list.
 * loadNextPage() fetches further pages, and appendResponse() adds them to the end. State carries
 * the cursor, the last-page flag, the keyword and the no-data message between calls. Reviews get
 * their bold keyword spans before they are published.
 */
package com.rallemex.rallemex.ui.comment.search

import android.text.Spannable
import android.text.SpannableString
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.ReviewPageType
import com.seltavel.codex.models.ReviewResponseModel
import com.seltavel.codex.models.ReviewsModel
import unnamed.FontWeight
import unnamed.LiveDataHolder
import unnamed.Pager
import unnamed.StringKeys
import unnamed.TextStyle

class CommentSearchViewModel(private val reviewsGetUseCase: ReviewsGetUseCase) : CSViewModel() {

    val state = State()
    /**
     * search() does nothing while this is null; otherwise its currentPage is passed on as the page
     * argument.
     */
    var pager: Pager? = null

    private val reviewsMutable = LiveDataHolder<List<ReviewsModel>>()
    val reviewsLiveData = reviewsMutable.toLiveData()


    /**
     * A keyword given here is used only for this request and does not change
     * state.currentSearchKeyword, which is what the highlighting reads.
     */
    fun loadReviews(page: Int, keyword: String? = null) {
        // page goes into productId as it stands, and the cursor stored by the last response is
        // sent along with it.
        val request = ReviewsGetUseCase.Request(
            productId = page,
            reviewPageType = ReviewPageType.COMMENT_SEARCH,
            cursor = state.cursor,
            currentSearchKeyword = keyword ?: state.currentSearchKeyword
        )
        attach(reviewsGetUseCase.execute(request, {
            handleResponse(it)
        }))
    }

    /**
     * Does nothing once a response has set isLastPage; otherwise it reuses the stored cursor and
     * keyword.
     */
    fun loadNextPage(page: Int) {
        if (!state.isLastPage) {
            val request = ReviewsGetUseCase.Request(
                productId = page,
                cursor = state.cursor,
                reviewPageType = ReviewPageType.COMMENT_SEARCH,
                currentSearchKeyword = state.currentSearchKeyword
            )
            attach(reviewsGetUseCase.execute(request, { appendResponse(it) }))
        }
    }
    fun search(key : String) {
        pager?.let {
            // The cursor is cleared before loading, so the new search does not carry on from an
            // earlier one.
            state.cursor = null
            state.currentSearchKeyword = key
            loadReviews(it.currentPage)
        }

    }

    private fun handleResponse(response: ReviewResponseModel) {
        state.apply {
            noDataMessage = response.noDataMessage
            isLastPage = response.isLastPage
            // Highlighting runs before the list is published, so observers receive reviews whose
            // highlightedComment is already set; with no keyword, that field is left untouched.
            if (!state.currentSearchKeyword.isNullOrEmpty()) {
                highlightKeywords(response.reviews)
            }
            reviewsMutable.setThreadingValue(response.reviews)
            cursor = response.cursor
        }
    }

    private fun appendResponse(response: ReviewResponseModel) {
        if (!state.currentSearchKeyword.isNullOrEmpty()) {
            highlightKeywords(response.reviews)
        }
        val list = reviewsMutable.value
        // Concatenates onto the current list: two held reviews plus one new one gives three. If
        // nothing is held yet, the new page alone is used.
        reviewsMutable.setThreadingValue(list?.plus(response.reviews) ?: response.reviews)
        state.isLastPage = response.isLastPage
        state.cursor = response.cursor
    }

    // Marks every occurrence of the current search keyword in bold
    fun highlightKeywords(list: List<ReviewsModel>) {
        for (review in list) {

            val span = SpannableString(review.comment)
            // With no keyword, an empty string is searched for instead.
            var keyword = state.currentSearchKeyword ?: ""
            val indexes =
                StringKeys.indexesOf(review.comment, keyword, true)
            for (index in indexes) {
                span.setSpan(
                    TextStyle(
                        fontWeight = FontWeight.BOLD
                    ).toSpan(),
                    index.toInt(),
                    index.toInt() + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            review.highlightedComment = span
        }
    }

    /**
     * Mutable fields are changed in place by the load and response methods rather than by copying.
     */
    data class State(
        var isLastPage: Boolean = false,
        var cursor: String? = null,
        var noDataMessage: String = "",
        var currentSearchKeyword: String? = null)
}
