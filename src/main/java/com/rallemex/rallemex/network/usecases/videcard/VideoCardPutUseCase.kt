package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

/**
 * Sends a phone number and order product token through CSApi.putArMessage and emits the resulting
 * Response.
 */
class VideoCardPutUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
): UseCase<VideoCardPutUseCase.Request, VideoCardPutUseCase.Response>() {

    override fun execute(request: Request): Observable<Response> {
        // The network call is subscribed on the io scheduler, and errors and MAIN loading state go
        // through apiHandler before the result is mapped. observeOn comes last, so only the
        // emission to subscribers moves to the Android main thread.
        return csApi.putArMessage(request)
                .subscribeOn(Schedulers.io())
                .compose(observableError(apiHandler))
                .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
                .map(apiResult())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passed unchanged as the argument to putArMessage.
     */
    data class Request(
            val phone: String,
            val orderProductToken: String
    )

    data class Response(
            val success: Boolean,
            val message: String
    )
}
