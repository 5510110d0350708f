/*
 * Runs one of many short deferred actions selected by kind. The two untyped arguments are cast
 * inside run() for each branch, so a mismatched pairing fails with ClassCastException only when
 * the task runs. Branches pass on surfaces and surface requests, scroll a sheet's list, tag views,
 * submit crop items, route credential results and errors, show a tooltip or the keyboard, apply
 * fragment transition effects, enforce a strict-mode penalty, and set up audio and network
 * monitoring. Kind 27 registers a receiver whose callback reruns this class as kind 28, so those
 * two branches work as a pair. Any other kind applies a playback state update once its pending
 * acknowledgements reach zero.
 */
package app.tasks2

import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.fragment.app.AI
import androidx.fragment.app.strictmode.Violation
import app.binding.FragmentTorviTraBinding
import com.google.common.base.Preconditions as Checks
import app.facebook.login.LoginSessionHelper
import app.text2.TooltipFactory
import app.util3.CommonUtils
import audio.AudioManagerHolder
import capture.SurfaceRequest
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.readyUse.ReadyUseCardMessagesSheet
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import credentials.CreateResult
import credentials.CredentialCallback
import credentials.SignInResult
import com.rallemex.corev2.extension.smoothScrollToPosition
import kotlin.jvm.internal.Ref
import platform.AudioReadyListener
import platform.HandlerWrapper
import platform.NetworkMonitor
import platform.NetworkReceiver
import platform.NetworkTypeResolver
import platform.StateChangeTask
import player.MediaHolder
import player.PlaybackState
import player.PlayerController
import player.PlaylistTimeline
import player.StateUpdate
import player.StateUpdater
import preview.PreviewSurfaceState
import scroll.ScrollCommand
import scroll.ScrollToPosition
import tagging.ViewTagger
import transition.OperationInfo
import transition.TransitionBounds
import java.util.Arrays

class ControlTask(kind: Int, first: Any?, second: Any?) : Runnable
{
    // Picks the branch in run(): kinds 0 to 28 have their own branches, and any other value
    // applies a StateUpdate to a PlayerController.
    val kind: Int = kind

    // Builds a kind 22 task with the view as first and the rect as second; branch 22 passes them
    // to TransitionBounds.capture with the rect first.
    constructor(transitionBounds: TransitionBounds, view: View, rect: Rect) : this(22, view, rect)

    val first = first

    val second = second

    override fun run()
    {
        when (kind)
        {
            // Hands the surface to the consumer on whatever thread runs this task.
            0 -> (first as androidx.core.util.Consumer<Surface>).accept(
                second as Surface
            )
            1 ->
            {
                val sheet = first as ReadyUseCardMessagesSheet
                val command = second as ScrollCommand
                val layoutManager = sheet.layoutManager
                val context = sheet.binding.readyUseRv.context
                // The command must be a ScrollToPosition or the cast throws; the smooth scroll
                // uses the list view's own context.
                layoutManager.smoothScrollToPosition(
                    context,
                    (command as ScrollToPosition).position,
                    snapMode = -1
                )
            }
            2 -> (first as androidx.camera.view.C).a.l.a(
                second as SurfaceRequest
            )
            3 ->
            {
                val state = first as PreviewSurfaceState

                val surface = second as SurfaceRequest

                val storedRequest = state.surfaceRequest
                // Stored fields are cleared only when the finished request is the very same
                // object, so a newer request stored in the meantime is kept.
                if (storedRequest != null && storedRequest === surface) {
                    state.surfaceRequest = null
                    state.pendingSurface = null
                }

                // The completer is signalled and dropped whether or not the request matched.
                val requestSignal = state.completer
                if (requestSignal != null) {
                    requestSignal.f()
                    state.completer = null
                }
            }
            4 ->
            {
                val tagger = first as ViewTagger
                val views = second as Array<View>
                // A tag id of -1 turns that pass off; each view gets its own System.nanoTime()
                // reading.
                if (tagger.timestampTagId != -1) {
                    for (view in views)
                    {
                        view.setTag(tagger.timestampTagId, System.nanoTime())
                    }
                }

                // This pass runs after the timestamp pass, so if both ids are equal the views end
                // up with a null tag.
                if (tagger.clearedTagId != -1)
                {
                    var i = 0
                    val length = views.size
                    while (i < length) {
                        views[i].setTag(tagger.clearedTagId, null)
                        i++
                    }
                }
            }
            5 ->
            {
                val fragment = first as ImageCropFragment
                val items = second as List<*>
                // Once the thumbnails are committed, the loader shown while the crop items were built goes.
                fragment.adapter.submitList(items as List<app.crop.CropViewItem>, Runnable { fragment.hideLoading() })
            }
            // The error is read from the reference when the task runs, so it is whatever the
            // reference holds at that moment; kinds 10 and 15 read it the same way.
            6 -> (first as CredentialCallback).onError((second as Ref.ObjectRef<*>).element)
            // Only the message of the given exception is carried into the new
            // ClearCredentialUnknownException.
            7 -> (first as CredentialCallback).onError(ClearCredentialUnknownException((second as Exception).message))
            // second is passed to onError unchanged.
            8 -> (first as CredentialCallback).onError(second)
            // Kinds 9 to 17 cast second to the expected result or error type and pass it to
            // onResult or onError on the object reached from first; a type that does not match
            // throws ClassCastException.
            9 -> (first as androidx.credentials.playservices.controllers.BeginSignIn.B).g().onResult(
                second as SignInResult
            )
            10 -> (first as androidx.credentials.playservices.controllers.BeginSignIn.B).g()
                .onError((second as Ref.ObjectRef<*>).element)
            11 -> (first as androidx.credentials.playservices.controllers.BeginSignIn.B).g().onError(
                second as GetCredentialUnknownException
            )
            12 -> {
                val b0 = first as androidx.credentials.playservices.controllers.CreatePassword.B
                b0.f.onError(second as CreateCredentialException)
            }
            13 -> {
                val b1 = first as androidx.credentials.playservices.controllers.CreatePassword.B
                b1.f.onResult(second as CreateResult)
            }
            14 -> (first as androidx.credentials.playservices.controllers.GetSignInIntent.B).h().onResult(
                second as SignInResult
            )
            15 -> (first as androidx.credentials.playservices.controllers.GetSignInIntent.B).h()
                .onError((second as Ref.ObjectRef<*>).element)
            16 -> (first as androidx.credentials.playservices.controllers.GetSignInIntent.B).h().onError(
                second as GetCredentialUnknownException
            )
            17 -> (first as androidx.credentials.playservices.controllers.GetSignInIntent.B).h().onError(
                second as GetCredentialUnsupportedException
            )
            18 -> {
                val fragment = first as TorviTraFragment
                val fragmentTorviTraBinding = second as FragmentTorviTraBinding

                // The message comes from a string resource, 14 is passed unchanged to
                // TooltipFactory.create, and the tooltip is anchored below the image rules info
                // view.
                val message = fragment.getString(R.string.uploaded_image_rules_tooltip_message)
                TooltipFactory.create(fragment, message, 14).showAlignBottom(
                    fragmentTorviTraBinding.imageRulesInfo
                )
            }
            // Kinds 19 and 20 do the same thing for the fragment and the sheet: they show the
            // keyboard for the given view.
            19 -> CommonUtils.showKeyboardFor(
                first as CitySearchFragment,
                second as View
            )
            20 -> CommonUtils.showKeyboardFor(
                first as CitySearchSheet,
                second as View
            )
            21 -> (first as androidx.fragment.app.H).a(
                second as AI
            )
            22 -> TransitionBounds.capture(
                second as Rect,
                first as View
            )
            23 ->
            {
                val effect = first as androidx.fragment.app.G
                val container = second as ViewGroup

                val iterator = effect.c.iterator()
                while (iterator.hasNext())
                {
                    // Every entry must be an OperationInfo. Operations whose view is null are
                    // skipped, and each of the others is applied with its view and the container.
                    val operation = (iterator.next() as OperationInfo).operation
                    val view = operation.c.view
                    if (view != null) {
                        operation.a.a(view, container)
                    }
                }
            }
            24 ->
            {
                val fragmentName = first as String?
                val violation = second as Violation

                // The violation is logged with the fragment name, which may print as null, and
                // then rethrown, so it propagates out of run() on the thread running it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            25 ->
            {
                val context = first as Context
                val listener = second as AudioReadyListener
                // getSystemService may return null, which is stored as it is; the listener is told
                // it is ready in either case.
                AudioManagerHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                listener.onReady()
            }
            26 ->
            {
                val aVar = first as LoginSessionHelper
                // The updater's result replaces extra before the StateChangeTask is built from it.
                val updated = (second as StateUpdater).apply(aVar.extra)

                aVar.extra = updated
                val task = StateChangeTask(aVar, updated, 1)
                val callback = aVar.secondary as HandlerWrapper
                // The change is posted only while the handler's looper thread is alive; otherwise
                // extra is still updated but nothing is posted.
                if (callback.handler.looper.thread.isAlive) {
                    callback.post(task)
                }
            }
            27 ->
            {
                val monitor = first as NetworkMonitor
                val context = second as Context
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // Each callback from the receiver runs a kind 28 task at once on the calling
                // thread, passing the callback's two arguments; kind 28 casts the second one to
                // Context.
                context.registerReceiver(NetworkReceiver(monitor) { receiver, changed -> ControlTask(28, receiver, changed).run() }, filter)
            }
            28 ->
            {
                val receiver = first as NetworkReceiver
                val context = second as Context
                // The monitor comes from the receiver's target, not from a task argument.
                val monitor = receiver.target as NetworkMonitor
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                // Maps the active network to a network type code.
                val networkType = run {
                    // A missing manager or a SecurityException gives 0; no active network, or one
                    // that is not connected, gives 1.
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val networkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (networkInfo == null || !networkInfo.isConnected) {
                        return@run 1
                    }
                    // Types 0, 4 and 5 fall through to the subtype table. Type 1 gives 2, type 6
                    // gives 5, type 9 gives 7, and any other type gives 8.
                    when (networkInfo.type) {
                        0, 4, 5 -> {}
                        1 -> return@run 2
                        6 -> return@run 5
                        9 -> return@run 7
                        else -> return@run 8
                    }
                    // For example, type 0 with subtype 13 gives 5 and subtype 18 gives 2. Subtype
                    // 20 gives 9 from SDK 29 and 0 below it, and unlisted subtypes give 6.
                    when (networkInfo.subtype) {
                        1, 2 -> 3
                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                        13 -> 5
                        18 -> 2
                        20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                        else -> 6
                    }
                }
                // From SDK 31, a result of 5 (such as from type 6 or subtype 13) goes to
                // NetworkTypeResolver instead of being stored directly; every other result goes
                // straight to the monitor.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    NetworkTypeResolver.resolve(context, monitor)
                } else {
                    monitor.updateNetworkType(networkType)
                }
            }
            else ->
            {
                val controller = first as PlayerController
                val update = second as StateUpdate

                // Each update settles ackCount of the outstanding acknowledgements, and the state
                // is applied only once the count is exactly 0.
                controller.pendingAcks -= update.ackCount
                val remainingAcks = controller.pendingAcks
                // A discontinuity is recorded even while acknowledgements remain, so one reported
                // earlier in the batch survives until the final update applies; a later one
                // overwrites the reason.
                if (update.hasDiscontinuity) {
                    controller.discontinuityReason = update.discontinuityReason
                    controller.hasPendingDiscontinuity = true
                }

                if (remainingAcks == 0) {
                    val newState = update.state as PlaybackState
                    val newTimeline = newState.timeline
                    // Going from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masking position to 0.
                    if (!controller.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        controller.maskingIndex = -1
                        controller.maskingPosition = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The new timeline must be a PlaylistTimeline whose child count equals the
                        // holder count, or checkState throws IllegalStateException; each holder
                        // takes the child at its own index.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Checks.checkState(timelines.size == controller.holders.size)
                        for (index in timelines.indices) {
                            (controller.holders.get(index) as MediaHolder).timeline = timelines[index]
                        }
                    }

                    // windowIndex and positionMs keep these initial values unless a position
                    // discontinuity is reported below.
                    var positionDiscontinuity = true
                    var windowIndex = -1
                    var positionMs = -9223372036854775807L
                    if (controller.hasPendingDiscontinuity) {
                        val bothEmpty = newState.timeline.isEmpty() && controller.playbackState.timeline.isEmpty()
                        val samePeriod = newState.periodId.equals(controller.playbackState.periodId)
                        val samePosition = newState.startPosition == controller.playbackState.discontinuityPosition
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period is unchanged and the new start equals the previous discontinuity
                        // position.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            windowIndex = controller.currentIndex()
                            // For a non-ad period in a non-empty timeline, the period is looked up
                            // into controller.period and its offset is added, so a start of 5000
                            // with an offset of 2000 reports 7000. Otherwise the raw start is
                            // used.
                            if (!newTimeline.isEmpty() && !newState.periodId.isAd()) {
                                val periodId = newState.periodId
                                val startPosition = newState.startPosition
                                val uid = periodId.uid
                                val period = controller.period
                                newTimeline.lookupPeriod(uid, period)
                                positionMs = startPosition + period.offset
                            } else {
                                positionMs = newState.startPosition
                            }
                        }
                    } else {
                        windowIndex = -1
                        positionDiscontinuity = false
                    }
                    // The pending flag is cleared before the state is applied, so the next batch
                    // starts without it; the stored reason is still passed to applyState.
                    controller.hasPendingDiscontinuity = false
                    controller.applyState(
                        newState,
                        1,
                        positionDiscontinuity,
                        controller.discontinuityReason,
                        positionMs,
                        windowIndex,
                        false
                    )
                }
            }
        }
    }
}
