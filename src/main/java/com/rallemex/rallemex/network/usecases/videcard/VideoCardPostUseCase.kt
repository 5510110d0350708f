/*
 * Uploads a local file in three ordered network calls and emits a Response. execute requests
 * upload URLs for the file's name, uploadFile PUTs the file to the first URL, and saveFile records
 * the stored path with the order and phone. concatMap starts each call only after the previous one
 * emits. Every call and the whole chain report MAIN loading and errors to the one apiHandler, and
 * the Execute classes below supply those hooks for the outer chain.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.HeadersKeyValue
import com.rallemex.rallemex.network.model.UploadUrls
import com.rallemex.rallemex.network.model.UploadUrlsResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.UploadUrlsRequest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.UseCase

class VideoCardPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : UseCase<VideoCardPostUseCase.Request, VideoCardPostUseCase.Response>() {

    /**
     * Body for csApi.saveArFile; filePath holds the stored path from UploadUrls, not the local
     * path.
     */
    data class UploadRequest(
        val fileType: Int,
        val filePath: String,
        val orderProductToken: String,
        val phone: String
    )

    /**
     * Carries UploadUrls.filePath and the fileType 1 set in uploadFile on to saveFile.
     */
    data class ArUploadResult(
        val url: String,
        val fileType: Int
    )

    /**
     * path is a local file path; orderProductId feeds only the upload-URL request and orderToken
     * only the save call.
     */
    data class Request(
        val path: String,
        val orderToken: String,
        val phone: String,
        val orderProductId: String
    )

    data class Response(
        val phone: String,
        val type: Int,
        val url: String
    )

    companion object {
        private const val FILE = "name"
    }

    /**
     * Takes only the first UploadUrls; a null list counts as empty, and an empty list or a result
     * of another type throws here, which map turns into onError.
     */
    private fun uploadUrls(response: ApiResponse<*>): UploadUrls {
        val urlResponse = response.result as UploadUrlsResponse
        return urlResponse.uploadUrls.orEmpty().first()
    }

    private fun uploadFile(
        request: Request,
        url: UploadUrls
    ): Observable<ArUploadResult> {
        // asRequestBody reads the file only when the request is written, so a missing file fails
        // the PUT, not this line.
        val file = File(request.path)
        val body = file.asRequestBody()
        // The loader transformer sits upstream of the error one, so on failure the loader is
        // finished before handleError runs.
        return csApi.putArFileUpload(
            url.uploadUrl,
            url.headers.orEmpty().toHeaderMap(),
            body
        ).compose(
            UploadFileLoaderTransformer(
                apiHandler,
                LoadingState.Type.MAIN
            )
        )
            .compose(
                UploadFileErrorTransformer(
                    apiHandler
                )
            )
            .map { ArUploadResult(url.filePath, 1) }
    }

    /**
     * Passes request.orderToken as orderProductToken; loader and error reporting wrap this call
     * the same way as in uploadFile.
     */
    private fun saveFile(
        request: Request,
        response: ArUploadResult
    ) = csApi.saveArFile(
            UploadRequest(
                response.fileType,
                response.url,
                request.orderToken,
                request.phone
            )
        ).compose(
            SaveFileLoaderTransformer(
                apiHandler,
                LoadingState.Type.MAIN
            )
        )
            .compose(
                SaveFileErrorTransformer(
                    apiHandler
                )
            )

    /**
     * A repeated key keeps its later value, e.g. [(A,1),(A,2)] gives {A=2}.
     */
    private fun List<HeadersKeyValue>.toHeaderMap(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        forEach {
            result[it.key] = it.value
        }
        return result
    }

    /**
     * observeOn(mainThread) comes after every loader and error transformer, so those hooks are not
     * moved to the main thread; only the returned observable's subscriber is.
     */
    override fun execute(request: Request): Observable<Response> {
        // e.g. /data/clips/card.mp4 gives card.mp4; a path with no slash is used whole.
        val generateName = request.path.split("/").last()
        // MAIN loader starts arrive in the order execute, upload, save. A failing call reaches
        // handleError in its own error transformer and again in ExecuteErrorTransformer with the
        // same throwable.
        return csApi.postUploadUrls(
            UploadUrlsRequest(
                request.orderProductId,
                listOf(generateName),
                3
            )
        )
            .map(this::uploadUrls)
            .concatMap { url -> uploadFile(request, url) }
            .concatMap { response -> saveFile(request, response) }
            .map(apiResult())
            .compose(
                ExecuteLoaderTransformer(
                    apiHandler,
                    LoadingState.Type.MAIN
                )
            )
            .compose(
                ExecuteErrorTransformer(
                    apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}

class ExecuteErrorConsumer(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.let {
            apiHandler.handleError(
                it,
                requiredBack,
                customErrorMessageType = overrideType,
                overrideKey = key
            )
        }
    }

}

/**
 * Composed after ExecuteLoaderTransformer, so the outer loader is finished before this handleError
 * call.
 */
class ExecuteErrorTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnError(ExecuteErrorConsumer(apiHandler, requiredBack, overrideType, key))
    }

}

class ExecuteShowLoaderConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }

}

class ExecuteHideLoaderOnNextConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Any> {

    override fun accept(t: Any?) {
        apiHandler.emitLoadingFinished(type)
    }

}

class ExecuteHideLoaderOnErrorConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        apiHandler.emitLoadingFinished(type)
    }

}

class ExecuteHideLoaderAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {

    override fun run() = apiHandler.emitLoadingFinished(type)
}

/**
 * Shows on subscribe and hides on next, error and terminate. After an error, hideLoader runs
 * twice. Disposing without termination hides it too.
 */
class ExecuteLoaderTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {

    /**
     * If each call emits one item and completes, a successful run sends MAIN started three times
     * and finished six times: twice each from upload, save and this transformer.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnSubscribe(ExecuteShowLoaderConsumer(apiHandler, type))
            .doOnNext(ExecuteHideLoaderOnNextConsumer(apiHandler, type))
            .doOnError(ExecuteHideLoaderOnErrorConsumer(apiHandler, type))
            .doOnTerminate(ExecuteHideLoaderAction(apiHandler, type))
            .doOnDispose(ExecuteHideLoaderAction(apiHandler, type))
    }

}
