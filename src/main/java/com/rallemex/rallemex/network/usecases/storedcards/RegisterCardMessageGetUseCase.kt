/*
 * Fetches a register-card message from the API and emits its message text on the main thread while
 * driving a loading indicator. execute chains the API call through the handler's retry
 * transformer, maps the response's result to its message text, and passes any error to the
 * handler. LoadingTransformer then wraps the whole chain so loading starts on subscribe and ends
 * on an item, an error or termination. The request type is Unit because the call takes no input.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CheckRegisterCardResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class RegisterCardMessageGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<Unit, String>() {

    /**
     * Used by the second map step to pull the text out of the response's result object.
     */
    private fun CheckRegisterCardResponse.messageValue(): String{
        return this.messageValue
    }

    /**
     * subscribeOn(io) runs the API call and both map steps on a background thread, and only the
     * result is moved to the main thread by observeOn. The loading transformer is applied last, so
     * it sees the retries and the error handling as one stream.
     */
    override fun execute(request: Unit): Observable<String> {
        return csApi.getRegisterCardMessage()
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .map { it.messageValue() }
            .doOnError {
                // This runs before observeOn, so the handler gets the error on the upstream
                // thread, and the error then still reaches the subscriber.
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    }

    // Shows the loading state on subscribe and hides it on the first item, an error or termination.
    class LoadingTransformer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
        ObservableTransformer<String, String> {
        /**
         * doFinally also fires on disposal, so the indicator is hidden even when the subscriber
         * disposes before any item or error arrives.
         */
        override fun apply(observable: Observable<String>): ObservableSource<String> {
            return observable
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, type))
                .doOnNext(HideLoadingSuccessConsumer(apiHandler, type))
                .doOnError(HideLoadingErrorConsumer(apiHandler, type))
                .doFinally(HideLoadingAction(apiHandler, type))
        }

        /**
         * The disposable is ignored, and only the stored type decides which loading state is
         * started.
         */
        class ShowLoadingConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            (Disposable) -> Unit {
            override operator fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        class HideLoadingSuccessConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            (Any) -> Unit {
            override operator fun invoke(p: Any) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingErrorConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            (Throwable) -> Unit {
            override operator fun invoke(p: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingAction(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }
}
