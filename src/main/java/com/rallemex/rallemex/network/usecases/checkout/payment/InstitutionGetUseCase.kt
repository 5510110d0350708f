/*
 * Fetches the institution list for a payment method, retrying on lost connection and reporting
 * loading state through ApiHandler. The request runs on the io scheduler. Each response passes
 * through apiResult, is cast to InstitutionResponse and reduced to its institutionList, then
 * delivered on the main thread. Other errors go to apiHandler.handleError and end the stream.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.Institution
import com.rallemex.rallemex.network.model.InstitutionResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import unnamed.UseCase

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class InstitutionGetUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
	UseCase<InstitutionGetUseCase.Request, List<Institution>>() {

	data class Request(val method: String)

	override fun execute(request: Request): Observable<List<Institution>> {

		/**
		 * Counts connection failures across the resubscriptions of this one call: failures 1 to 4
		 * each wait 2 seconds and retry, and the fifth hands retrying to the user.
		 */
		var retryCount = 0
		val autoRetryEnable = true
		val loadingType = LoadingState.Type.MAIN

		return csApi.institutionsGet(request.method)
			.retryWhen { errors ->
				errors.flatMap { throwable ->
					if (throwable.isNoConnectionError()) {
						// Retry automatically a few times, then ask the user
						if (++retryCount < 5 && autoRetryEnable) {
							// The timer's single tick resubscribes to institutionsGet.
							Observable.timer(2000, TimeUnit.MILLISECONDS)
						} else {
							runCatching {
								// Reset so that a user-triggered retry is again followed by four
								// automatic retries.
								retryCount = 0
								// Each item emitted here resubscribes; if this call throws, the
								// connection error ends the retries and reaches the caller.
								apiHandler.getDebouncedRetry()
							}.getOrDefault(
								Flowable.error(throwable)
							).toObservable()
						}
					} else {
						// Any error other than a lost connection skips retrying and ends the
						// stream.
						Observable.error(throwable)
					}
				}
			}
			.subscribeOn(Schedulers.io())
			.map(apiResult())
			.map {
				(it as InstitutionResponse).institutionList
			}
			.doOnError { apiHandler.handleError(it) }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
			.doOnNext { apiHandler.emitLoadingFinished(loadingType) }
			.doOnError { apiHandler.emitLoadingFinished(loadingType) }
			.doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
			.doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
	}
}
