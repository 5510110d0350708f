/*
 * Parses the Response's raw success JSON into a list of ProductViewModel through the
 * WrapperProduct shape, then completes. A missing products field, a null parse result or any
 * exception yields an empty list instead of an error.
 */
package com.rallemex.rallemex.network.usecases.ani

import android.util.Log
import androidx.annotation.Keep
import com.seltavel.ani.models.Response
import app.model6.ProductViewModel
import io.reactivex.Observable
import unnamed.UseCase
import com.squareup.moshi.Moshi

class AniProductMapUseCase(private val moshi: Moshi.Builder) : UseCase<Response, List<ProductViewModel>>() {
    override fun execute(request: Response): Observable<List<ProductViewModel>> = Observable.create {
        try {
            val adapter = moshi.build().adapter(WrapperProduct::class.java)
            val aniRankResponse = adapter.fromJson(request.rawSuccess ?: "")

            it.onNext(aniRankResponse?.products ?: listOf())
            it.onComplete()
        } catch (e: Exception) {
            Log.d("AniProductMapUseCase", "AniProductMapUseCase: ${e.message}")
            it.onNext(listOf())
            it.onComplete()
        }
    }

    @Keep
    data class WrapperProduct(val products: List<ProductViewModel>?)
}
