/*
 * Fetches the customer's contact permissions from the API, retrying on lost connections, and
 * delivers them on the main thread, but only once local storage is ready. execute builds one chain
 * per call. RetryTransformer wraps the raw response stream, then the response is mapped to its
 * permissions and errors are passed to the handler. Finally LoadingTransformer or
 * IdentityTransformer is applied according to the request flag. A retry counter is created on each
 * call and shared only with that call's RetryTransformer.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import com.rallemex.corev2.transformers.isNoConnectionError
import app.local.LocalStorage
import app.model6.ContactPermissions
import app.model6.ContactPermissionsResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref.IntRef

class ContactPermissionsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val localRepo: LocalStorage
) : AbstractSubscriber<ContactPermissionsGetUseCase.Request, ContactPermissions>() {

    data class Request(
        val isShowLoading: Boolean = false
    )

    override fun execute(request: Request): Observable<ContactPermissions> {
        /**
         * If storage is not ready, the empty Observable completes without emitting, so no request
         * is made and no error or loading events are raised.
         */
        return if (localRepo.isReady) {
            val observable = csApi.getCustomerPermissions()
            // Each execution gets its own fresh counter starting at zero. Every resubscription
            // made by retryWhen within that chain sees the same box.
            val retryCounter = IntRef()

            // Retry wraps the raw API stream, so each resubscription issues the request again. The
            // map below only ever sees a successful response.
            observable.compose(RetryTransformer(retryCounter, true, apiHandler))
                .subscribeOn(Schedulers.io())
                .map { it.result.permissions }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(apiHandler::handleError)
                .compose(
                    if (request.isShowLoading) {
                        LoadingTransformer(apiHandler, LoadingState.Type.MAIN)
                    } else {
                        IdentityTransformer
                    }
                )
        } else {
            Observable.empty()
        }
    }

    /**
     * Retries connection errors up to 5 times; after that the counter is reset and
     * the API handler's retry stream decides. Other errors are passed on.
     */
    class RetryTransformer(
        private val retryCounter: IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ContactPermissionsResponse>, ApiResponse<ContactPermissionsResponse>> {

        override fun apply(observable: Observable<ApiResponse<ContactPermissionsResponse>>): ObservableSource<ApiResponse<ContactPermissionsResponse>> {
            return observable.retryWhen { signal: Observable<Throwable> ->
                signal.flatMap<Any> { throwable: Throwable ->
                    if (throwable.isNoConnectionError()) {
                        // The counter is pre-incremented. Connection errors one to four leave it
                        // at 1–4 and wait 2.5 s before resubscribing. The fifth error makes it 5
                        // and goes to the else branch. With retryEnabled false, the first
                        // connection error goes there directly.
                        if (++retryCounter.element < 5 && retryEnabled) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Resetting to zero lets another round of four timed retries follow
                            // once the handler's retry stream triggers a resubscription. If the
                            // call throws, the original error is emitted instead and the chain
                            // fails with it.
                            val retryFlowable = runCatching {
                                retryCounter.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(throwable) }
                            retryFlowable.toObservable()
                        }
                    } else {
                        // Any other error ends the chain at once, without retrying.
                        Observable.error(throwable)
                    }
                }
            }
        }
    }

    /**
     * Used when no loading indicator is wanted, so that both compose branches have the same type.
     */
    object IdentityTransformer : ObservableTransformer<ContactPermissions, ContactPermissions> {
        override fun apply(observable: Observable<ContactPermissions>) =
            observable
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<ContactPermissions, ContactPermissions> {
        /**
         * Started is emitted on subscribe. Finished is emitted on every item, on error and on
         * completion, so a successful single response emits it twice.
         */
        override fun apply(observable: Observable<ContactPermissions>) =
            observable
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, loadingType))
                .doOnNext(HideLoadingOnNextConsumer(apiHandler, loadingType))
                .doOnError(HideLoadingOnErrorConsumer(apiHandler, loadingType))
                .doOnComplete(HideLoadingOnCompleteAction(apiHandler, loadingType))

        private class ShowLoadingConsumer(
            val apiHandler: ApiHandler,
            val loadingType: LoadingState.Type
        ) : io.reactivex.functions.Consumer<Disposable> {
            override fun accept(t: Disposable?) {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        private class HideLoadingOnNextConsumer(
            val apiHandler: ApiHandler,
            val loadingType: LoadingState.Type
        ) : io.reactivex.functions.Consumer<ContactPermissions> {
            override fun accept(t: ContactPermissions?) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingOnErrorConsumer(
            val apiHandler: ApiHandler,
            val loadingType: LoadingState.Type
        ) : io.reactivex.functions.Consumer<Throwable> {
            override fun accept(t: Throwable?) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingOnCompleteAction(
            val apiHandler: ApiHandler,
            val loadingType: LoadingState.Type
        ) : io.reactivex.functions.Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }
}
