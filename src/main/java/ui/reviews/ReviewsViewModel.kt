/*
 * Holds the reviews screen's paging and search state and the published review list. It also bolds
 * each case-insensitive match of the current search keyword inside review comments.
 */
package ui.reviews

import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.text2.AnnotationBuilder
import com.base.extensions.FontType
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase

class ReviewsViewModel(
    val reviewsUseCase: ReviewsGetUseCase
) : DisposableViewModel() {

    /**
     * A single instance whose fields callers change in place; it is never replaced.
     */
    val state: SearchState = SearchState(
        isLastPage = false,
        cursor = null,
        noDataMessage = "",
        currentSearchKeyword = null
    )

    val reviewsLiveData = MutableLiveData<List<ReviewsModel>>()
    /**
     * The same object as reviewsLiveData, not a read-only view of it.
     */
    val reviews = reviewsLiveData
    var pendingState: SearchConfig? = null

    fun highlightMatches(reviewList: List<ReviewsModel>) {
        for (model in reviewList) {
            val spannable = SpannableString(model.comment ?: "")
            val regexPattern = state.currentSearchKeyword ?: ""
            val text = model.comment ?: ""
            // The keyword is escaped, so characters such as '.' or '*' match literally.
            val regex = Regex.escape(regexPattern).toRegex(RegexOption.IGNORE_CASE)

            // Each span ends at the match start plus the keyword length. For example, keyword
            // "good" in "Good, good" bolds 0..4 and 6..10.
            regex.findAll(text)
                .map { it.range.start }
                .toList()
                .forEach { startIndex ->
                    spannable.setSpan(
                        AnnotationBuilder(font = FontType.BOLD).toAnnotation(),
                        startIndex,
                        startIndex + regexPattern.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            // Replaces any earlier highlight; reviews not passed in here keep the spannedComment
            // they already had.
            model.spannedComment = spannable
        }
    }
}
