/*
 * Reports a review to the server through CSApi and returns the raw response body as an Observable,
 * passed through apiHandler's retry and loader transformers.
 */
package com.rallemex.rallemex.network.usecases.review

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import unnamed.UseCase

class ReviewsReportPutUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler) :
    UseCase<ReviewsReportPutUseCase.Request, ResponseBody>() {

    /**
     * Both fields go into the request body as strings, with type converted by toString.
     */
    data class Request(val type:Int, val reviewId:String)

    override fun execute(request:Request): Observable<ResponseBody> {

        return csApi
            .reportReview(mapOf("reviewId" to request.reviewId,"type" to request.type.toString()))
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.NONE))
    }
}
