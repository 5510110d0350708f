/*
 * Packs a numeric action code with up to two untyped arguments and, when run, casts those
 * arguments to the types that code expects and performs one short action. The actions include
 * resuming coroutine continuations from futures or failures, limiting view widths, forwarding
 * listener, lifecycle and connection callbacks, relaying a push token to a bound messaging
 * service, resolving failed service connections, and storing measurement consent, session ids and
 * conditional properties. Constructors only fill type, tt and t, and run does the work. Because
 * the arguments are held as Any?, a task whose slots don't match its code fails with
 * ClassCastException at the cast.
 */
package tasks

import android.app.AlertDialog
import android.app.Application
import android.app.job.JobParameters
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.D
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.core.content.res.ResourcesCompat
import async.Completion
import async.FailureListener
import async.Operation
import connection.MessageServiceConnection
import com.base.views.BottomPriceView
import com.base.views.ReviewView
import com.rallemex.rallemex.productdetail.views.SellerTitleRatingView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiActivity
import com.google.android.gms.internal.measurement.AM
import com.google.android.gms.internal.measurement.FE
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.B
import com.google.android.gms.measurement.internal.zzjk
import com.google.firebase.messaging.AF
import com.huawei.hms.aaid.constant.ErrorEnum
import com.huawei.hms.api.HuaweiApiClientImpl
import com.huawei.hms.support.api.ResolveResult
import com.huawei.hms.support.log.HMSLog
import com.google.common.base.Preconditions as Checks
import common.ErrorMessages
import com.google.common.util.concurrent.Uninterruptibles
import connect.ConnectCallback
import kotlinx.coroutines.CancellableContinuation
import encoding.ByteStrings
import events.Event
import events.Listener
import fontcallbacks.FontCallbackHolder
import com.google.common.base.MoreObjects
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import holders.Holder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import jobs.DeferredTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import layout.WidthAction
import listenable.WrappedFuture
import measurement.ClientAppTask
import measurement.ClientTask
import measurement.ConditionalProperty
import measurement.ConsentSettings
import measurement.ConsentSources
import measurement.EventParcel
import measurement.Flags
import measurement.JobCallback
import measurement.MeasurementRuntime
import measurement.ServiceConnector
import measurement.UserAttribute
import preview.PreviewPage
import receivers.Receivers
import remote.RemoteServiceConnector
import resolution.FailedResult
import resolution.LifecycleFragment
import resolution.ResolutionHelper
import store.PlayStoreState
import sync.LatchAction
import sync.LatchSource
import toast.Toaster
import util.MultiHolder
import work.FailureHandler

// Runs one of several small actions chosen by [type]; [tt] and [t] carry its arguments.
public class DispatchTask : Runnable {

    /**
     * Selects the branch of run. It is fixed at construction, so a task performs the same action
     * every time it runs.
     */
    @JvmField
    val type: Int
    /**
     * First argument slot, whose expected type depends on type, for example a Future for 0, a
     * Context for 20 or a Bundle for 10. Being a public var, it can be replaced before run.
     */
    @JvmField
    var tt: Any? = null
    /**
     * Second argument slot, cast per type in run, for example a FutureCallback for 0, an Intent
     * for 20 or the B owner for 10, 11 and 12.
     */
    @JvmField
    var t: Any? = null

    /**
     * Selects type 20 with both slots left null. run casts them to a non-null Context and Intent,
     * so both must be assigned before the task runs.
     */
    public constructor() {
        type = 20
    }

    /**
     * Stores first in tt and second in t, the order most branches of run read them.
     */
    public constructor(type: Int, first: Any?, second: Any?) {
        tt = first
        t = second
        this.type = type
    }

    // Same as above, but the two arguments arrive in the opposite order.
    public constructor(type: Int, first: Any?, second: Any?, swapped: Boolean) {
        t = first
        tt = second
        this.type = type
    }

    /**
     * Keeps view2 in tt and object in t, matching branches such as 4 and the default branch, which
     * read a view from tt and their action from t.
     */
    public constructor(view1: TextView?, view2: View?, `object`: Any?, type: Int) {
        this.type = type
        tt = view2
        t = `object`
    }

    /**
     * Type 11 expects the AM receiver in tt and the B owner in t, exactly as stored here.
     */
    public constructor(b: B, am: AM?) {
        type = 11
        tt = am
        t = b
    }


    public override fun run() {
        // Each branch casts tt and t to the types its action needs, so a mismatched slot throws
        // ClassCastException at its cast.
        when (type) {
            // Bridges a future into a coroutine. A cancelled future cancels the continuation.
            // Otherwise the value is read, blocking without reacting to interrupts until the
            // future completes, and the continuation resumes with it, or fails with the cause of
            // an ExecutionException.
            22 -> {
                val continuation = t as CancellableContinuation<Any?>
                val future = tt as WrappedFuture
                if (future.future.isCancelled()) {
                    continuation.cancel(null)
                } else try {
                    continuation.resumeWith(Result.success(Uninterruptibles.getUninterruptibly(future.future)))
                } catch (e: ExecutionException) {
                    // The wrapping ExecutionException is dropped, so the coroutine sees the
                    // original failure.
                    val cause = e.cause
                    continuation.resumeWith(Result.failure(cause!!))
                }
            }
            7 -> {
                val textPrice = t as TextView
                val fullPrice = tt as SellerTitleRatingView
                val width = fullPrice.getWidth()
                val view = fullPrice.questionMarkView
                // A missing question mark view counts as 0 width. For example, 300 total minus 80
                // for that view minus a 4 px divider gives a max width of 216.
                val intrinsicWidth = width - (view?.width ?: 0) - fullPrice.dividerDrawable.intrinsicWidth
                // Skipping an unchanged value avoids setMaxWidth requesting another layout pass.
                if (textPrice.getMaxWidth() != intrinsicWidth) {
                    textPrice.setMaxWidth(intrinsicWidth)
                }
            }

            // Builds a conditional user property from the bundle and hands it to the service
            // client. If measurement is disabled, it only logs.
            10 -> {
                val `object` = t as B
                `object`.g()
                `object`.h()
                val bundle = tt as Bundle
                val name = bundle.getString("name")
                val origin = bundle.getString("origin")
                // name and origin must be non-empty and value must be present. These checks sit
                // outside the try, so a failing one throws out of run instead of being swallowed
                // like the event errors below.
                Checks.checkArgument(!name.isNullOrEmpty())
                Checks.checkArgument(!origin.isNullOrEmpty())
                Checks.checkNotNull(bundle.get("value"))
                val runtime = `object`.runtime
                if (!runtime.isEnabled()) {
                    val logger = runtime.logger
                    MeasurementRuntime.ensureLoggerReady(logger)
                    logger.verbose.log("Conditional property not set since app measurement is disabled")
                } else {
                    // Bundle.getLong returns 0 for a missing key, so an absent triggered_timestamp
                    // becomes 0.
                    val attribute = UserAttribute(
                        bundle.getLong("triggered_timestamp"),
                        bundle.get("value"),
                        name,
                        origin
                    )
                    val triggeredEvent: EventParcel
                    val timedOutEvent: EventParcel
                    val expiredEvent: EventParcel
                    try {
                        val utils = runtime.utils
                        MeasurementRuntime.ensureReady(utils)
                        bundle.getString("app_id")
                        // All three events use the origin, timestamp 0 and the flag true. If
                        // any one of them throws IllegalArgumentException, the whole conditional
                        // property is dropped without logging and nothing reaches the service.
                        triggeredEvent = utils.createEvent(
                            bundle.getString("triggered_event_name"),
                            bundle.getBundle("triggered_event_params"),
                            origin,
                            0L,
                            true
                        )
                        MeasurementRuntime.ensureReady(utils)
                        bundle.getString("app_id")
                        timedOutEvent = utils.createEvent(
                            bundle.getString("timed_out_event_name"),
                            bundle.getBundle("timed_out_event_params"),
                            origin,
                            0L,
                            true
                        )
                        bundle.getString("app_id")
                        expiredEvent = utils.createEvent(
                            bundle.getString("expired_event_name"),
                            bundle.getBundle("expired_event_params"),
                            origin,
                            0L,
                            true
                        )
                    } catch (unused: IllegalArgumentException) {
                        return
                    }
                    // The timed-out event precedes the triggered event in this argument order.
                    // creation_timestamp, trigger_timeout and time_to_live come from getLong, so
                    // missing keys give 0.
                    val conditionalProperty = ConditionalProperty(
                        bundle.getString("app_id"),
                        origin,
                        attribute,
                        bundle.getLong("creation_timestamp"),
                        false,
                        bundle.getString("trigger_event_name"),
                        timedOutEvent,
                        bundle.getLong("trigger_timeout"),
                        triggeredEvent,
                        bundle.getLong("time_to_live"),
                        expiredEvent
                    )
                    // Reached only after all three events were built.
                    runtime.serviceClient().setConditionalProperty(conditionalProperty)
                }
            }

            // Replies to AM with the current session id, or with null when there is none.
            11 -> {

                val primary = tt as AM
                val secondary = t as B
                val runtime = secondary.runtime
                // resultRuntime is the same runtime read again from secondary, and it supplies the
                // utils and logger for the reply.
                val resultRuntime = secondary.runtime
                val helper = runtime.helper
                MeasurementRuntime.ensureHelperReady(helper)
                val helperRuntime = helper.runtime
                val prefs = helperRuntime.prefs
                MeasurementRuntime.ensureReady(prefs)

                // SessionId
                val id: Long?
                if (!prefs.getConsent().isGranted(zzjk.ANALYTICS_STORAGE)) {
                    val logger = helperRuntime.logger
                    MeasurementRuntime.ensureLoggerReady(logger)
                    logger.debug.log("Analytics storage consent denied; will not get session id")
                    id = null
                } else {
                    MeasurementRuntime.ensureReady(prefs)
                    val sessionId = prefs.sessionId
                    // A stored id counts only while the session has not expired at the current
                    // wall-clock time and the id is non-zero. For example, a stored 0 is replied
                    // as null.
                    id = if (!prefs.isSessionExpired(System.currentTimeMillis()) && sessionId.get() != 0L) {
                        sessionId.get()
                    } else {
                        null
                    }
                }

                // A found id goes through utils.sendLong. The null reply is sent directly through
                // d, and only that path catches and logs a RemoteException.
                if (id != null) {
                    val utils = resultRuntime.utils
                    MeasurementRuntime.ensureReady(utils)
                    utils.sendLong(primary, id)
                } else {
                    try {
                        primary.d(null)
                    } catch (exception: RemoteException) {
                        val logger = resultRuntime.logger
                        MeasurementRuntime.ensureLoggerReady(logger)
                        logger.error.logValue("getSessionId failed with exception", exception)
                    }
                }
            }

            // Clears the client's service before deciding whether to retry later or to call
            // connect now.
            14 -> {
                val client = (t as ServiceConnector).client
                client.service = null
                // Error code 7777 schedules a delayed retry.
                if ((tt as ConnectionResult).b == 7777) {
                    // The scheduler is created once as a single-thread pool and reused by later
                    // retries on the same client.
                    if (client.scheduler == null) {
                        client.scheduler = Executors.newScheduledThreadPool(1)
                    }
                    // The scheduled DeferredTask wraps this same task, and the delay is read from
                    // Flags.reconnectDelay in milliseconds.
                    client.scheduler!!.schedule(
                        DeferredTask(6, this),
                        Flags.reconnectDelay.get(null) as Long, TimeUnit.MILLISECONDS
                    )
                } else {
                    client.connect()
                }
            }

            21 -> {
                // position must hold at least two ints. Indexes 0 and 1 are passed to k in that
                // order.
                val magicalView = (t as PreviewPage).magicalView
                val position = tt as IntArray
                magicalView.k(position[0], position[1])
            }

            19 -> {
                val client = (t as ConnectCallback).client
                // tt may be null and is passed on unchanged together with the callback's client.
                HuaweiApiClientImpl.a(client, tt as ResolveResult?)
            }

            // Relays a received device token. A non-empty device_token byte array is encoded to a
            // string, packed with its transaction, subject, error and belongId data into a bundle,
            // and delivered to a messaging service bound in the intent's own package. An empty or
            // missing token is only logged.
            20 -> {
                val receiverTag = "PushReceiver"
                val context = tt as Context
                val token = t as Intent
                try {
                    val buffer = token.getByteArrayExtra("device_token")
                    if (buffer != null && buffer.size != 0) {
                        HMSLog.i(receiverTag, "receive a push token: " + context.getPackageName())
                        val service = Intent("com.huawei.push.action.MESSAGING_EVENT")
                        // Setting the package makes the service intent explicit, which bindService
                        // requires on current Android versions.
                        service.setPackage(token.getPackage())
                        val bundle = Bundle()
                        bundle.putString("message_type", "new_token")
                        bundle.putString("device_token", ByteStrings.encode(buffer))
                        bundle.putString("transaction_id", token.getStringExtra("transaction_id"))
                        bundle.putString("subjectId", token.getStringExtra("subjectId"))
                        val success = ErrorEnum.SUCCESS
                        // getIntExtra falls back to 0 when the sender put no error code.
                        bundle.putInt("error", token.getIntExtra("error", 0))
                        bundle.putString("belongId", token.getStringExtra("belongId"))
                        val remoteService = RemoteServiceConnector()
                        val applicationContext = context.getApplicationContext()
                        // The connection is bound from the application context, so the binding
                        // does not depend on the lifetime of the context that received the token.
                        remoteService.connection = MessageServiceConnection(remoteService, bundle, applicationContext, 1)
                        HMSLog.i("RemoteService", "remote service bind service start")
                        // A refused bind is only logged. The
                        // token bundle is handed over through the connection once it connects.
                        if (!applicationContext.bindService(service, remoteService.connection as MessageServiceConnection, Context.BIND_AUTO_CREATE)) {
                            HMSLog.e(receiverTag, "receive " + token.getAction() + " and start service failed")
                        }
                    } else {
                        HMSLog.i(receiverTag, "get a deviceToken, but it is null or empty")
                    }
                } catch (e: RejectedExecutionException) {
                    HMSLog.e(receiverTag, "execute task error")
                } catch (e2: Exception) {
                    HMSLog.e(receiverTag, "handle push token error")
                }
            }

            // observeForever has no lifecycle owner, so the observer stays registered until
            // removed explicitly. LiveData requires this call on the main thread.
            3 -> (tt as LiveData<Any?>).observeForever(t as Observer<Any?>)
            6 -> {
                // Logs the throwable from tt, which may be null, before telling the handler.
                val handler = t as FailureHandler
                Log.e("ThreadUtils", "onFail: ", tt as Throwable?)
                handler.onFailed()
            }

            // intercepted() makes the failure resume through the continuation's dispatcher instead
            // of directly on this thread.
            1 -> {
                (tt as Continuation<Any?>).intercepted().resumeWith(Result.failure(t as Throwable))
            }

            18 -> {
                val l = t as FailureListener
                // The listener's lock guards its target. The operation must already carry an
                // error, since a null one fails checkNotNull.
                synchronized(l.lock) {
                    val target = l.target as Completion
                    val error = (tt as Operation).getError()
                    Checks.checkNotNull(error)
                    target.setError(error)
                }
            }

            23 -> {
                val holder = tt as FontCallbackHolder
                // The typeface is used only when a callback is registered, and it must then be
                // non-null.
                val typeface = t as Typeface?
                val callback = holder.callback as ResourcesCompat.FontCallback?
                if (callback != null) {
                    callback.onFontRetrieved(typeface!!)
                }
            }

            // t may be null and is passed straight to unregisterActivityLifecycleCallbacks.
            2 -> (tt as Application).unregisterActivityLifecycleCallbacks(t as D?)
            // Acts only while the helper is started. The branches try, in order: the result's c as
            // a pending intent, an availability dialog, an updating dialog when b is 18, and
            // finally reporting the failure as unresolved.
            17 -> if ((t as ResolutionHelper).started) {
                val connectionResult: ConnectionResult = (tt as FailedResult).result
                if (connectionResult.b != 0 && connectionResult.c != null) {
                    val helper = t as ResolutionHelper
                    val fragment = helper.fragment
                    val activity = helper.getActivity()
                    val pendingIntent = connectionResult.c
                    Checks.checkNotNull(pendingIntent)
                    (fragment as LifecycleFragment).startActivityForResult(
                        GoogleApiActivity.a(
                            activity,
                            pendingIntent,
                            (tt as FailedResult).clientId,
                            false
                        ), 1
                    )
                } else {
                    val helper = t as ResolutionHelper
                    val activity = helper.getActivity()
                    val errorCode = connectionResult.b
                    // A non-null resolution intent means the availability object can show its own
                    // dialog through g, with the helper passed as the callbacks.
                    if (helper.availability.getErrorResolutionIntent(activity, errorCode, null) != null) {
                        val resolver = t as ResolutionHelper
                        val resolverActivity = resolver.getActivity()
                        val fragment = resolver.fragment
                        val code = connectionResult.b
                        val callbacks = t as ResolutionHelper
                        resolver.availability.g(resolverActivity, fragment as LifecycleFragment, code, callbacks)
                    } else if (connectionResult.b == 18) {
                        val resolver = t as ResolutionHelper
                        val resolverActivity = resolver.getActivity()
                        val bar = ProgressBar(resolverActivity, null, android.R.attr.progressBarStyleLarge)
                        bar.setIndeterminate(true)
                        bar.setVisibility(View.VISIBLE)
                        val builder = AlertDialog.Builder(resolverActivity)
                        builder.setView(bar)
                        builder.setMessage(ErrorMessages.getMessage(18, resolverActivity))
                        builder.setPositiveButton("", null)
                        val dialog = builder.create()
                        GoogleApiAvailability.e(resolverActivity, dialog, "GooglePlayServicesUpdatingDialog", resolver)
                        val owner = t as ResolutionHelper
                        val applicationContext = owner.getActivity().getApplicationContext()
                        // updateHolder ties this task to the dialog, and the receiver is built
                        // around it. It is completed either through that receiver or right below.
                        val updateHolder = MultiHolder(18, this, dialog, false)
                        val filter = IntentFilter("android.intent.action.PACKAGE_ADDED")
                        filter.addDataScheme("package")
                        val receiver = AF(2, updateHolder)
                        Receivers.register(applicationContext, receiver, filter)
                        receiver.c = applicationContext
                        // Nothing is updating, so finish at once instead of waiting for the broadcast.
                        if (!PlayStoreState.isUpdating(applicationContext)) {
                            updateHolder.complete()
                            receiver.b()
                        }
                    } else {
                        // pendingFailure is cleared before the handler runs, so the helper holds
                        // no failure while onUnresolved executes.
                        val resolver = t as ResolutionHelper
                        val clientId = (tt as FailedResult).clientId
                        resolver.pendingFailure.set(null)
                        resolver.handler.onUnresolved(connectionResult, clientId)
                    }
                }
            }

            // Runs the action only after the TextView has a positive width, so a view that is not
            // yet laid out, reporting 0, is left alone.
            4 -> if ((tt as TextView).getWidth() > 0) {
                (t as WidthAction).invoke()
            }

            15 -> {

                val holder = tt as Holder
                // JobParameters may be null and is passed on as is to the JobCallback held in
                // holder.
                val parameters = t as JobParameters?
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.")
                (holder.value as JobCallback).onJobFinished(parameters)
            }

            // Delivers a completed future's outcome to a FutureCallback. The value goes to
            // onSuccess. An ExecutionException's cause, or any other Throwable, goes to onFailure.
            0 -> {
                val callback = t as FutureCallback<Any?>
                val future = tt as Future<*>
                val result: Any?
                try {
                    // getDone throws IllegalStateException if the future is not done yet. That
                    // lands in the Throwable branch, so this task must run only after completion.
                    result = Futures.getDone(future)
                } catch (throwable: ExecutionException) {
                    callback.onFailure(throwable.cause!!)
                    return
                } catch (th: Throwable) {
                    callback.onFailure(th)
                    return
                }
                // onSuccess sits outside the try, so an exception it throws escapes instead of
                // also being reported through onFailure.
                callback.onSuccess(result)
            }
            // tt may be null and is forwarded as the disconnected component name.
            13 -> (t as ServiceConnector).client.onServiceDisconnected(tt as ComponentName?)
            // Stores proposed DMA consent only when its source takes precedence over the stored
            // one, then asks the service client to push the change.
            12 -> {
                val owner = t as B
                val runtime = owner.runtime
                val prefs = runtime.prefs
                val logger = runtime.logger
                MeasurementRuntime.ensureReady(prefs)
                prefs.checkWorkerThread()
                prefs.checkWorkerThread()
                val stored = ConsentSettings.parse(prefs.getPreferences().getString("dma_consent_settings", null))
                val proposed = tt as ConsentSettings
                val consentA = proposed.source
                // canOverride receives the proposed source first and the stored source second. A
                // refusal leaves the stored value untouched and only logs.
                if (ConsentSources.canOverride(consentA, stored.source)) {
                    val editor = prefs.getPreferences().edit()
                    editor.putString("dma_consent_settings", proposed.serialized)
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    editor.apply()
                    MeasurementRuntime.ensureLoggerReady(logger)
                    logger.verbose.logValue("Setting DMA consent(FE)", proposed)
                    val ownerRuntime = owner.runtime
                    // With service support, a plain ClientTask is queued. Without it, app info is
                    // built and queued only when isServiceReady is true, and otherwise nothing is
                    // sent.
                    if (ownerRuntime.serviceClient().hasServiceSupport()) {
                        val client = ownerRuntime.serviceClient()
                        client.ensureOnWorker()
                        client.ensureStarted()
                        client.enqueue(ClientTask(client, 1))
                    } else {
                        val client = ownerRuntime.serviceClient()
                        client.ensureOnWorker()
                        client.ensureStarted()
                        if (client.isServiceReady()) {
                            val appInfo = client.buildAppInfo(false)
                            client.enqueue(ClientAppTask(client, appInfo, 1))
                        }
                    }
                } else {
                    MeasurementRuntime.ensureLoggerReady(logger)
                    logger.warning.logValue("Lower precedence consent source ignored, proposed source", consentA)
                }
            }

            9 -> {
                val client = (t as AppMeasurementDynamiteService).e.serviceClient()
                val listener = tt as AM
                // The client must be on its worker and started before app info is built and the
                // request is enqueued together with the listener.
                client.ensureOnWorker()
                client.ensureStarted()
                val appInfo = client.buildAppInfo(false)
                client.enqueue(com.huawei.hms.support.api.A(client, appInfo, listener, 7))
            }

            // tt may be null and is forwarded as the event.
            16 -> (t as Listener).onEvent(tt as Event?)
            5 -> {
                // Under the source's lock the action runs before the latch is counted down, so a
                // waiter resumes only after perform returns. If perform throws, the countdown is
                // skipped.
                val source = t as LatchSource
                synchronized(source.lock) {
                    val latchBox = source.latchBox
                    (tt as LatchAction).perform()
                    (latchBox.value as CountDownLatch).countDown()
                }
            }

            8 -> {

                Toaster.getInstance()
                val t1 = tt as Context
                // t may be null. The toast uses the application context and duration 0, which is
                // Toast.LENGTH_SHORT.
                val t2 = t as String?
                Toast.makeText(t1.getApplicationContext(), t2, 0).show()
                FE.b = t2
            }

            // Reports the same state 3 to stateListener, when one is set, that was given to the
            // behavior.
            24 -> {
                val view = t as BottomPriceView
                BottomPriceView.behaviorOf(view).setState(3)
                val stateListener = view.stateListener
                if (stateListener != null) {
                    stateListener.invoke(3)
                }
            }

            else -> {
                // Every type not listed above lands here. The reviewer's name (the summary line) is capped at half the
                // layout's measured width, for example 720 gives 360 with integer division.
                val layout = tt as LinearLayout
                ((t as ReviewView).binding.notify as TextView).setMaxWidth(layout.getMeasuredWidth() / 2)
            }
        }
    }

    /**
     * Any type other than 0 falls back to the default Object description. For 0, the cast requires
     * t to be a FutureCallback.
     */
    public override fun toString(): String {
        return when (type) {
            // Only type 0 gets a custom description: the class name with the callback.
            0 -> MoreObjects.toStringHelper(DispatchTask::class.java.getSimpleName())
                .addValue(this.t as FutureCallback<*>)
                .toString()
            else -> super.toString()
        }
    }
}
