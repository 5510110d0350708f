/*
 * Registers a user through one of two API endpoints, then, for accounts not yet registered, runs
 * the post-login sync and reports a membership analytics event. execute picks the endpoint and
 * retries network failures through retryOnNetworkError. It then unwraps the response body and
 * passes it to registerWithSync. Subscription happens on the io scheduler and results arrive on
 * the Android main thread. Errors go to the api handler, and withLoading brackets the whole run
 * with loading start and finish events.
 */
package com.rallemex.rallemex.network.usecases.auth

import api.ApiService
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.rallemex.rallemex.network.model.RegisterResponse
import usecase.ObservableUseCase
import app.apihandler.isRetryableError

class RegisterUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val analyticsManager: AnalyticsManager,
    private val syncUserBasedInformationUseCase: PostLoginUseCase,
) : ObservableUseCase<RegisterModel, RegisterUseCase.Result>() {

    /**
     * The retry transformer sits after the endpoint call only, so a failing sync is not retried.
     */
    override fun execute(request: RegisterModel): Observable<Result> {
        return Observable.just(request)
            .concatMap { chooseRegisterSource(request, it) }
            .compose(retryOnNetworkError<ApiResponse<RegisterResponse>>(retryEnabled = true))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .flatMap { registerWithSync(it) }
            .doOnNext { trackMembershipType(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(withLoading<Result>(LoadingState.Type.MAIN))
    }

    private fun trackMembershipType(register: Result) {
        // Only a true utmCampaignValue skips the event; false or null sends it.
        if (register.registerResponse.utmCampaignValue != true) {
            analyticsManager.trackEvent("membership_type")
        }
    }

    private fun registerWithSync(register: RegisterResponse): Observable<Result> {
        // eğer kullanıcı zaten kayıtlıysa sonucu dön
        val alreadyRegistered = register.isRegistered == true
        // The sync result stays null here.
        if (alreadyRegistered) return Observable.just(Result(null, register))

        // yeni kullanıcı ise sync yap
        val token = register.auth!!.token
        // Only a true utmCampaignValue passes Event(isRegistered = true); otherwise the sync gets
        // a null event.
        val loginEvent = when {
            register.utmCampaignValue == true -> PostLoginUseCase.Event(isRegistered = true)
            else -> null
        }

        return syncUserBasedInformationUseCase.execute(PostLoginUseCase.Request(token, loginEvent))
            .map { syncResult -> createResult(syncResult, register) }
    }

    /**
     * execute passes the same object as both arguments, so checking it or model gives the same
     * branch; a savedCardId of zero or less uses the plain endpoint.
     */
    fun chooseRegisterSource(model: RegisterModel, it: RegisterModel): Observable<ApiResponse<RegisterResponse>> {
        return when {
            it.savedCardId > 0 -> csApi.registerUserCard(model)
            else -> csApi.register(model)
        }
    }

    private fun createResult(syncResult: PostLoginUseCase.Result?, register: RegisterResponse) = Result(syncResult, register)

    // Retries network errors with a delay; once the retries are used up, waits on the api handler's retry source
    private fun <T : Any> retryOnNetworkError(retryEnabled: Boolean): ObservableTransformer<T, T> {
        // The counter is shared across resubscriptions of one execute call. The first four
        // retryable errors each wait one second (1 to 4 are below 5). The fifth reaches the
        // handler's retry and resets the count, which allows four more timed retries.
        var retryCount = 0
        return ObservableTransformer { observable ->
            observable.retryWhen { errors ->
                errors.flatMap<Any> { error ->
                    if (error.isRetryableError()) {
                        // With retryEnabled false, every retryable error goes straight to the
                        // handler's retry.
                        if (++retryCount < 5 && retryEnabled) {
                            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted and the
                            // stream ends; each item from the retry source resubscribes upstream.
                            val retrySource = runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            Observable.fromPublisher(retrySource)
                        }
                    } else {
                        Observable.error(error)
                    }
                }
            }
        }
    }

    /**
     * Finish is emitted on each item, on error, and again in doFinally on completion, error or
     * disposal.
     */
    private fun <T : Any> withLoading(type: LoadingState.Type): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
    }

    /**
     * Pairs the optional sync result with the raw register response.
     */
    data class Result(
        val syncUserBasedResult: PostLoginUseCase.Result?,
        val registerResponse: RegisterResponse
    )

}
