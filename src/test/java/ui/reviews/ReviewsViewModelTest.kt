/*
 * Checks ReviewsViewModel.highlightMatches with the keyword held in the view model's state. The
 * ApiService proxy throws on every call, so highlighting has to work without the network. Matches
 * are expected as Annotation spans on the model's spanned comment, and the text itself must stay
 * unchanged.
 */
package ui.reviews

import android.text.Annotation
import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A review search marks every match of the keyword in a comment, ignoring case, in bold. */
@RunWith(RobolectricTestRunner::class)
class ReviewsViewModelTest {

    /**
     * Every method throws, so any API call made while highlighting fails the test.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ApiService

    private fun review(comment: String) = ReviewsModel(
        "1", "Ayşe", comment, 5.0, "2026-12-01", "İstanbul", 0, false, null, "1 Aralık 2026",
    )

    @Test
    fun searchKeywordIsMarkedBoldWhereverItOccurs() {
        val viewModel = ReviewsViewModel(ReviewsGetUseCase(api, ApiHandler()))
        viewModel.state.currentSearchKeyword = "rose"
        val model = review("Roses were fresh, the rose box too")

        viewModel.highlightMatches(listOf(model))

        val spanned = model.spannedCommentOrDefault()
        // Spans are sorted by start so the assertions do not depend on the order getSpans returns
        // them in.
        val spans = spanned.getSpans(0, spanned.length, Annotation::class.java).sortedBy { spanned.getSpanStart(it) }
        // "Roses" gives 0–4 and "rose" gives 22–26, with exclusive ends: the lowercase keyword
        // matches a capitalised word and also the start of a longer word.
        assertEquals(listOf(0, 22), spans.map { spanned.getSpanStart(it) })
        assertEquals(listOf(4, 26), spans.map { spanned.getSpanEnd(it) })
        assertEquals("Roses were fresh, the rose box too", spanned.toString())
    }
}
