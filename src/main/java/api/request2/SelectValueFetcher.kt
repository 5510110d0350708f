package api.request2

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ReminderTypesModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.SelectValue
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

/**
 * Fetches select values from the API and converts them to UI models.
 */
class SelectValueFetcher(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, List<SelectValue>>() {

    /**
     * Fetch select values and return them as an Observable.
     * Retryable errors are retried, other errors and the loading state
     * are reported through [ApiHandler].
     */
    override fun execute(request: Unit): Observable<List<SelectValue>> {
        // One counter per fetchSelectValues call, shared by every resubscription of this stream,
        // so the retry limit counts across attempts rather than per attempt.
        val retryCount = Ref.IntRef()

        // Retry is composed first so that only the raw API call is resubscribed; mapping, error
        // handling and loading run once on the final outcome.
        return csApi.getReminderTypes()
            .compose(RetryTransformer(retryCount, true, apiHandler))
            .map(ResponseMapper(4))
            .map(FunctionAdapter { toSelectValueList(it as ReminderTypesModel) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ErrorHandlingTransformer(apiHandler, false, null, ""))
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    companion object {
        /** The reminder types as select values; the fetch maps its answer through the same function. */
        fun mapReminderTypes(model: ReminderTypesModel): ArrayList<SelectValue> = toSelectValueList(model)

        /**
         * Map API response model to list of SelectValue.
         */
        private fun toSelectValueList(
            model: ReminderTypesModel
        ): ArrayList<SelectValue> {
            // The cast holds only while toSelectValues yields an ArrayList; any other List type throws
            // ClassCastException here.
            return model.toSelectValues() as ArrayList<SelectValue>
        }

        /**
         * Convert the API model to a list of SelectValue.
         */
        private fun ReminderTypesModel.toSelectValues(): List<SelectValue> {
            return getReminderTypesValue().map {
                // Every entry gets false as its third argument; an empty reminderTypesValue yields an
                // empty list.
                SelectValue(it.getKeyValue(), it.getValueValue(), false)
            }
        }
    }

    /**
     * Applies the mapping function to the source value and returns the
     * result as a list of [SelectValue].
     */
    private fun invokeMapper(upstream: (Any) -> Any, rawValue: Any): List<SelectValue> {
        // Generic types are erased, so this checks only that the result is a List; a wrong element
        // type fails later, where an element is read.
        @Suppress("UNCHECKED_CAST")
        return upstream.invoke(rawValue) as List<SelectValue>
    }

    /**
     * Adapter to convert a mapping function to an RxJava [Function].
     */
    private fun FunctionAdapter(
        function: (Any) -> Any
    ) = Function<Any, List<SelectValue>> { value ->
        invokeMapper(function, value)
    }

    /**
     * Function that handles errors using ApiHandler.
     */
    private class ErrorHandler(
        private val apiHandler: ApiHandler,
        private val showError: Boolean,
        private val errorType: ErrorType?,
        private val errorMessage: String
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // The caller passes a null errorType and an empty message, so the handler gets no
            // custom type or text from this fetch.
            apiHandler.handleError(
                t = error,
                customErrorMessageType = errorType)
        }
    }

    /**
     * Transformer that applies error handling to the stream.
     */
    private class ErrorHandlingTransformer(
        private val apiHandler: ApiHandler,
        private val showError: Boolean,
        private val errorType: ErrorType?,
        private val errorMessage: String
    ) : ObservableTransformer<List<SelectValue>, List<SelectValue>> {
        override fun apply(observable: Observable<List<SelectValue>>): ObservableSource<List<SelectValue>> {
            val errorHandler = ErrorHandler(apiHandler, showError, errorType, errorMessage)
            return observable.doOnError(ConsumerAdapter3(errorHandler))
        }
    }

    /**
     * Consumer for starting loading state.
     */
    private class LoadingStartConsumer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : (Disposable) -> Unit {
        override fun invoke(disposable: Disposable) {
            // Runs once per subscription, so every resubscription reports loading started again.
            apiHandler.emitLoadingStarted(loadingType)
        }
    }

    /**
     * Transformer that starts the loading state on subscribe and finishes it
     * on next, on error and through [LoadingStopAction].
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<List<SelectValue>, List<SelectValue>> {
        override fun apply(observable: Observable<List<SelectValue>>): ObservableSource<List<SelectValue>> {
            val start = LoadingStartConsumer(apiHandler, loadingType)
            val next = LoadingStopNextConsumer(apiHandler, loadingType)
            val error = LoadingStopErrorConsumer(apiHandler, loadingType)
            val action = LoadingStopAction(apiHandler, loadingType)
            val onSubscribe = ConsumerAdapter3(start)
            val onNext = ConsumerAdapter3(next)
            val onError = ConsumerAdapter3(error)
            // The next, error and action callbacks each emit finished independently, so a single
            // fetch can report finished more than once.
            return observable.doOnSubscribe(onSubscribe)
                .doOnNext(onNext)
                .doOnError(onError)
                .doFinally(action)
        }
    }

    /**
     * Consumer for stopping loading state on next.
     */
    private class LoadingStopNextConsumer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : (Any) -> Unit {
        override fun invoke(value: Any) {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * Consumer for stopping loading state on error.
     */
    private class LoadingStopErrorConsumer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * Action for final loading stop.
     */
    private class LoadingStopAction(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : Action {
        override fun run() {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * [ObservableTransformer] that adds retry logic to the API response stream.
     */
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ReminderTypesModel>, ApiResponse<ReminderTypesModel>> {

        override fun apply(observable: Observable<ApiResponse<ReminderTypesModel>>): ObservableSource<ApiResponse<ReminderTypesModel>> {
            // Each upstream error goes into the error stream given to RetryWhenFunction, and what
            // that stream returns decides whether the call is resubscribed.
            return observable.retryWhen(FunctionAdapter3(RetryWhenFunction(retryCount, shouldRetry, apiHandler)))
        }

        /**
         * Function used by [retryWhen] that maps each error of the error stream
         * through [RetryDelayFunction].
         */
        private class RetryWhenFunction(
            private val retryCount: Ref.IntRef,
            private val shouldRetry: Boolean,
            private val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {

            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(FunctionAdapter3(RetryDelayFunction(retryCount, shouldRetry, apiHandler)), Int.MAX_VALUE)
            }

            /**
             * Function that decides how an error is retried.
             *
             * On retryable errors (based on [RetryUtils.isRetryableError]), if the
             * retry count is less than 5 and retries are enabled, the stream is
             * retried through `ac()`.
             *
             * Otherwise the retry count is reset to 0 and the stream continues with
             * the handler's retry flowable, or re-emits the error if obtaining it fails.
             * Errors that are not retryable are re-emitted.
             */
            private class RetryDelayFunction(
                private val retryCount: Ref.IntRef,
                private val shouldRetry: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {

                override fun invoke(error: Throwable): ObservableSource<*> {
                    return retryDelay(error)
                }

                private fun retryDelay(errorFlow: Throwable): Observable<*> {
                    return if (RetryUtils.isRetryableError(errorFlow)) {
                        // The increment comes before the check, so retryable errors 1 to 4 take
                        // the first branch (counts 1 to 4). The 5th error (count 5) falls through
                        // to the handler's retry. With shouldRetry false, the first retryable
                        // error goes there directly.
                        retryCount.element++
                        if (retryCount.element < 5 && shouldRetry) {
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // Resetting lets a later cycle, after the handler's retry, get another
                            // four immediate attempts.
                            retryCount.element = 0
                            // An exception thrown while obtaining the handler's flowable is turned
                            // into an error carrying the original throwable instead of escaping
                            // this function.
                            val flowable = runCatching {
                                apiHandler.getDebouncedRetry()
                            }.getOrElse {
                                Flowable.error(errorFlow)
                            }
                            // Adapts the Publisher to an Observable so it fits the
                            // ObservableSource return type.
                            ObservableFromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors leave the counter untouched and are passed on as
                        // errors.
                        Observable.error<Any>(errorFlow)
                    }
                }
            }
        }
    }
}
