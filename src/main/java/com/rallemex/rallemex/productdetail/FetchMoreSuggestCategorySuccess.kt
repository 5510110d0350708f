/*
 * Success callback for the suggested-category fetch that forwards the Optional recommendation to
 * the wrapped consumer without unwrapping it, so an empty result also reaches the subscribers.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.RecommendedSearchSuggestModel
import io.reactivex.functions.Consumer
import java.util.Optional

internal class FetchMoreSuggestCategorySuccess(
    private val subject: Consumer<Optional<RecommendedSearchSuggestModel>>
) : (Optional<RecommendedSearchSuggestModel>) -> Unit {

    override fun invoke(recommendedSearch: Optional<RecommendedSearchSuggestModel>) {
        subject.accept(recommendedSearch)
    }
}
