/*
 * Fetches the order header on the io scheduler, unwraps the response with apiResult and delivers
 * the model on the main thread, with no retry, error or loading handling.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.transformers.apiResult
import app.order2.OrderHeaderModel
import unnamed.UseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderHeaderUseCase(
    private val csApi: CSApi
) : UseCase<Unit, OrderHeaderModel>() {
    override fun execute(request: Unit): Observable<OrderHeaderModel> {
        return csApi.getOrderHeader()
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
