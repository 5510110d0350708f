/*
 * Emits the signed-in customer's favourite product variant codes as strings, or an empty list
 * without a login or on failure. Connection errors are retried through FavoriteRetryTransformer,
 * and results arrive on the main thread.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.FavoriteVariantCodes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.LocalRepository
import unnamed.RetryCounter
import unnamed.UseCase

class CustomerFavoriteUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler, private val localRepo: LocalRepository) :
    UseCase<Unit, List<String>>() {
    override fun execute(request: Unit): Observable<List<String>> {
        // No request is made here, and the empty list is emitted on the subscribing thread.
        if (!localRepo.isLoggedIn()) return Observable.just(emptyList())
        // Each call builds a new RetryCounter, and any error left after retrying becomes an empty
        // list.
        return csApi.getFavoriteVariantCodes()
            .compose(FavoriteRetryTransformer(RetryCounter(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult<ApiResponse<FavoriteVariantCodes>, FavoriteVariantCodes>())
            .map { it.productVariantCodes }
            .onErrorReturnItem(emptyList())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
