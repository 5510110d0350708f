/*
 * One class serves as the shared implementation of many unrelated callbacks. Each instance holds
 * an integer kind and two captured values, and whichever interface method is called casts those
 * values to the types that kind expects and acts on them. accept sends reactive results into
 * view-model live data, analytics and follow-up use cases. apply turns surface lists or capture
 * settings into ListenableFutures, and attachCompleter starts camera work that will complete a
 * future, returning a description string. The kind set at construction must match both the method
 * later called and the runtime types of first and second, or a cast throws ClassCastException;
 * onIterationFinished, onTransform and invoke never read kind.
 */
package app.camera.pipeline

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.callbacks.FallbackAction
import app.cameracore.Capture
import app.cameracore.Consumer2
import app.cameracore.DeferredSurface
import app.cameracore.Error
import app.cameracore.LambdaAdapter
import app.cameracore.ResultSource
import app.cameracore.SelectionMapper
import app.cameracore.Session
import app.cameracore.Settings2
import app.capture.Callable2
import app.component.FilterState
import app.dispatch.TaskRunnable
import app.dispatch4.Binding
import app.dispatch4.Renderer
import app.dispatch4.OutputCallback
import app.dispatch4.SourceHolder
import app.dualprocessing.DualRenderer
import app.effects.Camera
import app.events.IterationFinishedEvent
import app.events.ListenerAction
import app.events.ListenerEvent
import app.executors.ExecutorHolder
import app.executors.ExecutorProvider
import app.glutils.GlUtils
import app.holders.Holder
import app.listops.appendAll
import app.listops.singleItemList
import app.magical.view.Operation
import app.media.Config2
import app.media.SourceEventListener
import app.model6.ReminderCrudResponse as CRUDReminderResponse
import app.model6.CheckLorroVoIssueResponse
import app.model6.CityItemArrivalResponse
import app.model6.CollectionCreateOrUpdate as CollectionCreateOrUpdateResponse
import app.model6.CreateLorroVoIssueRequest
import app.model6.OrderItem
import app.model6.OrderItem2
import app.order2.CustomersVideoCardModel
import app.orderdetail.OrderDetailConsumer
import app.orderdetail.OrderDetailViewModel
import app.orderdetail.VideoCardUIModel
import app.playback.Callback
import app.playback.Request
import app.preview.TextureSurfaceView
import app.processing.ClassKind2
import app.processing.CompleterRelay
import app.processing.Renderer as ProcessingRenderer
import app.refund.CancellationRefundViewModel
import app.refund.IssueDialogData
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersViewModel.State as PastOrdersState
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersViewModel.Event as PastOrdersToastEvent
import com.seltavel.codex.models.ReminderOrderItem as PastOrderReminder
import segment.SaleResponse
import app.surface.DynamicRangeSpec
import app.surface.MeteringAction
import app.surface.Surface2
import app.surface.SurfaceRequest
import app.surface.Transform
import app.surface.TransformListener
import app.tasks.AsyncTransform
import app.glutils.GlRenderer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import app.timing.Task
import app.types.Logger
import app.ui3.intOrZero
import app.ui3.setOrPostValue
import app.zoom.FocusControl
import app.zoom.ZoomControl
import app.zoom.ZoomValue
import renvivo.AuthViewModel
import renvivo.EmailVerificationRequiredModel
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel
import com.rallemex.rallemex.ui.collection.createorupdate.CollectionCreateOrUpdateViewModel
import com.rallemex.rallemex.ui.reminder.list.ReminderListViewModel
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersViewModel
import com.rallemex.data.models.CsContractModel
import com.seltavel.codex.models.SegmentOrderType
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import io.reactivex.functions.Consumer
import kotlin.NoWhenBranchMatchedException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

// Shared callback implementation; [kind] selects which behaviour runs for [first] and [second].
class ActionHandler(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : CallbackToFutureAdapter.Resolver<Any?>, AsyncTransform, Consumer2, TransformListener, Consumer<Any>, ListenerAction, IterationFinishedEvent, ListenerEvent {
    /**
     * The secondary constructors fix the kind: 15 for the preview-view variant, which waits for a
     * capture result in attachCompleter, 11 for the processing renderer and 12 for the dual
     * renderer; the owner argument is not stored.
     */
    constructor(owner: androidx.camera.view.PreviewView, b: ResultSource, c: ArrayList<*>) : this(15, b, c)
    constructor(b: ProcessingRenderer, c: DynamicRangeSpec) : this(11, b, c)
    constructor(b: DualRenderer, c: DynamicRangeSpec) : this(12, b, c)

    /**
     * Pairs the captured request with a callback built from the given flags and the holder's event
     * times, then lets the renderer handle the events.
     */
    override fun onIterationFinished(listener: Any?, flags: Callback) {
        val holder = first as SourceHolder
        val request = second as Request
        val renderer = listener as Renderer
        renderer.handleEvents(request, OutputCallback(flags, holder.eventTimes))
    }
    /**
     * Kinds without a branch of their own fall to the else branch, which expects an
     * OrderDetailViewModel, an OrderItem2 and a video card result.
     */
    override fun accept(o: Any) {
        when (kind) {
            28 -> {
                val viewModel = first as OrderDetailViewModel
                val orderItemToken = second as String
                val response = o as CheckLorroVoIssueResponse
                // Kind 28: a successful check shows the server message, or an empty string when it
                // is null, as a dialog; otherwise a new issue is posted for the token with 0, the
                // subscription is kept by the view model for disposal, and its result goes to an
                // OrderDetailConsumer of kind 5.
                if (response.isSuccessValue) viewModel.refundResultLiveData.setOrPostValue(IssueDialogData(response.messageValue ?: ""))
                else viewModel.addDisposable(viewModel.lorroVoIssuePostUseCase.execute(CreateLorroVoIssueRequest(orderItemToken, 0), OrderDetailConsumer(viewModel, 5)))
            }
            27 -> {
                val viewModel = first as CollectionCreateOrUpdateViewModel
                val eventPage = second as WishlistCollectionEventPage
                val response = o as CollectionCreateOrUpdateResponse
                // Kind 27: the creation event is sent only on success, with an empty GUID when
                // none came back, while handleResult runs for both outcomes.
                if (response.success) viewModel.segmentManager.sendCollectionCreated(response.collectionGuid ?: "", eventPage)
                viewModel.handleResult(response)
            }
            26 -> {
                val viewModel = first as ReminderPastOrdersViewModel
                val order = second as PastOrderReminder
                val reminder = o as ReminderModel
                // Kind 26: the toast event is emitted before the list is updated.
                viewModel.eventData.setValue(PastOrdersToastEvent(reminder.successMessage ?: ""))
                val state = viewModel.pastOrdersData.value as PastOrdersState?
                var result: PastOrdersState? = null
                if (state != null) {
                    // The list is read again from the live data, and a null orders list counts as
                    // empty.
                    val orders = (viewModel.pastOrdersData.value as PastOrdersState?)?.orders ?: emptyList()
                    val remaining = orders.filterNot { it == order }
                    // All entries equal to the handled order are dropped, and the state is marked
                    // as following an added reminder.
                    result = state.copy(orders = remaining, reminderAdded = true)
                }
                // When there was no state to update, null is written, which clears the live data.
                viewModel.pastOrdersData.setValue(result)
            }
            25 -> {
                val holder = first as Holder
                val config = second as Config2
                val listener = o as SourceEventListener
                // Kind 25: forwards the format change together with the holder's window index and
                // period id.
                listener.onFormatChanged(holder.windowIndex, holder.periodId, config)
            }
            22 -> {
                val viewModel = first as AuthViewModel
                val contractType = second as ContractsComponent.ContractType
                // Kind 22: the chosen contract is stored first, and openContract is then called
                // with the contract type.
                viewModel.selectedContract = o as CsContractModel
                viewModel.openContract(contractType)
            }
            21 -> {
                val viewModel = first as AuthViewModel
                val registerModel = second as RegisterModel
                val response = (o as RegisterUseCase.Result).registerResponse
                // Kind 21: verification is required only when the flag is exactly true, so null
                // counts as not required; the model carries the register model, true and no login
                // type.
                if (response.emailVerificationRequired == true) viewModel.errorSource.setValue(EmailVerificationRequiredModel(response.emailConfirmationModel, registerModel, true, null))
                // A registration that needs no verification is finished: its loading ends.
                else viewModel.loadingSource.setOrPostValue(false)
            }
            20 -> {
                val viewModel = first as AuthViewModel
                val loginType = second as LoginType
                val result = o as LoginUseCase.Result
                // Kind 20 mirrors kind 21, but passes no register model, false and the login type;
                // when no verification is needed, the login type is posted to the contracts
                // source.
                if (result.loginResponse?.emailVerificationRequired == true) viewModel.errorSource.setValue(EmailVerificationRequiredModel(result.loginResponse?.emailConfirmationModel, null, false, loginType))
                else viewModel.contractsSource.setOrPostValue(loginType)
            }
            19 -> {
                val viewModel = first as ReminderListViewModel
                val order = second as PastOrderReminder
                val reminder = o as ReminderModel
                val eventData = viewModel.eventData
                val reminderListData = viewModel.reminderListData
                // Kind 19: the success message, or an empty string, is shown first; nothing else
                // happens while the list has no state.
                eventData.setValue(ReminderListViewModel.Event(reminder.successMessage ?: ""))
                val state = reminderListData.value
                if (state != null) {
                    val remaining = state.orders.filterNot { it == order }
                    val reminders = state.reminders.appendAll(singleItemList(reminder))
                    // showAll is true only when more than one order remains: with 3 orders,
                    // removing the handled one leaves 2, giving true; with 2 orders, 1 remains,
                    // giving false.
                    val updated = state.copy(orders = remaining, reminders = reminders, showAll = remaining.size > 1)
                    reminderListData.setValue(updated)
                    // When exactly one order is left, the next page is requested: with currentPage
                    // 2, page 3 is loaded.
                    if (updated.orders.size == 1) viewModel.paginationState.onLoadMore(viewModel.paginationState.currentPage + 1)
                }
            }
            18 -> {
                val viewModel = first as ReminderListViewModel
                val reminder = second as ReminderModel
                val response = o as CRUDReminderResponse
                // Kind 18: shows the message, reloads the reminder list, then logs the post with
                // the reminder's day, month, special-day id and null.
                viewModel.eventData.setValue(ReminderListViewModel.Event(response.successMessage))
                viewModel.getReminderList()
                val analyticsManager = viewModel.analyticsManager
                val specialDayId = reminder.specialDayId
                analyticsManager.logReminderPost(reminder.day, reminder.month, specialDayId, null)
            }
            17 -> {
                val filterState = first as FilterState
                val viewModel = second as CitySearchViewModel
                val response = o as CityItemArrivalResponse
                // Kind 17: a response without productAvailable is ignored. Only an explicit true
                // counts as available, so null or false sends the message and redirect link as an
                // error pair.
                val arrival = response.productAvailable
                if (arrival != null) {
                    if (arrival.isAvailableAlias == true) {
                        // The arrival is stored and the pending request cleared before true is
                        // signalled.
                        filterState.cityArrival = response
                        filterState.pendingRequest = null
                        viewModel.arrivalAvailableData.setValue(true)
                    }
                    else viewModel.arrivalErrorData.setValue(Pair(arrival.getMessageAlias(), arrival.getRedirectLinkAlias()))
                }
            }
            14 -> {
                val orderType = first as SegmentOrderType
                val viewModel = second as CancellationRefundViewModel
                val sale = o as SaleResponse
                // Kind 14: only ordinals 0 and 1 are handled and any other ordinal throws; a null
                // postSale throws NullPointerException.
                when (orderType.ordinal) {
                    0 -> viewModel.analyticsManager.sendPostSaleEvent(sale.postSale!!)
                    1 -> viewModel.analyticsManager.sendPostSaleReturnEvent(sale.postSale!!)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val viewModel = first as OrderDetailViewModel
                val orderItem = second as OrderItem2
                val videoCard = o as CustomersVideoCardModel
                // A missing receiver or phone number becomes an empty string, and the numeric id
                // is passed as text.
                val phoneNumber = orderItem.receiver?.phoneNumber ?: ""
                viewModel.hideLiveData.setValue(VideoCardUIModel(videoCard.path, phoneNumber, orderItem.orderItemIdHashed, orderItem.id.toString()))
            }
        }
    }
    override fun apply(input: Any?): ListenableFuture<*> {
        return when (kind) {
            3 -> {
                val session = first as Session
                val surfaces = second as ArrayList<*>
                val results = input as List<*>
                Logger.debug("SyncCaptureSessionBase", "[$session] getSurface done with results: $results")
                // Kind 3: the input holds the surfaces obtained for a session. An empty list fails
                // with IllegalArgumentException; otherwise the first null entry fails with
                // SurfaceClosedException naming the deferred surface at the same index in second,
                // so results [s0, null, s2] report surfaces[1]. If neither applies, the list
                // passes through unchanged.
                if (results.isEmpty()) Futures.immediateFailedFuture<Any>(IllegalArgumentException("Unable to open capture session without surfaces"))
                else if (results.contains(null)) Futures.immediateFailedFuture<Any>(DeferrableSurface.SurfaceClosedException("Surface closed", surfaces[results.indexOf(null)] as DeferredSurface))
                else Futures.immediateFuture(results)
            }
            1 -> {
                val holder = first as ExecutorHolder
                val callable = second as Callable2
                // Kind 1: the 3-second limit becomes 3000 ms and is handed to the task together
                // with the holder's scheduler.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3)
                val scheduler = holder.scheduler
                CallbackToFutureAdapter.getFuture(Task(callable, scheduler, timeoutMillis, 1))
            }
            else -> {
                val capture = first as Capture
                val settings = second as ArrayList<*>
                val adapter = capture.delegate as LambdaAdapter
                // Default kind: quality and rotation come from the first settings entry,
                // defaulting to 100 and 0 when unset; an empty list makes the index access throw.
                val quality = (settings[0] as Settings2).options.retrieve(Settings2.QUALITY, 100) as Int
                val rotation = (settings[0] as Settings2).options.retrieve(Settings2.ROTATION, 0) as Int
                val processorHolder = (adapter.target as Camera).processorHolder
                // Without a processor holder the picture fails at once. nonCancellationPropagating
                // keeps a cancel of the returned future from cancelling the renderer's own future.
                if (processorHolder != null) {
                    val renderer = processorHolder.processor as ProcessingRenderer
                    Futures.nonCancellationPropagating(CallbackToFutureAdapter.getFuture(ClassKind2(renderer, quality, rotation)))
                }
                else Futures.immediateFailedFuture<Any>(Exception("Failed to take picture: pipeline is not ready."))
            }
        }
    }
    override fun onTransform(j: Transform) {
        val renderer = first as ProcessingRenderer
        val request = second as SurfaceRequest
        // YUV input is chosen only when the request's dynamic range is ten-bit HDR and the
        // transform has a camera transform; in every other case the default format is used.
        val inputFormat = if (request.dynamicRange.isTenBitHdr() && j.hasCameraTransform) GLUtils.InputFormat.YUV
        else GLUtils.InputFormat.DEFAULT
        val glRenderer = renderer.glRenderer
        // These checks run before the renderer's format or shaders are touched.
        GlUtils.checkInitState(glRenderer.initialized, true)
        GlUtils.checkGlThread(glRenderer.glThread)
        // Shaders are rebuilt only when the format changes, so repeated transforms with the same
        // format do no GL work.
        if (glRenderer.inputFormat != inputFormat) {
            glRenderer.inputFormat = inputFormat
            glRenderer.rebuildShaders(glRenderer.shaderConfig)
        }
    }
    override fun onUpdate(error: Any) {
        when (kind) {
            // The error argument is ignored: kind 7 passes first as a Surface2 to the consumer in
            // second, and every other kind passes it as an Operation.
            7 -> (second as Consumer2).onUpdate(first as Surface2)
            else -> (second as Consumer2).onUpdate(first as Operation)
        }
    }
    override fun invoke(output: Any?) {
        val binding = first as Binding
        val config = second as Config2
        val renderer = output as Renderer
        val periodId = binding.periodId
        // Without a period id no pending format is recorded.
        if (periodId != null) {
            val format = config.format
            val sessionManager = renderer.sessionManager
            val timeline = binding.timeline
            val sessionId = sessionManager.sessionIdFor(timeline, periodId)
            // The pending format carries the session id that the session manager derives from the
            // binding's timeline and period id.
            val pendingFormat = Operation(28, format, sessionId)
            // Data types 0 and 2 share the same pending slot.
            when (config.dataType) {
                0 -> renderer.pendingVideoFormat = pendingFormat
                1 -> renderer.pendingAudioFormat = pendingFormat
                2 -> renderer.pendingVideoFormat = pendingFormat
                // Data types outside 0 to 3 leave every pending slot unchanged.
                3 -> renderer.pendingTextFormat = pendingFormat
            }
        }
    }

    /**
     * Each branch schedules work that will complete the given completer and returns a string,
     * which CallbackToFutureAdapter uses to describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                val holder = first as ExecutorHolder
                val reference = second as AtomicReference<*>
                // Kind 0: the task runs on the main executor with the holder and the shared
                // reference.
                ExecutorProvider.mainExecutor().execute(TaskRunnable(holder, reference, completer, 14))
                "OnScreenFlashStart"
            }
            2 -> {
                val focusControl = first as FocusControl
                val action = second as MeteringAction
                // Kind 2: focus and metering work runs on the focus control's own executor.
                focusControl.executor.execute(TaskRunnable(focusControl, completer, action, 15))
                "startFocusAndMetering"
            }
            4 -> {
                val zoomControl = first as ZoomControl
                val zoomValue = second as ZoomValue
                // Kind 4: the zoom ratio is applied on the zoom control's executor.
                zoomControl.executor.execute(TaskRunnable(zoomControl, completer, zoomValue, 16))
                "setZoomRatio"
            }
            6 -> {
                val cameraX = first as androidx.camera.core.CameraX
                val context = second as Context
                val executor = cameraX.cameraExecutor
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Kind 6: the start time is read before scheduling and passed along with 1, the
                // context and the completer into the recursive init on the camera executor.
                executor.execute { cameraX.initAndRetryRecursively(executor, elapsedRealtime, 1, context, completer) }
                "CameraX initInternal"
            }
            8 -> {
                val request = first as SurfaceRequest
                (second as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            11 -> {
                val renderer = first as ProcessingRenderer
                val dynamicRange = second as DynamicRangeSpec
                // Kinds 11 and 12 work alike: renderer setup runs through runSafely, with
                // FallbackAction(10) as the fallback.
                renderer.runSafely(TaskRunnable(renderer, dynamicRange, completer), FallbackAction(10))
                "Init GlRenderer"
            }
            12 -> {
                val renderer = first as DualRenderer
                val dynamicRange = second as DynamicRangeSpec
                renderer.runSafely(TaskRunnable(renderer, dynamicRange, completer), FallbackAction(10))
                "Init GlRenderer"
            }
            15 -> {
                val resultSource = first as ResultSource
                val mappers = second as ArrayList<Any?>
                // Kind 15: the mapper is added to the shared list before it is registered, and it
                // runs through the direct executor on whichever thread completes the result
                // source.
                val mapper = SelectionMapper(completer, resultSource)
                mappers.add(mapper)
                resultSource.addListener(ExecutorProvider.directExecutor(), mapper)
                "waitForCaptureResult"
            }
            else -> {
                val view = first as TextureSurfaceView
                val surface = second as Surface
                Logger.debug("TextureViewImpl", "Surface set on Preview.")
                // Default kind: the surface goes to the view's current request through the direct
                // executor, and the relay forwards the outcome to the completer.
                view.surfaceRequest.provideSurface(surface, ExecutorProvider.directExecutor(), CompleterRelay(5, completer))
                "provideSurface[request=${view.surfaceRequest} surface=$surface]"
            }
        }
    }
}
