/*
 * Observable source that fetches one kind of product recommendation, picked by type. Types 0, 2
 * and any other value build a request with mapper.j, using the site id, the product code, an empty
 * list and a name: SimilarToLastVisitProducts, SuggestedProducts or SimilarProducts. It uploads
 * the request through NavigationHelper.uploadPayload with a TypedAdapter wrapping the emitter.
 * Type 1 hands everything to SwitchedTask under NavigationHelper.withUploadToken.
 */
package app.analytics.events

import network.NavigationHelper
import app.http2.stream.SwitchedTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ProductRecommendationSource(
    private val productCode: String?,
    private val siteId: Int,
    private val type: Int
) : ObservableOnSubscribe<Any> {
    override fun subscribe(source: ObservableEmitter<Any>) {
        // Any type other than 0, 1 or 2, such as 3 or -1, takes the SimilarProducts branch.
        when (type) {
            0 -> {
                // When AnalyticsState is not initialized, nothing is sent and the emitter
                // completes without items.
                if (AnalyticsState.isInitialized) {
                    val request = AnalyticsState.mapper.j(    siteId, "SimilarToLastVisitProducts", productCode, listOf())
                    NavigationHelper.uploadPayload(request, TypedAdapter(source))
                } else {
                    source.onComplete()
                }
            }

            // This branch has no isInitialized check of its own; the emitter and the value 1 go to
            // SwitchedTask.
            1 -> NavigationHelper.withUploadToken(SwitchedTask(productCode, siteId, source, 1))


            2 -> {
                val callback = TypedAdapter(source)
                if (AnalyticsState.isInitialized) {
                    val request = AnalyticsState.mapper.j(    siteId, "SuggestedProducts", productCode, listOf())
                    NavigationHelper.uploadPayload(request, callback)
                } else {
                    // Completing without items lets subscribers finish instead of waiting forever
                    // when state is missing.
                    source.onComplete()
                }
            }

            else -> {
                val callback = TypedAdapter(source)
                if (AnalyticsState.isInitialized) {
                    val request = AnalyticsState.mapper.j(    siteId, "SimilarProducts", productCode, listOf())
                    NavigationHelper.uploadPayload(request, callback)
                } else {
                    source.onComplete()
                }
            }
        }
    }
}
