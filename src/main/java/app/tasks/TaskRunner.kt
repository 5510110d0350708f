/*
 * Packs one deferred action into a Runnable. Each constructor fixes an integer instruction and up
 * to two untyped values, argument and target, and run() dispatches on the instruction to one
 * private handler that casts those values to the types it needs. The three-argument constructor
 * stores them in that order, while the four-argument one puts primary in target and secondary in
 * argument; the no-argument constructor selects 19 and leaves both null. Instructions 0 through 26
 * each have a handler, and every other value falls through to startEnterTransition. A value of the
 * wrong type goes unnoticed until run() reaches its cast.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewPropertyAnimator

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import client.SelectionOption

import com.adjust.sdk.scheduler.AsyncTaskExecutor
import com.base.views.FavoriteIconView
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.crop.ThumbnailImageView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.AB
import com.google.android.gms.internal.measurement.AM
import com.google.android.gms.internal.measurement.AO
import com.google.android.gms.internal.measurement.Z
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.huawei.hms.aaid.constant.ErrorEnum
import com.huawei.hms.api.HuaweiApiClientImpl
import com.huawei.hms.support.api.ResolveResult
import com.huawei.hms.support.api.push.PushReceiver
import com.huawei.hms.support.log.HMSLog

import screens.RenderState
import screens.StateRenderer

import measurement.AppRecord
import measurement.EventLogger
import measurement.ExtendedEvent
import measurement.InstallReferrerClient
import measurement.MeasurementService
import measurement.ReferrerRequest
import measurement.ResultSender
import measurement.ServiceClient
import measurement.ServiceConnector
import measurement.ServiceWorker
import measurement.WorkerScheduler

import app.ui3.DimensionUtils

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import api.LifecycleHelper
import api.SignInHandler

import signin.ConnectionResultParcel
import common.AccessorStub
import common.AccountAccessor
import com.google.common.base.Preconditions as Checks
import common.ServiceConnectionParcel

import org.json.JSONObject

import animation.ChangeInfo
import animation.NoOp
import animation.ReminderMonthDaySheetComponent

import app.bridge.LatchHolder
import measurement.ReferrerHolder
import app.crop.CropViewItem
import app.crop3.CropItemViewHolder
import com.rallemex.corev2.util.TouchDelegateComposite
import app.ui.ExpandedTouchDelegate

import binder.BinderProxy
import callbacks.ResultListener
import connection.MessageServiceConnection
import androidx.core.util.Consumer
import encoding.ByteStrings
import futures.ChainedFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.Uninterruptibles
import hms.ResolveCallback
import json.SpanApplier
import remote.RemoteServiceConnector
import results.UploadResultHandler
import services.RemoteClient
import state.LifecycleState
import sync.LatchCoordinator
import sync.LockOwner
import views.ContentHolder

/** Runs one of several small tasks, chosen by [instruction], on the two values it was created with. */
class TaskRunner : Runnable {
    /**
     * Public and mutable, so a caller may set or swap either value after construction; handlers
     * read them only when run() executes.
     */
    @JvmField
    var argument: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    val instruction: Int

    constructor() {
        this.instruction = 19
    }

    constructor(instruction: Int, argument: Any?, target: Any?) {
        this.instruction = instruction
        this.argument = argument
        this.target = target
    }

    constructor(instruction: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.instruction = instruction
        this.target = primary
        this.argument = secondary
    }

    /**
     * Always instruction 14 (queueTask). hostData becomes argument and task becomes target. host is
     * not stored.
     */
    constructor(host: ReferrerHolder?, hostData: com.google.android.gms.measurement.internal.D?, task: Runnable?) {
        this.instruction = 14
        this.argument = hostData
        this.target = task
    }

    /**
     * Always instruction 8 (requestInstallReferrer). request becomes target and service becomes
     * argument. otherRequest is not stored.
     */
    constructor(request: ReferrerRequest?, service: AB?, otherRequest: ReferrerRequest?) {
        this.instruction = 8
        this.argument = service
        this.target = request
    }

    override fun run() {
        when (instruction) {
            0 -> processEntryTask()
            1 -> assignValue()
            2 -> performStopActivity()
            3 -> dispatchObserver()
            4 -> releaseLatch()
            5 -> deliverResult()
            6 -> attachContentView()
            7 -> applyRenderState()
            8 -> requestInstallReferrer()
            9 -> handleEvent()
            10 -> enableMeasurement()
            11 -> setEventInterceptor()
            12 -> onServiceConnected()
            13 -> sendMeasurementEnabled()
            14 -> queueTask()
            15 -> notifyUploadBatches()
            16 -> completeSignIn()
            17 -> replayLifecycle()
            18 -> onConnected()
            19 -> sendRequest()
            20 -> handleUploadResults()
            21 -> completeFuture()
            22 -> bindThumbnail()
            23 -> notifyReturnListeners()
            24 -> animateChanges()
            25 -> onPostExecute()
            26 -> expandTouchArea()
            else -> startEnterTransition()
        }
    }

    /**
     * Reports an already finished future to the FutureCallback in target. Futures.getDone throws
     * IllegalStateException for an unfinished future and CancellationException for a cancelled
     * one; both are RuntimeExceptions, so they reach onFailure instead of escaping. An
     * ExecutionException is unwrapped to its cause when it has one. onSuccess is called outside
     * the try, so an exception thrown by the callback itself propagates out of run().
     */
    private fun processEntryTask() {
        val callback = this.target as FutureCallback<Any?>
        val result = try {
            val future = this.argument as Future<*>
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            val cause = e.cause
            if (cause == null) {
                callback.onFailure(e)
                return
            }
            callback.onFailure(cause)
            return
        } catch (e: java.lang.RuntimeException) {
            callback.onFailure(e)
            return
        } catch (e: java.lang.Error) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(result)
    }

    private fun assignValue() {
        (this.argument as androidx.core.app.D).a = this.target
    }

    /**
     * Calls a reflected Method on receiver with token and false, preferring the one in E.d, which
     * is also given a reason string, and falling back to E.e when d is null.
     */
    private fun performStopActivity() {
        val token = this.target
        val receiver = this.argument
        try {
            val method: Method? = androidx.core.app.E.d
            if (method != null) {
                method.invoke(receiver, token, false, "AppCompat recreation")
            } else {
                androidx.core.app.E.e.invoke(receiver, token, false)
            }
        } catch (e: java.lang.RuntimeException) {
            // Only an exception whose class is exactly RuntimeException and whose message starts
            // with "Unable to stop" is rethrown; a subclass, a null message or other text is
            // swallowed without logging. Other throwables, such as the InvocationTargetException
            // that Method.invoke uses to wrap failures inside the called method, are logged and
            // swallowed.
            if (e.javaClass == java.lang.RuntimeException::class.java && e.message != null &&
                e.message!!.startsWith("Unable to stop")
            ) {
                throw e
            }
        } catch (e: Throwable) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
        }
    }

    /**
     * Detaches the Observer in target from the LiveData in argument; LiveData.removeObserver
     * asserts the main thread, so this instruction must run there.
     */
    private fun dispatchObserver() {
        (this.argument as LiveData<Any?>).removeObserver(this.target as Observer<Any?>)
    }

    /**
     * Holds the coordinator's lock while waiting for the LockOwner's monitor with an empty
     * synchronized block. The countdown therefore cannot happen while another thread is inside a
     * block synchronized on that owner's lock. The latch holder is read before that wait and the
     * latch is counted down after it, all still under the coordinator lock.
     */
    private fun releaseLatch() {
        val coordinator = this.target as LatchCoordinator
        synchronized(coordinator.lock) {
            val holder: LatchHolder = coordinator.latchHolder
            synchronized((this.argument as LockOwner).lock) {}
            (holder.latch as CountDownLatch).countDown()
        }
    }

    /**
     * The result in argument, possibly null, is delivered before complete() is called.
     */
    private fun deliverResult() {
        val listener = this.target as ResultListener
        listener.deliver(this.argument)
        listener.complete()
    }

    private fun attachContentView() {
        val location = this.argument as ViewGroup
        val contentHolder = this.target as ContentHolder
        location.addView(contentHolder.view)
    }

    private fun applyRenderState() {
        val renderer = this.target as StateRenderer
        renderer.render(this.argument as RenderState)
    }

    /**
     * Sends the request's package name to the service in argument as a Bundle written into a
     * Parcel, using transaction code 1 on the binder proxy. checkOnWorkerThread on the client's
     * scheduler is called before the transaction and again after it. A null reply bundle and any
     * exception are only logged as warnings.
     */
    private fun requestInstallReferrer() {
        val request = this.target as ReferrerRequest
        val client = (request.holder as ReferrerHolder).target as InstallReferrerClient
        val scheduler: WorkerScheduler = client.scheduler
        InstallReferrerClient.requireComponent(scheduler)
        scheduler.checkOnWorkerThread()
        val param = Bundle()
        param.putString("package_name", request.packageName as String)
        val service = this.argument as AB
        try {
            // The cast to Z sits inside the try, so a service of another type ends in the catch
            // below and is logged as a warning rather than thrown.
            val proxy: BinderProxy = service as Z
            val data: Parcel = proxy.obtainData()
            com.google.android.gms.internal.measurement.Y.b(data, param)
            val reply: Parcel = proxy.transact(1, data)
            val bundle = com.google.android.gms.internal.measurement.Y.a(reply, Bundle.CREATOR) as Bundle?
            reply.recycle()
            if (bundle == null) {
                val log: EventLogger = client.logger
                InstallReferrerClient.requireComponent(log)
                log.warning.log("Install Referrer Service returned a null response")
            }
        } catch (e: Exception) {
            val log: EventLogger = client.logger
            InstallReferrerClient.requireComponent(log)
            log.warning.log("Exception occurred while retrieving the Install Referrer", e.message)
        }
        val scheduler2: WorkerScheduler = client.scheduler
        InstallReferrerClient.requireComponent(scheduler2)
        scheduler2.checkOnWorkerThread()
        throw IllegalStateException("Unexpected call on client side")
    }

    /**
     * Both branches require a non-null package name, because checkNotNull throws
     * NullPointerException otherwise, and both silently skip the event when aq finds no record.
     * They differ only in the manager call: ba when parameter.getValue() is null, and az
     * otherwise. manager.ab() runs first in every case.
     */
    private fun handleEvent() {
        val manager = (this.target as ServiceWorker).manager
        manager.ab()
        val event = this.argument as ExtendedEvent
        if (event.parameter.getValue() == null) {
            val packageName = event.packageName
            Checks.checkNotNull(packageName)
            val record: AppRecord? = manager.aq(packageName)
            if (record != null) {
                manager.ba(event, record)
            }
        } else {
            val packageName = event.packageName
            Checks.checkNotNull(packageName)
            val record: AppRecord? = manager.aq(packageName)
            if (record != null) {
                manager.az(event, record)
            }
        }
    }

    private fun enableMeasurement() {
        val type = this.target as com.google.android.gms.measurement.internal.B
        val flag = this.argument as Boolean?
        type.x(flag, true)
    }

    /**
     * Setting the same interceptor again, compared by identity, is always accepted. A different
     * one is accepted only while none is set; otherwise checkState throws IllegalStateException.
     * Clearing to null while one is set therefore also throws. g() and h() run before the check.
     */
    private fun setEventInterceptor() {
        val eventManager = (this.target as AppMeasurementDynamiteService).e.eventManager
        InstallReferrerClient.requireInitialized(eventManager)
        val interceptor = this.argument
        eventManager.g()
        eventManager.h()
        val current: Any? = eventManager.d
        if (interceptor !== current) {
            Checks.checkState(current == null, "EventInterceptor already set.")
        }
        eventManager.d = interceptor
    }

    /**
     * Under the connector's monitor, connecting is cleared first, so it is reset even when the
     * client is already connected. The service is stored, and onConnected and runPendingTasks run,
     * only when isConnected() is false, so a repeated connection callback leaves the existing
     * service in place.
     */
    private fun onServiceConnected() {
        val connector = this.target as ServiceConnector
        synchronized(connector) {
            connector.connecting = false
            val client: ServiceClient = connector.client
            if (!client.isConnected()) {
                val log: EventLogger = client.runtime.logger
                InstallReferrerClient.requireComponent(log)
                log.verbose.log("Connected to service")
                val service = this.argument as MeasurementService?
                client.checkOnWorkerThread()
                client.service = service
                client.onConnected()
                client.runPendingTasks()
            }
        }
    }

    private fun sendMeasurementEnabled() {
        val service = this.target as AppMeasurementDynamiteService
        val resultSender: ResultSender = service.e.resultSender
        InstallReferrerClient.requirePresent(resultSender)
        val runtime: InstallReferrerClient = service.e
        // A null enabledFlag counts as false: only a non-null true yields true.
        val enabled = runtime.enabledFlag != null && runtime.enabledFlag
        resultSender.sendBoolean(this.argument as AM?, enabled)
    }

    private fun queueTask() {
        val localData = this.argument as com.google.android.gms.measurement.internal.D
        localData.ab()
        val local = this.target as Runnable?
        localData.b().checkOnWorkerThread()
        // The pending list is created on first use. The task in target is appended even when null,
        // and q() is called after each append.
        if (localData.p == null) {
            localData.p = ArrayList()
        }
        localData.p.add(local)
        localData.q()
    }

    /**
     * Only RemoteException from e() is caught and logged as an error; any other exception
     * propagates out of run(). argument is cast only inside that catch, so its type matters only
     * when the call fails.
     */
    private fun notifyUploadBatches() {
        val callback = this.target as AO
        try {
            callback.e()
        } catch (e: RemoteException) {
            val runtime = (this.argument as AppMeasurementDynamiteService).e
            Checks.checkNotNull(runtime)
            val log: EventLogger = runtime.logger
            InstallReferrerClient.requireComponent(log)
            log.error.log("Failed to call IDynamiteUploadBatchesCallback", e)
        }
    }

    /**
     * There are three outcomes. If field b of the outer result is not 0, that result goes to
     * onFailure. If b of the nested response result is not 0, that result goes to onFailure and
     * the method returns early after disconnecting. Otherwise the accessor and scopes are stored,
     * or ConnectionResult(4) is reported when either is missing. Every path disconnects the client
     * exactly once.
     */
    private fun completeSignIn() {
        val handler = this.target as SignInHandler
        val parcel = this.argument as ConnectionResultParcel
        val connectionResult: ConnectionResult = parcel.connectionResult
        if (connectionResult.b == 0) {
            val response: ServiceConnectionParcel = parcel.response
            Checks.checkNotNull(response)
            val resolveResult: ConnectionResult = response.connectionResult
            if (resolveResult.b != 0) {
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: $resolveResult", Exception())
                handler.callbacks.onFailure(resolveResult)
                handler.client.disconnect()
                return
            }
            val callbacks: SelectionOption = handler.callbacks
            // A null binder leaves accessor null, which takes the same else branch below as
            // missing scopes.
            val binder: IBinder? = response.binder
            var accessor: AccountAccessor? = null
            if (binder != null) {
                accessor = AccessorStub.asInterface(binder)
            }
            val scopes = handler.scopes
            if (accessor != null && scopes != null) {
                callbacks.accountAccessor = accessor
                callbacks.scopes = scopes
                // With the accessor and scopes stored, requestService is called now only when
                // callbacks.ready is true; otherwise they just remain on callbacks.
                if (callbacks.ready) {
                    (callbacks.remoteClient as RemoteClient).requestService(accessor, scopes)
                }
            } else {
                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", Exception())
                callbacks.onFailure(ConnectionResult(4))
            }
        } else {
            handler.callbacks.onFailure(connectionResult)
        }
        handler.client.disconnect()
    }

    /**
     * Thresholds are cumulative, so a higher state runs every lower step first. State 4 runs
     * onCreate, onStart, onResume, then onStop.
     */
    private fun replayLifecycle() {
        val helper = this.argument as LifecycleHelper
        val lifecycleState = this.target as LifecycleState
        // State 1 runs only onCreate, and 0 or less runs nothing. A missing saved state, or one
        // without the "ConnectionlessLifecycleHelper" entry, gives onCreate a null Bundle.
        if (lifecycleState.state > 0) {
            val savedState = lifecycleState.savedState as Bundle?
            helper.onCreate(savedState?.getBundle("ConnectionlessLifecycleHelper"))
        }
        if (lifecycleState.state >= 2) {
            // started is set before onStart, so onStart already sees it as true.
            helper.started = true
            helper.onStart()
        }
        if (lifecycleState.state >= 3) {
            helper.onResume()
        }
        if (lifecycleState.state >= 4) {
            helper.onStop()
        }
        if (lifecycleState.state >= 5) {
            helper.onDestroy()
        }
    }

    private fun onConnected() {
        HuaweiApiClientImpl.b((this.target as ResolveCallback).client, this.argument as ResolveResult?)
    }

    /**
     * Builds a Bundle from the push event intent in target. It then binds, through the application
     * context from argument, a service in the intent's package for the messaging event action,
     * using a MessageServiceConnection that holds the Bundle. Bind flag 1 is
     * Context.BIND_AUTO_CREATE.
     */
    private fun sendRequest() {
        val serviceIntent = Intent("com.huawei.push.action.MESSAGING_EVENT")
        val eventIntent = this.target as Intent
        serviceIntent.setPackage(eventIntent.getPackage())
        try {
            val data: JSONObject = PushReceiver.a(eventIntent)
            val moduleType = SpanApplier.getString(data, "moduleName", "")
            val messageType = SpanApplier.getInt(0, "msgType", data)
            var statusCode = SpanApplier.getInt(0, "status", data)
            val success = ErrorEnum.SUCCESS
            // Any nonzero status becomes the fixed code 800300010: a status of 5 is reported as
            // 800300010, while 0 stays 0.
            if (statusCode != 0) {
                statusCode = 800300010
            }
            val bundle = Bundle()
            // A "Push" module message of type 1 becomes a delivery report; every other message is
            // forwarded as a received message.
            if ("Push" == moduleType && messageType == 1) {
                bundle.putString("message_type", "delivery")
                bundle.putString("message_id", SpanApplier.getString(data, "msgId", ""))
                bundle.putInt("error", statusCode)
                bundle.putString("transaction_id", SpanApplier.getString(data, "transactionId", ""))
            } else {
                // Extras are copied first, so the fixed keys written after them replace any extras
                // with the same names.
                if (eventIntent.getExtras() != null) {
                    bundle.putAll(eventIntent.getExtras())
                }
                bundle.putString("message_type", "received_message")
                bundle.putString("message_id", eventIntent.getStringExtra("msgIdStr"))
                bundle.putByteArray("message_body", eventIntent.getByteArrayExtra("msg_data"))
                bundle.putString("device_token", ByteStrings.encode(eventIntent.getByteArrayExtra("device_token")))
                bundle.putInt("inputType", 1)
                bundle.putString("message_proxy_type", eventIntent.getStringExtra("message_proxy_type"))
            }
            val connector = RemoteServiceConnector()
            val appContext = (this.argument as Context).getApplicationContext()
            connector.connection = MessageServiceConnection(connector, bundle, appContext, 1)
            HMSLog.i("RemoteService", "remote service bind service start")
            // A false result from bindService is only logged; nothing is retried.
            val bound = appContext.bindService(serviceIntent, connector.connection as MessageServiceConnection, 1)
            if (bound) {
                HMSLog.i("PushReceiver", "receive " + eventIntent.getAction() + " and start service success")
            } else {
                HMSLog.e("PushReceiver", "receive " + eventIntent.getAction() + " and start service failed")
            }
        } catch (e: java.lang.RuntimeException) {
            // Only RuntimeExceptions are caught, and they are logged without their message or
            // stack trace, so run() returns normally.
            HMSLog.e("PushReceiver", "handle push message occur exception.")
        }
    }

    private fun handleUploadResults() {
        (this.target as UploadResultHandler).onResults(this.argument as ArrayList<*>?)
    }

    /**
     * Blocks on the future in argument without giving up on interrupts, then copies its outcome
     * onto the chained future in target. A value goes to the completer, a cancellation cancels the
     * chained future without interrupting it, and an ExecutionException passes its cause to the
     * completer. When the completer is null, the outcome is dropped. pendingInput is cleared in
     * finally, so it is released on every outcome, including exceptions not caught here.
     */
    private fun completeFuture() {
        try {
            val future = this.target as ChainedFuture
            val result = Uninterruptibles.getUninterruptibly(this.argument as Future<*>)
            val completer: CallbackToFutureAdapter.Completer<Any?>? = future.completer
            if (completer != null) {
                completer.set(result)
            }
        } catch (e: CancellationException) {
            (this.target as ChainedFuture).cancel(false)
        } catch (e: ExecutionException) {
            val future = this.target as ChainedFuture
            val cause = e.cause
            val completer: CallbackToFutureAdapter.Completer<Any?>? = future.completer
            if (completer != null) {
                completer.setException(cause!!)
            }
        } finally {
            (this.target as ChainedFuture).pendingInput = null
        }
    }

    /**
     * The binding's content must be a ThumbnailImageView; the crop item sets up that view's image
     * matrix.
     */
    private fun bindThumbnail() {
        val cropViewItem: CropViewItem = this.argument as CropViewItem
        val cropItemViewHolder: CropItemViewHolder = this.target as CropItemViewHolder
        val holder = cropItemViewHolder.binding
        val thumbImage = holder.content as ThumbnailImageView
        cropViewItem.setupImageMatrix(thumbImage)
    }

    private fun notifyReturnListeners() {
        (this.target as Consumer<Any?>).accept(this.argument)
    }

    /**
     * For each change, the old view slides by (toX − fromX, toY − fromY) and fades to alpha 0,
     * while the new view animates back to zero translation and alpha 1, both over changeDuration.
     * For example, fromX 10 and toX 40 move the old view 30 px to the right. Each holder whose
     * view exists is added to changeAnimations before its animation starts, and its listener gets
     * 0 for the old side and 1 for the new side.
     */
    private fun animateChanges() {
        val animator = this.target as NoOp
        val args = this.argument as ArrayList<ChangeInfo>
        for (next in args) {
            val running = animator.changeAnimations
            val oldHolder = next.oldHolder
            val oldView: View? = oldHolder?.itemView
            val newHolder = next.newHolder
            val newView: View? = newHolder?.itemView
            if (oldView != null) {
                val oldAnimation: ViewPropertyAnimator = oldView.animate().setDuration(animator.changeDuration)
                running.add(next.oldHolder)
                oldAnimation.translationX((next.toX - next.fromX).toFloat())
                oldAnimation.translationY((next.toY - next.fromY).toFloat())
                oldAnimation.alpha(0f).setListener(ReminderMonthDaySheetComponent(animator, next, oldAnimation, oldView, 0)).start()
            }
            if (newView != null) {
                val newAnimation: ViewPropertyAnimator = newView.animate()
                running.add(next.newHolder)
                newAnimation.translationX(0f).translationY(0f).setDuration(animator.changeDuration).alpha(1f)
                    .setListener(ReminderMonthDaySheetComponent(animator, next, newAnimation, newView, 1)).start()
            }
        }
        // The list is cleared only after every change has started, then removed from
        // pendingChanges.
        args.clear()
        animator.pendingChanges.remove(args)
    }

    private fun onPostExecute() {
        val executor = ((this.target as com.huawei.hms.support.api.A).d) as AsyncTaskExecutor
        executor.onPostExecute(this.argument)
    }

    /**
     * Takes argument's hit rectangle, which getHitRect gives in its parent's coordinates, and
     * grows it by dpToPx(6) on each side. The result is registered for target through the parent's
     * touch delegate. With an extra of 18, a 24×24 rect becomes 60×60. Nothing is added unless the
     * parent's delegate is a TouchDelegateComposite.
     */
    private fun expandTouchArea() {
        val boundsView: View = this.argument as FavoriteIconView
        val rect = Rect()
        boundsView.getHitRect(rect)
        val extra = DimensionUtils.dpToPx(6)
        rect.top -= extra
        rect.bottom += extra
        rect.left -= extra
        rect.right += extra
        val targetView: View = this.target as FavoriteIconView
        val parent: ViewParent? = targetView.parent
        // This cast throws if targetView has no parent or its parent is not a View.
        val touchDelegate: TouchDelegate? = (parent as View).getTouchDelegate()
        val delegate = touchDelegate as? TouchDelegateComposite
        if (delegate != null) {
            delegate.addDelegate(ExpandedTouchDelegate(rect, targetView))
        }
    }

    private fun startEnterTransition() {
        val fragment = this.target as BasketFragment
        fragment.startPostponedEnterTransition()
    }

    /**
     * For instruction 0, the text is the class name and the FutureCallback in target, with a null
     * target printed as "null"; every other instruction uses Object.toString.
     */
    override fun toString(): String {
        return if (instruction == 0) {
            TaskRunner::class.java.simpleName + "," + (this.target as FutureCallback<*>?)
        } else {
            super.toString()
        }
    }
}
