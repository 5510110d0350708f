/*
 * Runs one of several deferred actions chosen by kind. The three arguments are stored untyped and
 * cast inside run() to the types that kind expects, so a wrong pairing fails with
 * ClassCastException only when the task runs, not when it is built. The actions include
 * registering a state observer and handing it the current state, passing a surface request to a
 * SurfaceView-based preview, ending a view transition, refreshing a media period tracker from a
 * queue event, dispatching load data, and releasing an AudioTrack together with the shared release
 * executor. Any other kind binds a SurfaceHelper.
 */
package app.tasks2

import android.media.AudioTrack
import android.os.Handler
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.AI
import capture.SurfaceRequest
import com.google.common.collect.ImmutableList
import events.QueueEvent
import java.util.concurrent.Executor
import logging.Logger
import observers.StateObserver
import platform.ReleaseListener
import player.ComponentListener
import player.PlayerController
import player.ViewPoster
import preview.SurfaceViewImplementation
import source.Format
import source.LoadData
import timeline.Period
import tracking.MediaPeriodTracker
import transition.Transitions
import video.SurfaceHelper

class ArgTask(first: Any?, second: Any?, third: Any?, kind: Int) : Runnable
{
    // Picks the branch in run(): kinds 0 to 6 have their own branches, and every other value binds
    // a SurfaceHelper.
    val kind = kind
    val first = first
    val second: Any? = second
    val third: Any? = third

    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                val frame = first as Frame
                val observer = second as StateObserver
                val executor = third as Executor
                val observers = frame.observers
                // The observer is added before the state is read. That state and the observer then
                // go to a StateTask, which runs on the observer's own executor rather than on the
                // calling thread.
                observers.put(observer, executor)
                val state = frame.state
                executor.execute(
                    app.state2.StateTask(
                        25,
                        observer,
                        state
                    )
                )
            }
            1 ->
            {
                val implementation = first as SurfaceViewImplementation
                val request = second as SurfaceRequest
                val completer = third as com.google.firebase.messaging.P
                val callback = implementation.surfaceCallback
                callback.reset()
                // A pending cancel uses up this request. The flag is cleared so that it applies
                // only once, the request is told no surface will come, and its termination
                // completer is completed with null.
                if (callback.cancelPending) {
                    callback.cancelPending = false
                    request.willNotProvideSurface()
                    request.terminationCompleter.complete(null)
                } else {
                    // Otherwise the request, its completer and the requested resolution are
                    // stored, and the surface is marked not ready before completion is tried.
                    callback.surfaceRequest = request
                    callback.completer = completer
                    val size = request.resolution
                    callback.targetSize = size
                    callback.surfaceReady = false
                    // If completion cannot happen yet, the holder is fixed to the requested width
                    // and height so that the SurfaceView produces a surface of that size.
                    if (!callback.tryToComplete()) {
                        Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            2 ->
            {
                val container = first as ViewGroup
                val view = second as View
                val effect = third as androidx.fragment.app.C
                // The view's transition is ended on the container before the effect is handed on.
                container.endViewTransition(view)
                effect.c.a.c(effect)
            }
            3 ->
            {
                val inOperation = first as AI
                val outOperation = second as AI
                val effect = third as androidx.fragment.app.G

                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val isPop = effect.o
                val transitionImpl = Transitions.platformImpl
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            4 ->
            {
                val listener = first as ComponentListener
                val event = second as QueueEvent
                val mediaPeriodId = third as Format?

                val collector = listener.collector
                val list = event.periodIds()
                val tracker = collector.periodTracker
                val player = collector.player
                // The tracker's queue is replaced by an immutable copy of the event's period ids.
                tracker.queue = ImmutableList.m(list)
                // With a non-empty list, the first id becomes playing and mediaPeriodId becomes
                // reading, so mediaPeriodId must be non-null here or the !! throws. An empty list
                // leaves both fields as they were.
                if (!list.isEmpty()) {
                    tracker.playing = list.get(0) as Format
                    tracker.reading = mediaPeriodId!!
                }
                // current is resolved only when it is unset, using the player, the new queue, the
                // playing id and the tracker's period; an existing value is kept.
                if (tracker.current == null) {
                    tracker.current = MediaPeriodTracker.resolveCurrent(
                        player,
                        tracker.queue as ImmutableList<Format>,
                        tracker.playing as Format?,
                        tracker.period as Period
                    )
                }
                // The tracker is then updated against the player's current timeline, whichever
                // path was taken above.
                tracker.update((player as PlayerController).currentTimeline())
            }
            5 ->
            {
                val poster = first as ViewPoster
                val pair = second as Pair<*, *>
                val loadData = third as LoadData

                // pair.first must be an Int and pair.second a Format; both are passed with the
                // load data to the owner's dispatcher.
                poster.owner.dispatcher.dispatch(pair.first as Int, pair.second as Format, loadData)
            }
            6 ->
            {
                val audioTrack = first as AudioTrack
                val handler = second as Handler
                val listener = third as ReleaseListener
                // flush and release run inside try, so the finally block still notifies the
                // listener and updates the pending count if either call throws.
                try
                {
                    audioTrack.flush()
                    audioTrack.release()
                }
                finally
                {
                    // The listener is notified through the handler only while the handler's looper
                    // thread is alive; otherwise no notification is posted.
                    if (handler.looper.thread.isAlive) {
                        handler.post(
                            app.actions2.UiRunnable(
                                0,
                                listener
                            )
                        )
                    }

                    // The shared release executor is shut down once the last pending release is done.
                    synchronized(app.actions2.ReleaseExecutor.lock) {
                        // The decrement and the zero test run under the shared lock, so only the
                        // release that brings the count to zero shuts the executor down and clears
                        // it. The !! requires the executor to be set while releases are pending.
                        if (--app.actions2.ReleaseExecutor.pendingCount == 0)
                        {
                            val executor = app.actions2.ReleaseExecutor.executor!!
                            executor.shutdown()

                            app.actions2.ReleaseExecutor.executor = null
                        }
                    }
                }
            }
            else -> SurfaceHelper.bind(first as SurfaceHelper, second as SurfaceView, third as app.actions2.UiRunnable)
        }
    }
}
