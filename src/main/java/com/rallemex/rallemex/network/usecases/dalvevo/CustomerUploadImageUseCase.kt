/*
 * Uploads a list of image files one at a time through ApiService and emits one list of their
 * unique names, in input order. execute chains the uploads, retries the whole chain on errors that
 * RetryUtils accepts, and reports loading and errors to ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.dalvevo

import java.util.concurrent.TimeUnit

import okhttp3.RequestBody.Companion.asRequestBody
import api.ApiService
import app.core.AbstractSubscriber
import app.model6.Header
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.apihandler.RetryUtils

class CustomerUploadImageUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CustomerUploadImageUseCase.Request, List<String>>() {
    override fun execute(request: Request): Observable<List<String>> {
        // The counter is shared by every retry of this one execute call. Each retry resubscribes
        // the whole chain, so all images are uploaded again from the first.
        var retryCount = 0
        val type = LoadingState.Type.MAIN
        // A null list is treated as empty, which emits one empty list. concatMap starts the next
        // upload only after the previous one completes, so the names keep the input order.
        return Observable.fromIterable(request.uploadImageModelList.orEmpty()).concatMap {
            uploadImage(it)
        }.collect({ ArrayList<String>() }, { list: ArrayList<String>, name: String ->
            list.add(name)
        }).map<List<String>> { it }.toObservable()
            .compose { observable ->
                observable.retryWhen { flow ->
                    flow.flatMap<Any> { error ->
                        if (RetryUtils.shouldRetry(error)) {
                            // The first four retryable errors raise the count to 1, 2, 3 and 4,
                            // and each is retried after 2.5 s. The fifth error raises it to 5 and
                            // moves to the handler branch.
                            if (++retryCount < 5) {
                                // emitting resubscribes for another attempt
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // after the automatic attempts, wait for the handler's retry signal
                                runCatching {
                                    // Resetting the count gives four more timed retries after the
                                    // handler's signal.
                                    retryCount = 0
                                    // If this call throws, the original error is emitted instead,
                                    // which ends the chain.
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                            }
                        } else {
                            // Errors that are not retryable reach doOnError and handleError below.
                            Observable.error(error)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose {
                // Loading is marked finished on the emitted list and again on completion or error.
                it.doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                    .doOnNext { apiHandler.emitLoadingFinished(type) }
                    .doOnError { apiHandler.emitLoadingFinished(type) }
                    .doOnComplete { apiHandler.emitLoadingFinished(type) }
            }
    }

    internal fun uploadImage(item: UploadImageModel): ObservableSource<String> {
        // The request body has no media type, and the call's Unit result is mapped to the item's
        // uniqueName.
        return csApi.putToUrlAlternate(
            url = item.url,
            headers = item.headers?.toHeaderMap(),
            file = item.file.asRequestBody(null)
        ).map(uniqueName(item))
    }
    private fun uniqueName(item: UploadImageModel) = { _: Unit -> item.uniqueName }

    private fun List<Header>.toHeaderMap(): Map<String, String> = associate { it.key to it.value }

    data class Request(
        val uploadImageModelList: List<UploadImageModel>?
    )

    data class UploadImageModel(
        val headers: List<Header>?,
        val url: String,
        val file: File,
        val uniqueName: String
    )

    companion object {
        /** The upload's Unit is replaced by the image's uniqueName. */
        fun uniqueNameSelector(item: UploadImageModel, unit: Unit): String = item.uniqueName
    }
}
