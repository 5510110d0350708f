package com.rallemex.rallemex.network.usecases.ani

import android.util.Log
import androidx.annotation.Keep
import com.seltavel.ani.models.Response
import com.seltavel.codex.models.ProductViewModel
import io.reactivex.Observable
import unnamed.UseCase
import unnamed.df8

class AniProductMapUseCase(private val moshi: df8.a) : UseCase<Response, List<ProductViewModel>>() {
    /**
     * Always emits exactly one list, then completes. Null products, a null result or any exception
     * gives an empty list instead of an error.
     */
    override fun execute(request: Response): Observable<List<ProductViewModel>> = Observable.create {
        try {
            val adapter = moshi.c().c(WrapperProduct::class.java)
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
