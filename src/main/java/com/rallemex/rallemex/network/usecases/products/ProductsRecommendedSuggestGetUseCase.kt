/*
 * Fetches search suggestions from Ani for a keyword and recommendation type, and passes each
 * result through AniKeywordMapUseCase to build the emitted model. Errors are reported to
 * ApiHandler, and results arrive on the Android main thread. The companion lets other code run the
 * same mapping step on a Response it already holds.
 */
package com.rallemex.rallemex.network.usecases.products

import com.seltavel.ani.models.Response
import com.rallemex.rallemex.network.usecases.ani.AniKeywordMapUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.seltavel.ani.Ani
import com.seltavel.codex.models.RecommendedSearchSuggestModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.UseCase

class ProductsRecommendedSuggestGetUseCase(
    private val apiHandler: ApiHandler,
    private val aniKeywordMapUseCase: AniKeywordMapUseCase
) : UseCase<ProductsRecommendedSuggestGetUseCase.Request, RecommendedSearchSuggestModel>() {

    data class Request(
        val keyword: String?,
        val type: RecommendType
    )

    override fun execute(request: Request): Observable<RecommendedSearchSuggestModel> {
        /**
         * A null keyword is sent as an empty string, and concatMap maps results one at a time in
         * arrival order.
         */
        return Ani.searchSuggests(request.keyword.orEmpty(), request.type.type)
            .concatMap { aniKeywordMapUseCase.execute(it) }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * type is the numeric code sent to Ani; for example, SEARCH sends 1.
     */
    enum class RecommendType(val type: Int) {
        SEARCH(1),
        PRODUCT_DETAIL_CATEGORY(3)
    }

    companion object {
        fun createSuggestSource(useCase: ProductsRecommendedSuggestGetUseCase, response: Response) =
            useCase.aniKeywordMapUseCase.execute(response)
    }
}
