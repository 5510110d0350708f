/*
 * Dispatches one of 29 numbered actions, plus a default, by caseId, casting target to the type
 * that case needs, so caseId and target must match or run throws ClassCastException. The actions
 * span scrolling and refreshing screens, syncing text field icons and re-enabling a menu item.
 * Others are camera pipeline steps, such as closing devices, sessions and processing edges,
 * flushing pending results and notifying listeners. Some cases clear a field or test a flag so
 * that a second run does not repeat the work.
 */
package app.brarevan

import android.hardware.camera2.CameraDevice
import android.view.MenuItem
import android.view.View
import address.ImageHolder
import address.ImageUtils
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import app.camerapipeline.CaptureSessionState
import app.camerapipeline.SharedSlots
import app.camerapipeline.StateListener
import app.camerapipeline.ValueReference
import app.camerasupport.CameraHandle
import app.capture.CaptureTask
import app.checks.StateChecks
import app.dual.DualNodeState
import app.effects.EffectProcessor
import app.logging.CameraLogger
import app.menu.DeleteMenuListener
import app.preview.PreviewSurface
import app.processing.ProcessingEdge
import app.processing.ProcessingInput
import app.processing.ProcessingOutput
import app.quirks.VideoQuirks
import app.recording.RecordingSession
import app.registry.RegistrySubscription
import app.streams.PendingResults
import app.streams.StreamRequest
import app.streams.StreamSession
import app.tasks.CancellableTask
import app.textfield.ClearIconAnimator
import app.textfield.DropdownIconController
import app.threads.Threads
import app.ui3.scrollToPositionSmoothly
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessagesFragment
import com.rallemex.rallemex.ui.messages.seller.detail.BrareVanFragment
import com.rallemex.rallemex.ui.myreviews.reviewed.ReviewedReviewsFragment
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the action selected by [caseId] on [target].
 */
class BrareVanRunnable(
    val caseId: Int,
    val target: Any,
) : Runnable {

    /**
     * Builds the runnable for case 20, which re-enables menuItem.
     */
    constructor(listener: DeleteMenuListener, menuItem: MenuItem) : this(20, menuItem)

    override fun run() {
        when (caseId) {
            0 -> {
                val fragment = target as BrareVanFragment
                // A posted scroll can run after the fragment is detached or its view destroyed,
                // when requireContext would throw, so it returns early instead.
                if (
                    fragment
                        .isAdded
                        .not() ||
                    fragment
                        .view == null
                )
                    return
                with(fragment) {
                    // With five chat items lastIndex is 4; an empty adapter gives -1 and nothing
                    // scrolls.
                    val lastIndex =
                        chatAdapter
                            .itemCount
                            .minus(1)
                    if (lastIndex < 0)
                        return

                    layoutManagerLazy
                        .value
                        .scrollToPositionSmoothly(
                            requireContext(),
                            lastIndex,
                            snapPreference = 1,
                            isInstant = false,
                        )
                }
            }

            1 -> (target as ClearIconAnimator).animateIcon(true)

            2 -> {
                val controller = target as DropdownIconController
                // The icon and dropdownShowing are both taken from the popup's current state, so
                // the two agree with it and with each other.
                val popupShowing = controller.autoCompleteView.isPopupShowing
                controller.updateIcon(popupShowing)
                controller.dropdownShowing = popupShowing
            }

            3 -> (target as TextInputLayout).e.requestLayout()

            4 -> {
                val fragment = target as CardMessagesFragment
                fragment.binding.messagesRecycler.bs(0)
                fragment.messagesController.refresh()
            }

            5 -> {
                val camera = target as androidx.camera.camera2.internal.I
                camera.z = false
                camera.y = false
                camera.w("OpenCameraConfigAndClose is done, state: " + camera.e, null)
                // Branches on the ordinal: ordinals 1 and 5 take the last branch, 7 splits on
                // whether camera.l is nonzero, and any other ordinal only passes the
                // finished-while-in-state text to camera.w.
                val ordinal = camera.e.ordinal
                if (ordinal != 1 && ordinal != 5) {
                    if (ordinal != 7) {
                        camera.w("OpenCameraConfigAndClose finished while in state: " + camera.e, null)
                    } else {
                        val error = camera.l
                        if (error != 0) {
                            camera.w(
                                "OpenCameraConfigAndClose in error: " +
                                    androidx.camera.camera2.internal.I.y(error),
                                null
                            )
                            camera.i.b()
                        } else {
                            camera.al(false)
                        }
                    }
                } else {
                    StateChecks.checkState(null, camera.q.isEmpty())
                    camera.x()
                }
            }

            6 -> (target as CameraDevice).close()

            7 -> {
                val slots = target as SharedSlots
                // getAndSet lets only the first run schedule the execution; later runs see true
                // and skip it.
                if (!(slots.first as AtomicBoolean).getAndSet(true)) {
                    ((slots.third as CameraHandle).camera as androidx.camera.camera2.internal.I).c
                        .execute(androidx.camera.camera2.internal.D(1, slots))
                }
            }

            8 -> (target as CaptureSessionState).sessionCloser.close()

            9 -> (target as PendingResults).clear()

            10 -> {
                val tracker = target as androidx.camera.camera2.internal.M
                // tracker.b is cleared in finally, so it is emptied even when tracker.j throws,
                // and the lock on tracker.a covers both steps.
                synchronized(tracker.a) {
                    if (!tracker.b.isEmpty()) {
                        try {
                            tracker.j(tracker.b)
                        } finally {
                            tracker.b.clear()
                        }
                    }
                }
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                for (listener in target as LinkedHashSet<StateListener>) {
                    listener.onStateChanged(listener)
                }
            }

            12 -> ImageUtils.release((target as ImageHolder).image)

            13 -> {
                val task = target as CaptureTask
                val completer = task.completer
                // Clearing completer after use makes a second run a no-op.
                if (completer != null) {
                    completer.b(null)
                    task.completer = null
                }
            }

            14 -> {
                val session = target as StreamSession
                // Under session.lock the pending request is dropped and a stored result is
                // delivered at most once, because pendingResult is nulled before deliver is
                // called.
                synchronized(session.lock) {
                    session.pendingRequest = null
                    val result = session.pendingResult
                    if (result != null) {
                        session.pendingResult = null
                        session.deliver(result)
                    }
                }
            }

            15 -> (target as androidx.camera.core.C).q()

            16 -> {
                val surface =
                    ((target as StreamRequest).reference as ValueReference).value as PreviewSurface?
                if (surface != null) {
                    val state = surface.state
                    // checkMainThread runs before the state is touched; a surface already released
                    // or invalidated is left as it is.
                    Threads.checkMainThread()
                    if (!state.isReleased && !state.isInvalidated) {
                        state.isInvalidated = true
                    }
                }
            }

            17 -> (target as androidx.camera.camera2.internal.F).a()

            18 -> (target as androidx.camera.camera2.internal.G).a()

            19 -> (target as CancellableTask).cancel(true)

            20 -> {
                val menuItem = target as MenuItem
                // Exceptions from re-enabling the item are caught and discarded by runCatching.
                runCatching {
                    menuItem.isEnabled = true
                }
            }

            21 -> (target as ProductQuestionsAndAnswersFragment).binding.questionsRecycler.bs(0)

            22 -> {
                val fragment = target as ReviewedReviewsFragment
                // The list is emptied and the loading view made INVISIBLE, keeping its layout
                // space, before loadReviews fills it again.
                fragment.reviewsAdapter.clearItems()
                fragment.binding.loadingView.visibility = View.INVISIBLE
                fragment.viewModel.loadReviews()
            }

            23 -> (target as ProcessingOutput).close()

            24 -> {
                val input = target as ProcessingInput
                // isClosing is set before update so that update already sees the closing flag.
                input.isClosing = true
                input.update()
            }

            25 -> {
                // Nothing is closed when the third slot holds no output; otherwise every edge in
                // it is closed.
                val out = (target as SharedSlots).third as SurfaceProcessorNode.Out?
                if (out != null) {
                    for (edge in out.values) {
                        (edge as ProcessingEdge).close()
                    }
                }
            }

            26 -> {
                val processor = target as EffectProcessor
                // As in case 24, the flag is set first so that update sees the released processor.
                processor.isReleased = true
                processor.update()
            }

            27 -> {
                // Same as case 25, but reading the dual node's output.
                val out = (target as DualNodeState).output as DualSurfaceProcessorNode.Out?
                if (out != null) {
                    for (edge in out.values) {
                        (edge as ProcessingEdge).close()
                    }
                }
            }

            28 -> {
                val subscription = target as RegistrySubscription
                // After detaching, entries are refreshed under registry.lock for the
                // subscription's keys, or for every entry when keys is null; keys no longer in the
                // registry are skipped.
                subscription.detach()
                val registry = subscription.registry
                val keys = subscription.keys
                synchronized(registry.lock) {
                    for (key in keys ?: registry.entries.keys) {
                        if (registry.entries.containsKey(key)) {
                            registry.refresh(registry.entries[key])
                        }
                    }
                }
            }

            else -> {
                val session = target as RecordingSession
                // Reached for any caseId outside 0 to 28; the 1000ms is only text here, and this
                // method does no waiting.
                CameraLogger.warn("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms")
                // The extra step runs only when the video quirk lookup returns
                // DeactivateEncoderSurfaceBeforeStopEncoderQuirk.
                if (VideoQuirks.instance.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) != null) {
                    androidx.camera.video.G.q(session)
                }
            }
        }
    }
}
