/*
 * Sends an order item's extra-product update through csApi as one reactive chain wrapped by
 * apiHandler transformers, delivering results on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import usecase.UseCase
import com.seltavel.codex.models.RequestOrderItemsExtraProduct
import com.seltavel.codex.models.ResponseOrderItemsExtraProduct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PutOrderItemExtraUseCase(
        private val csApi: CSApi,
        private val apiHandler: ApiHandler
) : UseCase<PutOrderItemExtraUseCase.Request, ResponseOrderItemsExtraProduct>() {


    /**
     * p1 and p2 go unchanged into the request body, while extraProductId is passed to the call as
     * a separate argument.
     */
    data class Request(
            val extraProductId: Long,
            val p1: String,
            val p2: String
    )

    override fun execute(request: Request): Observable<ResponseOrderItemsExtraProduct> {

        /**
         * Retry wraps the raw call before apiResult maps it, and the loader and error steps follow
         * observeOn, so they run on the main thread; error comes last, so it also sees failures
         * from the mapping step, with ALERT_FAILED as the type.
         */
        return csApi.putOrderItemExtraItem(request.extraProductId, RequestOrderItemsExtraProduct(p1 = request.p1, p2 = request.p2))
                .compose(observableRetry(apiHandler))
                .map(apiResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(observableLoader(apiHandler))
                .compose(observableError(apiHandler, overrideType = ErrorType.ALERT_FAILED))
    }
}
