/*
 * Parses the Response's raw success JSON into a RecommendedSearchSuggestModel with Moshi. It emits
 * exactly one value and then completes. A null parse result and any thrown exception both produce
 * an empty model, so subscribers never receive onError.
 */
package com.rallemex.rallemex.network.usecases.ani

import android.util.Log
import androidx.annotation.Keep
import com.seltavel.ani.models.Response
import com.seltavel.codex.models.ProductViewModel
import com.seltavel.codex.models.RecommendedSearchSuggestModel
import io.reactivex.Observable
import unnamed.UseCase
import com.squareup.moshi.Moshi

class AniKeywordMapUseCase(private val moshi: Moshi.Builder) : UseCase<Response, RecommendedSearchSuggestModel>() {

    override fun execute(request: Response): Observable<RecommendedSearchSuggestModel> = Observable.create {
        try {
            // Each execution builds a fresh Moshi instance from the shared builder.
            val adapter = moshi.build().adapter(RecommendedSearchSuggestModel::class.java)
            val aniKeywordResponse = adapter.fromJson(request.rawSuccess ?: "")

            if (aniKeywordResponse != null) {
                it.onNext(aniKeywordResponse)
            } else {
                it.onNext(RecommendedSearchSuggestModel("", 0, mutableListOf()))
            }

            it.onComplete()
        } catch (e: Exception) {
            // The exception is only logged, and the empty fallback below replaces it.
            Log.d("AniKeywordMapUseCase", "AniKeywordMapUseCase: ${e.message}")
            it.onNext(RecommendedSearchSuggestModel("", 0, mutableListOf()))
            it.onComplete()
        }
    }

    @Keep
    data class WrapperProduct(val products: List<ProductViewModel>?)
}
