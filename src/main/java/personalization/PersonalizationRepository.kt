/*
 * Fetches personalization images by reading the customize upload URL from the app's general
 * settings and posting the request to that URL. The response then passes through three
 * transformers in turn: loading, then error, then retry. Because retry is the outermost
 * transformer, each retry subscribes again to the settings source, the post and the loading and
 * error steps. Work runs on the io scheduler and results arrive on the Android main thread.
 * PersItem is a Parcelable pair of image and URL strings, so it can be passed between Android
 * components.
 */
package personalization

import android.os.Parcel
import android.os.Parcelable
import api.ApiService
import api.error.ApiError
import app.apihandler.isRetryableError
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class PersonalizationRepository(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<PersonalizationRepository.Request, PersonalizationRepository.Result>() {

    data class PersItem(
        @Json(name = "Image") val Image: String,
        @Json(name = "Url") val Url: String
    ) : Parcelable {
        /**
         * Reads the strings in the same order that writeToParcel writes them. A null string throws
         * here because of the non-null assertion.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
        )

        override fun describeContents() = 0

        /**
         * Writes Image before Url, and the Parcel constructor reads them back in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(Image)
            writeString(Url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PersonalizationRepository.PersItem> = object : Parcelable.Creator<PersItem> {
                override fun createFromParcel(source: Parcel): PersItem =
                    PersItem(source)
                override fun newArray(size: Int): Array<PersItem?> = arrayOfNulls(size)
            }
        }
    }

    data class Request(
        @Json(name = "file") val file: String,
        @Json(name = "product") val product: Int,
        @Json(name = "isCart") val isCart: Boolean
    )

    /**
     * Result and Error are both nullable, so a response may carry a result, an error, both or
     * neither.
     */
    data class Result(@Json(name = "Result") val Result: PersResponse?, @Json(name = "Error") val Error: ApiError?)

    data class PersResponse(
        @Json(name = "PreviewImages") val PreviewImages: List<PersItem>?,
        @Json(name = "PrintImages") val PrintImages: List<PersItem>?
    )

    override fun createObservable(param: Request): Observable<Result> = fetchPersonalization(param)

    /**
     * Each emission of the settings source triggers one post. A new retry counter is created on
     * every call, so separate fetches never share retry state.
     */
    fun fetchPersonalization(request: Request): Observable<Result> =
        appBehaviour.generalSettings.map { it.settings.customizeProductUploadUrl }.flatMap {
            requestObservable(this, request, it)
        }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(ErrorTransformer(apiHandler))
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {

        override fun apply(observable: Observable<Result>): ObservableSource<Result> {
            // Starts loading on subscribe. Loading is finished after each item, on error and again
            // on termination or disposal, so the handler may get several finished calls for one
            // subscription.
            return observable
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doAfterNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
        }
    }

    private class ErrorTransformer(
        private val handler: ApiHandler,
        val retryable: Boolean = false,
        private val type: ErrorType? = null,
        private val message: String = ""
    ) : ObservableTransformer<Result, Result> {

        /**
         * Sits upstream of the retry step, so the handler sees every failed attempt, including
         * ones that are retried later.
         */
        override fun apply(observable: Observable<Result>): ObservableSource<Result> =
            observable.doOnError {
                handler.handleError(it, retryable, customErrorMessageType = type, overrideKey = message)
            }
    }

    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<Result, Result> {

        /**
         * Each value emitted by the inner flatMap resubscribes to the upstream chain, and an error
         * emitted there ends the stream with that error.
         */
        override fun apply(observable: Observable<Result>): ObservableSource<Result> =
            observable.retryWhen { flow: Observable<Throwable> ->
                flow.flatMap { error ->
                    if (!error.isRetryableError()) return@flatMap Observable.error<Any>(error)
                    // Retries on its own up to five times, then waits for the handler's retry signal
                    if (++retryCount.element < 5 && retryEnabled) {
                        // The first four retryable errors raise the count to 1 through 4 and retry
                        // at once. The fifth error raises it to 5 and falls through to the
                        // handler.
                        return@flatMap Observable.just<Any>(Unit)
                    }
                    // Resets the count before waiting, so after the handler's signal another four
                    // immediate retries are allowed. If getting the signal throws, the original
                    // error is passed on instead.
                    val debouncedRetry: Flowable<out Any> = try {
                        retryCount.element = 0
                        handler.getDebouncedRetry()
                    } catch (ex: Throwable) {
                        Flowable.error(error)
                    }
                    // Each item from the handler's flow triggers another attempt.
                    debouncedRetry.toObservable()
                }
            }
    }

    companion object {
        /** Posts [request] to the customize upload address [url]. */
        fun requestObservable(repository: PersonalizationRepository, request: Request, url: String) =
            repository.csApi.postToUrl(url, request)
    }
}
