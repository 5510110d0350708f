/*
 * Parses the raw success body of a Response as JSON holding a products array and emits that list
 * once, then completes. A missing products field yields an empty list, and a parse failure is
 * logged and also turned into an empty list rather than an error.
 */
package com.rallemex.rallemex.network.usecases.ani

import android.util.Log
import androidx.annotation.Keep
import com.seltavel.ani.models.Response
import com.seltavel.codex.models.ProductViewModel
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import unnamed.UseCase

class AniMapUseCase(
    private val moshi: Moshi.Builder,
) : UseCase<Response, List<ProductViewModel>>() {

    /**
     * Kept from shrinking so Moshi can still find the class and its property by reflection.
     */
    @Keep
    data class WrapperProduct(
        val products: List<ProductViewModel>?,
    )

    override fun execute(request: Response): Observable<List<ProductViewModel>> {
        return Observable.create { emitter ->
            try {
                val adapter = moshi.build().adapter(AniMapUseCase.WrapperProduct::class.java)
                // A null body is parsed as an empty string, which Moshi rejects as having no
                // input, so that case ends in the catch branch with an empty list.
                val response = adapter.fromJson(request.rawSuccess ?: "")
                emitter.onNext(response?.products ?: emptyList())
                emitter.onComplete()
            } catch (e: Exception) {
                Log.d("AniMapUseCase", "AniMapUseCase: ${e.message}")
                emitter.onNext(emptyList())
                emitter.onComplete()
            }
        }

    }
}
