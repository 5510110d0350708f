/*
 * Loads the list of banks from the API, retries failed calls and reports loading state through
 * ApiHandler. getBanks builds the chain: the raw response goes through BanksRetryTransformer,
 * whose notifier and error handler share one counter and choose between a timed resubscription,
 * the handler's retry flow or passing the error on. The payload is then unwrapped to its bank
 * list, errors go to apiHandler.handleError, and results move to the main thread.
 * BanksLoadingTransformer is applied last, so loading events bracket the whole subscription,
 * retries included.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.BankItem
import app.model6.Banks
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.apihandler.isRetryable

class BanksGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<BanksGetUseCase.BanksGetRequest, List<BankItem>>() {

    /**
     * The constructor parameter is not stored as a property, so a request carries no data and
     * getBanks never reads it.
     */
    class BanksGetRequest(dummy: Int = 0)

    override fun execute(request: BanksGetRequest): Observable<List<BankItem>> {
        return getBanks(request)
    }

    fun getBanks(request: BanksGetRequest): Observable<List<BankItem>> {
        // Failure counter shared by the retry transformer's handlers
        val retryCount = Ref.IntRef()
        // subscribeOn comes after the retry compose, so the first request is subscribed on the io
        // scheduler, while retries resubscribe from whichever thread the retry signal arrives on.
        // doOnError sits before observeOn, so handleError runs before the switch to the main
        // thread.
        return csApi.getBanks()
            .compose(BanksRetryTransformer(retryCount = retryCount,
                retry = true,
                apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .map { items -> items.banks }
            .doOnError{
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(BanksLoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    }

    class BanksRetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retry: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<Banks>, ApiResponse<Banks>> {

        override fun apply(upstream: Observable<ApiResponse<Banks>>): Observable<ApiResponse<Banks>> {
            return upstream
                .retryWhen(
                       BanksRetryNotifier(
                            retryCount = retryCount,
                            retry = retry,
                            apiHandler = apiHandler
                        )
                )
        }

        class BanksRetryNotifier(
            private val retryCount: Ref.IntRef,
            private val retry: Boolean,
            private val apiHandler: ApiHandler,
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {

            /**
             * A new error handler is built on each retryWhen subscription, but it keeps the
             * caller's counter. flatMap with unbounded concurrency turns each failure into a
             * signal source: an emission resubscribes upstream, and an error ends the stream.
             */
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                val errorHandler = BanksRetryErrorHandler(
                    retryCount = retryCount,
                    retry = retry,
                    apiHandler = apiHandler
                )

                return errors.flatMap(
                    errorHandler, Integer.MAX_VALUE)
            }
        }

        class BanksRetryErrorHandler(
            private val retryCount: Ref.IntRef,
            private val retry: Boolean,
            private val apiHandler: ApiHandler,
        ) : Function1<Throwable, ObservableSource<out Any>> {

            // Past the retry limit the counter is reset and the handler's retry flow takes over,
            // falling back to the original error if that flow cannot be obtained.
            override fun invoke(failure: Throwable): ObservableSource<out Any> {
                // With retry true and the counter starting at 0, the first four retryable failures
                // raise it to 1 through 4, and each waits 2500 ms before resubscribing, about 10
                // seconds in all. The fifth failure raises it to 5 and falls to the else branch.
                // With retry false, the first retryable failure goes straight there. A
                // non-retryable failure ends the stream with that error.
                return if (failure.isRetryable()) {
                    this.retryCount.element = retryCount.element + 1
                    if (this.retryCount.element < 5 && retry) {
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    }else {
                        val retryFlow = runCatching {
                            // The reset comes before getDebouncedRetry is called, so the counter
                            // is back at 0 even if that call throws and the original failure is
                            // used instead. A later resubscription then starts a fresh round of
                            // four timed retries.
                            retryCount.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(failure))
                        Observable.fromPublisher(retryFlow)
                    }

                } else {
                    Observable.error(failure)
                }

            }
        }
    }

    class BanksLoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : ObservableTransformer<List<BankItem>, List<BankItem>> {
        override fun apply(upstream: Observable<List<BankItem>>): Observable<List<BankItem>> {
            // Loading started fires once per subscription and stays set across upstream retries.
            // Finished is emitted from doOnNext, doOnError and doFinally, so a single success or
            // failure reports it twice: once at the signal and again when the stream terminates or
            // is disposed.
            return upstream
                .doOnSubscribe(ShowLoadingOnSubscribe(apiHandler, loadingType)
                )
                .doOnNext(
                    HideLoadingOnNext(apiHandler, loadingType)
                )
                .doOnError(
                    HideLoadingOnError(apiHandler, loadingType)
                )
                .doFinally(HideLoadingOnFinally(apiHandler, loadingType))
        }

        class ShowLoadingOnSubscribe(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Function1<Disposable, Unit> {
            override fun invoke(disposable: Disposable): Unit {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Function1<Any, Unit> {
            override fun invoke(response: Any) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Function1<Throwable, Unit> {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        class HideLoadingOnFinally(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }

}
