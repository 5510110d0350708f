/*
 * Carries a receiver, a payload and an index into callbacks of several callback types, and each
 * entry point casts those fields to its own types. accept applies use-case results to demand or
 * product view models, and apply turns a list of capture configs into camera requests plus one
 * combined future. call loads the following page, invoke forwards a state change to a listener,
 * and subscribe starts an uncached, cropped image load whose outcome goes through the emitter.
 * Only accept reads kind, so the constructor a caller uses must match the entry point that will
 * later run, or a cast fails.
 */
package dispatch2

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.content.res.Resources
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import builders.CaptureConfigBuilder
import camera.ImageCaptureTask
import camera.ImageCloser
import coil.request.CachePolicy
import app.collection.sheet.CollectionAddNewProductViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.network.usecases.customer.DemandsGetUseCase
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import com.rallemex.rallemex.ui.common.alertsection.SectionAlertModel
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import coil.Coil
import coil.request.ImageRequest
import coil.transform.Transformation
import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase
import app.ui3.setOrPostValue
import config.CameraResult
import config.CaptureConfig
import config.MutableOptions
import config.OptionsBundle
import app.search.ActionConsumer
import app.crop3.CropTransformation
import app.torvitra.TorviTraImageModel
import app.demands.DemandsUiState
import app.demands.DemandsViewModel
import events.EventContext
import app.tasks.AsyncTransform
import imageinfo.ResultImageInfo
import images.CameraImage
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import listeners.ImageReleasedListener
import logging.Logger
import mapping.DemandsMapper
import result.OperationResult
import observers.StateListener
import observers.StateValue
import options.CaptureOptions
import paging.PageLoader
import paging.PageLoaderHolder
import pipeline.CaptureResolver
import threads.HandlerProvider
import upload.ImageRequestListener
import app.ui3.BoolUtils
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class TaskAdapter : (Any?) -> Unit, Consumer<Any?>, AsyncTransform, ObservableOnSubscribe<Any?>, Callable<Any?> {
    /**
     * Only accept reads this field: 1 selects the demands branch, and any other value, including
     * the 4 set by the StateValue constructor, selects the add-product branch.
     */
    val kind: Int
    /**
     * Each entry point reads this differently: as the page number in the demands branch, as the
     * request argument in the product branch, as the override gate in apply, as the base page in
     * call, and as a value passed straight through in invoke and subscribe.
     */
    val index: Int
    val receiver: Any?
    val payload: Any?

    constructor(receiver: Any?, payload: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.payload = payload
        this.index = index
    }

    /**
     * This constructor fixes kind at 4 and types the receiver and payload as the two StateValues
     * that invoke later hands to the listener.
     */
    constructor(index: Int, receiver: StateValue?, payload: StateValue?) {
        this.kind = 4
        this.index = index
        this.receiver = receiver
        this.payload = payload
    }

    override fun accept(result: Any?) {
        when (this.kind) {
            1 -> {
                val demandsViewModel = this.receiver as DemandsViewModel
                val demandsUiState = this.payload as DemandsUiState
                val demandsResult = result as DemandsGetUseCase.Result
                val mutableLiveData = demandsViewModel.state
                // onLoadFinished is used below as the source for the empty-state hint, through a
                // cast to Resources that throws for any other type.
                val resourceProvider = demandsViewModel.onLoadFinished
                val isSeller = demandsViewModel.requestType
                val demandsResponse = demandsResult.result
                val pageIndex = this.index
                // Page 1 replaces the list. Later pages pass the existing items first and the
                // newly mapped chats second.
                val newList = if (pageIndex == 1) {
                    DemandsMapper.toItems(demandsResponse.chats ?: emptyList())
                } else {
                    // List plus builds a new list, so the demands list in the earlier state is not
                    // changed.
                    demandsUiState.demands + DemandsMapper.toItems(
                        demandsResponse.chats ?: emptyList()
                    )
                }
                val infoMessage = demandsResponse.infoMessage
                // An alert is shown only when the response carries an info message.
                val alertModel = infoMessage?.let { SectionAlertModel(it, AlertType.INFO) }
                val hasNextPage = BoolUtils.orFalse(demandsResponse.hasNextPage)
                val noDataHintRes = (BoolUtils.select(
                    isSeller,
                    R.string.seller_demands_no_data_hint,
                    R.string.issue_demands_no_data_hint
                ) as Number).toInt()
                val noDataHint = (resourceProvider as Resources).getString(noDataHintRes)
                // Emptiness is judged on the merged list: page 2 with 0 chats after 10 existing
                // items gives isEmpty false.
                val isEmpty = newList.isEmpty()
                mutableLiveData.setValue(
                    DemandsUiState(newList, alertModel, hasNextPage, pageIndex, noDataHint, isEmpty)
                )
            }
            else -> {
                val addNewProductViewModel = this.receiver as CollectionAddNewProductViewModel
                val productId = this.payload as String
                val response = result as OperationResult
                // The product fetch keyed by index is started only when the operation succeeded.
                if (response.success) {
                    val uri = SegmentCollectionProductGetUseCase.Request(this.index)
                    addNewProductViewModel.addDisposable(
                        addNewProductViewModel.productRepository.execute(uri, ActionConsumer(1, addNewProductViewModel, productId))
                    )
                }
                // The response is published on success and on failure, after any follow-up fetch
                // has been registered.
                addNewProductViewModel.addProduct.setOrPostValue(response)
            }
        }
    }

    /**
     * For each config, this builds one request and one future and submits all requests as one
     * batch. The TotalCaptureResult argument is cast but not read afterwards.
     */
    override fun apply(p: Any?): ListenableFuture<*> {
        val imageCaptureTask = this.receiver as ImageCaptureTask
        val list = this.payload as ArrayList<*>
        val totalCaptureResult = p as TotalCaptureResult
        val cameraControl = imageCaptureTask.cameraControl
        val requests = ArrayList<Any?>()
        val futures = ArrayList<Any?>()

        for (item in list) {
            val captureConfig = item as CaptureConfig
            val configBuilder = CaptureConfigBuilder(captureConfig)
            val templateType = captureConfig.templateType
            var image: CameraResult? = null
            // Only configs with template type 5 try the ZSL buffer, and only while ZSL control is
            // neither disabled nor suspended.
            if (templateType == 5) {
                val zslControlImpl = cameraControl.zslControl
                if (!zslControlImpl.isDisabled && !zslControlImpl.isSuspended) {
                    var dequeuedImage: CameraImage? = null
                    try {
                        // When the buffer is empty, the dequeue throws NoSuchElementException,
                        // which is logged, and the null result skips the ZSL path.
                        dequeuedImage = zslControlImpl.imageBuffer.dequeue() as CameraImage?
                    } catch (e: NoSuchElementException) {
                        Logger.warn("ZslControlImpl", "dequeueImageFromBuffer no such element")
                    }
                    if (dequeuedImage != null) {
                        val imageWriter = cameraControl.zslControl.writerHolder
                        var enqueued = false
                        if (imageWriter != null) {
                            val imageProxy = dequeuedImage.getImage()
                            // The image goes to the writer only while its open flag is set and
                            // both the writer and the underlying image exist.
                            if ((imageWriter.isOpen as AtomicBoolean).get()) {
                                val writer = imageWriter.writer as ImageWriter?
                                if (writer != null && imageProxy != null) {
                                    try {
                                        writer.queueInputImage(imageProxy)
                                        (imageWriter.writer as ImageWriter).setOnImageReleasedListener(
                                            ImageReleasedListener(
                                                imageWriter.releaseExecutor as Executor,
                                                ImageCloser(dequeuedImage)
                                            ),
                                            HandlerProvider.defaultHandler()
                                        )
                                        // This flag is set only after the queueing and the
                                        // listener registration both succeed; an
                                        // IllegalStateException leaves it false.
                                        enqueued = true
                                    } catch (e: IllegalStateException) {
                                        Logger.warn(
                                            "ZslControlImpl",
                                            "enqueueImageToImageWriter throws IllegalStateException = " + e.message
                                        )
                                    }
                                    if (enqueued) {
                                        val imageProxyInternal = dequeuedImage.getImageInfo()
                                        // A capture result is reused only when the image info is a
                                        // ResultImageInfo.
                                        if (imageProxyInternal is ResultImageInfo) {
                                            image = imageProxyInternal.captureResult
                                        }
                                    }
                                }
                            }
                        }
                        if (!enqueued) {
                            Logger.warn("Camera2CapturePipeline", "Failed to enqueue image to image writer")
                        }
                        // The dequeued image is closed whenever no capture result was taken from
                        // it.
                        if (image == null) {
                            dequeuedImage.close()
                        }
                    } else {
                        Logger.debug("Camera2CapturePipeline", "ZSL capture skipped due to no valid buffer image")
                    }
                }
            }
            if (image != null) {
                // A reused capture result is set on the builder, and the template is left
                // unchanged.
                configBuilder.captureResult = image
            } else {
                // Example: a task template 3 on a non-legacy device sets every config to 4. Any
                // other case rewrites only types -1 and 5 to 2, so a config of type 1 stays 1 and
                // -1 is logged.
                var templateToModify = -1
                if (imageCaptureTask.template != 3 || imageCaptureTask.isLegacyDevice) {
                    if (templateType == -1 || templateType == 5) {
                        templateToModify = 2
                    }
                } else {
                    templateToModify = 4
                }
                if (templateToModify != -1) {
                    configBuilder.templateType = templateToModify
                }
                Logger.debug("Camera2CapturePipeline", "applyStillCaptureTemplate: templateToModify = $templateToModify")
            }
            val pipelineTask = imageCaptureTask.aeOverride
            // This extra option is added only to the config built by an adapter whose index is 0,
            // and only when the override is both requested and enabled; it sets CONTROL_AE_MODE to
            // 3.
            if (pipelineTask.isRequested && this.index == 0 && pipelineTask.isEnabled) {
                val aeOptions = MutableOptions.create()
                val key = CaptureOptions.keyOf(CaptureRequest.CONTROL_AE_MODE)
                aeOptions.insertOption(key, 3)
                configBuilder.addOptions(CaptureOptions(5, OptionsBundle.from(aeOptions)))
            }
            // The futures and the built requests are added in the same order, one pair per config.
            futures.add(CallbackToFutureAdapter.getFuture(CaptureResolver(imageCaptureTask, configBuilder)))
            requests.add(configBuilder.build())
        }
        // The requests are submitted only after every config is built, so they go out together.
        cameraControl.submitCaptureRequests(requests)
        @Suppress("UNCHECKED_CAST")
        return Futures.allAsList(futures as List<ListenableFuture<Any?>>)
    }

    /**
     * This loads page index + 1 for the payload's EventContext and returns null, because Callable
     * requires a result.
     */
    override fun call(): Any? {
        ((this.receiver as PageLoaderHolder).delegate as PageLoader).loadPage(this.payload as EventContext, this.index + 1, false)
        return null
    }

    /**
     * This forwards the index and the two StateValues from the secondary constructor to the
     * listener unchanged.
     */
    override fun invoke(listener: Any?) {
        (listener as StateListener).onStateChanged(this.index, this.receiver as StateValue?, this.payload as StateValue?)
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val viewModel = this.receiver as TorviTraViewModel
        val imageUploadResult = this.payload as TorviTraImageModel
        val context = viewModel.context
        val imageLoader = Coil.imageLoader(context)
        val imageRequest = ImageRequest.Builder(context)
        imageRequest.data(imageUploadResult.imageUrl)
        // With the memory and disk caches disabled, each subscription fetches the image from its
        // URL again.
        imageRequest.memoryCachePolicy(CachePolicy.DISABLED)
        imageRequest.diskCachePolicy(CachePolicy.DISABLED)
        // Crop params fall back to the originals. The !! throws when both are null.
        val cropParams = (imageUploadResult.cropParams ?: imageUploadResult.originalCropParams)!!
        val transformations = listOf<Transformation>(CropTransformation(cropParams))
        imageRequest.transformations(transformations)
        // The emitter is passed in three argument positions, so the listener is the only place
        // where items or errors are emitted.
        imageRequest.listener(ImageRequestListener(emitter, emitter, context, this.index, emitter, imageUploadResult))
        // enqueue returns at once, and the load finishes asynchronously through the listener.
        imageLoader.enqueue(imageRequest.build())
    }
}
