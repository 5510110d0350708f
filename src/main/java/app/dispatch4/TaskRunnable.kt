/*
 * Dispatches one deferred action picked by kind, applying target to an optional argument. The
 * actions cover playback analytics reporting, audio routing changes, video size and surface swaps,
 * and a few UI updates. Both values are cast only when run executes, so the code that builds the
 * runnable must pair each kind with the types its branch expects. Some branches chain further
 * work: kind 7 builds a kind 8 runnable and posts it to the monitor's handler, kind 9 runs another
 * TaskRunnable under a lock, and kind 22 runs a queued Runnable. Any kind above 23 falls to the
 * final bitmap and image view branch.
 */
package app.dispatch4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media3.ui.PlayerView
import com.base.widget.DropDownSheetDialog
import com.braze.images.f_2
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet
import java.util.concurrent.CopyOnWriteArrayList
import actions.AudioCapabilities
import actions.OutputSink
import actions.RoutingCallback
import config.Request
import events.EventBinding
import holder.SinkHolder
import media.PlaybackAttributes
import media.VideoSize
import model.ListResult
import pipeline.OutputCallback
import player.Counters
import player.PlayerListener
import player.SizeEvent
import player.TrackFormat
import recycler.SpeedScroller
import reminder.SendState
import render.OutputCallback2
import render.RendererCallback
import routing.AudioRoutingMonitor
import scrolling.Session
import source.PeriodId
import surface.TextureSurfaceManager
import tasks.ConfigurationHolder
import tasks.SyncTaskRunner
import text.TextWatcherHolder
import timeline.SourceInfo
import util.EventConsumer
import app.review.FieldTextWatcher
import app.menu2.SerialTaskExecutor

/**
 * Only kind 11 passes argument on as it is. Every other branch casts it to a non-null type, so a
 * null argument makes those branches throw.
 */
class TaskRunnable(val kind: Int, val target: Any, val argument: Any?) : Runnable {

    /**
     * Fixes kind 1, so the event is reported through reportNetworkEvent.
     */
    constructor(renderer: Renderer, event: NetworkEvent) : this(1, renderer, event)

    /**
     * Fixes kind 2, so the event is reported through reportPlaybackError.
     */
    constructor(renderer: Renderer, event: PlaybackErrorEvent) : this(2, renderer, event)

    override fun run() {
        when (kind) {
            0 -> Renderer.reportTrackChange(target as Renderer, argument as TrackChangeEvent)
            1 -> Renderer.reportNetworkEvent(target as Renderer, argument as NetworkEvent)
            2 -> Renderer.reportPlaybackError(target as Renderer, argument as PlaybackErrorEvent)
            3 -> Renderer.reportPlaybackMetrics(target as Renderer, argument as PlaybackMetrics)
            4 -> Renderer.reportPlaybackState(target as Renderer, argument as PlaybackStateEvent)
            5 -> {
                val callback = target as OutputCallback
                // Take the counters' lock before the event is reported.
                synchronized(argument as Counters) {}
                // The event time comes from the collector's current reading period. The event
                // itself carries none of the counters' data.
                val listener = callback.listener as PlayerListener
                val collector = listener.player.analyticsCollector
                collector.sendEvent(
                    collector.eventTimeFor(collector.queueTracker.readingPeriod as PeriodId),
                    1013,
                    AnalyticsEvent(18)
                )
            }
            6 -> {
                val callback = target as OutputCallback
                val format = argument as TrackFormat
                val listener = callback.listener as PlayerListener
                // The new format goes to OutputCallback.deliver together with the player's
                // primaryFormat. Kind 14 does the same with secondaryFormat.
                OutputCallback.deliver(listener.player.primaryFormat, format)
            }
            7 -> {
                val heartbeatSupervisor = target as AudioRoutingMonitor
                val audioDeviceInfo = (argument as AudioRouting).routedDevice
                // Only a non-null routed device is passed on. The follow-up is posted as kind 8,
                // so the update runs on the monitor's handler thread rather than on the caller's
                // thread.
                if (audioDeviceInfo != null) {
                    val handler = heartbeatSupervisor.handler as Handler
                    val argument = TaskRunnable(8, heartbeatSupervisor, audioDeviceInfo)
                    handler.post(argument)
                }
            }
            8 -> {
                val monitor = target as AudioRoutingMonitor
                val device = argument as AudioDeviceInfo
                // Nothing changes unless a routing callback is set and the receiver exists with a
                // different routed device. Repeated reports of the same device therefore skip the
                // capability update.
                if ((monitor.callback as RoutingCallback?) != null) {
                    val receiver = ((monitor.owner as SinkHolder).sink as OutputSink).receiver
                    if (receiver != null && device != (receiver.routedDevice as AudioDeviceInfo?)) {
                        receiver.routedDevice = device
                        receiver.update(
                            AudioCapabilities.forDevice(
                                receiver.context as Context,
                                receiver.attributes as PlaybackAttributes,
                                device
                            )
                        )
                    }
                }
            }
            9 -> {
                val runner = target as SyncTaskRunner
                val task = argument as TaskRunnable
                // The runner waits for the barrier first. It then prepares the tracker and runs
                // the wrapped task while holding the tracker's lock, so both steps run as one
                // block relative to other code that locks the same object.
                runner.barrier.block()
                val tracker = runner.tracker
                synchronized(tracker.lock) {
                    tracker.prepare()
                    task.run()
                }
            }
            10 -> {
                val holder = target as ConfigurationHolder
                val request = argument as Request
                // The request is evaluated against the holder's settings with 0 as the last
                // argument, and the outcome replaces whatever pendingResult held before.
                holder.pendingResult.set(holder.evaluate(request, holder.settings, 0))
            }
            11 -> (target as EventConsumer).accept(argument)
            12 -> (target as androidx.media3.exoplayer.source.B).ac(argument as SourceInfo)
            13 -> {
                val callback = target as OutputCallback
                val size = argument as VideoSize
                (callback.listener as OutputCallback2).eventHandler.onVideoSizeChanged(size)
            }
            14 -> {
                val callback = target as RendererCallback
                val format = argument as TrackFormat
                val listener = callback.listener as PlayerListener
                OutputCallback.deliver(listener.player.secondaryFormat, format)
            }
            15 -> {
                val callback = target as RendererCallback
                val size = argument as VideoSize
                val listener = callback.listener as PlayerListener
                val player = listener.player
                // The new size is stored on the player before listeners are notified, so a
                // listener that reads the player sees the same size it was sent.
                player.videoSize = size
                player.listeners.send(25, SizeEvent(size))
            }
            16 -> {
                val callback = target as RendererCallback
                val counters = argument as Counters
                // Take the counters' lock before the event is reported.
                synchronized(counters) {}
                val listener = callback.listener as PlayerListener
                val collector = listener.player.analyticsCollector
                val eventTime = collector.eventTimeFor(collector.queueTracker.readingPeriod as PeriodId)
                // Unlike kind 5, this event carries the event time and the counters themselves.
                collector.sendEvent(eventTime, 1020, EventBinding(eventTime, counters, 17))
            }
            17 -> {
                val manager = target as TextureSurfaceManager
                val texture = argument as SurfaceTexture
                // The new surface is installed on every listener's player before the previous
                // texture and surface are released. No player is left pointing at a released
                // surface during the swap, and on the first swap the old values are null and
                // nothing is released.
                val oldTexture = manager.texture
                val oldSurface = manager.surface
                val surface = Surface(texture)
                manager.texture = texture
                manager.surface = surface
                for (listener in manager.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            18 -> (target as EditText).removeTextChangedListener(
                (argument as TextWatcherHolder).watcher as FieldTextWatcher
            )
            19 -> {
                val sheet = target as ReminderProductsSheet
                val state = argument as SendState
                val send = sheet.requireBinding().send
                // The send button is shown only when sending is enabled and an item is selected.
                // For example, enabled with no selection gives GONE, which also removes its layout
                // space.
                send.visibility =
                    if (state.enabled && state.selection.selectedItem() != null) View.VISIBLE else View.GONE
            }
            20 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            21 -> {
                val fragment = target as ProductDetailFragment
                val result = argument as ListResult
                val recyclerView = fragment.requireBinding().recyclerView
                val layoutManager = recyclerView.layoutManager
                // Without a layout manager the scroll is skipped, but refreshItems still runs.
                if (layoutManager != null) {
                    val context = recyclerView.context
                    // A SpeedScroller built with 5.0f and targeting position 0 is handed to the
                    // layout manager.
                    val scroller: Session = SpeedScroller(context, 5.0f)
                    scroller.targetPosition = 0
                    layoutManager.fj(scroller)
                }
                // The range starts at 0 and is sized to the result's item count; for example, 12
                // items gives refreshItems(0, 12).
                fragment.refreshItems(0, (result.items as Collection<*>).size)
            }
            22 -> {
                val systemServicesTimeBar = target as SerialTaskExecutor
                val runnable = argument as Runnable
                // The finally block schedules the next task even when this one throws, so one
                // failing task does not stall the executor's queue.
                try {
                    runnable.run()
                } finally {
                    systemServicesTimeBar.scheduleNext()
                }
            }
            23 -> {
                val dialog = target as DropDownSheetDialog
                val anchor: View = argument as LinearLayout
                // When dropDownRoot is not found in the dialog, the branch does nothing. Otherwise
                // its minimum height is set to the anchor's current height, which is 0 if the
                // anchor has not been laid out yet.
                val view: View? = dialog.findViewById<LinearLayout>(R.id.dropDownRoot)
                if (view != null) {
                    view.minimumHeight = anchor.height
                }
            }
            else -> f_2.a(target as Bitmap, argument as ImageView)
        }
    }
}
