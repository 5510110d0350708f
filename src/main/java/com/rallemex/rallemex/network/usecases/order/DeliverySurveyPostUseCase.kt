/*
 * Builds and sends a delivery survey: buildRequest turns survey answers into a Request, and
 * execute posts it through csApi and emits the server's Response. The Json annotations fix each
 * property's JSON key. Retry, error handling and loading state go through the shared apiHandler.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.SurveyItem
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.withLoadingState
import app.apihandler.withRetry
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeliverySurveyPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<DeliverySurveyPostUseCase.Request, DeliverySurveyPostUseCase.Response>() {

    data class Request(
        @field:Json(name = "surveyIdToken") val surveyIdToken: String,
        @field:Json(name = "orderProductIdToken") val orderProductIdToken: String,
        @field:Json(name = "answers") val answers: List<SurveyAnswer>
    )

    data class SurveyAnswer(
        @field:Json(name = "questionId") val questionId: Int,
        @field:Json(name = "answerId") val answerId: Int,
        @field:Json(name = "isSelected") val isSelected: Boolean,
        @field:Json(name = "comment") val comment: String
    )

    data class Response(
        @field:Json(name = "success") val success: Boolean?,
        @field:Json(name = "message") val message: String?
    )

    fun buildRequest(
        answers: List<SurveyItem.Answer>,
        surveyToken: String,
        productId: String
    ): Request {
        return Request(
            surveyIdToken = surveyToken,
            orderProductIdToken = productId,
            answers = answers.map {
                // Every answer is sent with isSelected true. A missing question or answer id
                // becomes 0 and a missing text becomes an empty comment, so an Answer with id null
                // and answer "Late" gives answerId 0 and comment "Late".
                SurveyAnswer(
                    questionId = it.questionId ?: 0,
                    answerId = it.id ?: 0,
                    isSelected = true,
                    comment = it.answer ?: ""
                )
            }
        )
    }

    override fun execute(request: Request): Observable<Response> {
        // The call runs on the io scheduler, and the wrapper's data is unwrapped. Errors reach
        // apiHandler.handleError before results move to the main thread, and the MAIN loading
        // state wraps the whole chain.
        return csApi.submitDeliverySurvey(request)
            .withRetry(apiHandler)
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
    }
}
