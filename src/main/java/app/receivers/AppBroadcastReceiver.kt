/*
 * Routes each broadcast to a handler chosen by the integer kind given at construction, casting
 * target to the type that kind expects. Kind 0 turns install-status extras into an install state
 * for registered listeners. Kind 1 logs measurement actions and posts follow-up work to a worker.
 * Kinds 2 and 3 finish or refresh custom tab activities, kind 4 hands work to an executor, kind 5
 * refreshes an audio route tracker, and any other kind delegates to a DeliveryOption. A target
 * that does not match its kind fails with a ClassCastException at the cast.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import app.actions2.AudioRouteReader
import app.tasks2.ControlTask
import audio.AudioOptions
import com.base.helper.InstallStateHandler
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.gms.internal.measurement.IJ
import com.google.android.play.core.install.zza
import components.DeliveryOption
import java.util.concurrent.Executor
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import player.watchdog.Watchdog
import routing.AudioRouteTracker
import viewer.events.TaskRunner

class AppBroadcastReceiver(val kind: Int, val target: Any) : BroadcastReceiver() {
    /**
     * Fixes kind 1, so a MeasurementRuntime target always takes the measurement branch.
     */
    constructor(target: MeasurementRuntime) : this(1, target)
    
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                val this_ = target as ListenerRegistry
                // Broadcasts naming another package are only logged; only this app's own package
                // reaches the listeners.
                if (context.packageName != intent!!.getStringExtra("package.name")) {
                    this_.logger.d("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
                } else {
                    this_.logger.d("List of extras in received intent:")
                    for (key in intent.extras!!.keySet()) {
                        this_.logger.d("Key: %s; value: %s", key, intent.extras!![key])
                    }
                    this_.logger.d("List of extras in received intent needed by fromUpdateIntent:")
                    this_.logger.d("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    this_.logger.d("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0, so an intent without install.status yields a
                    // state whose status is 0.
                    val installState = zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"))
                    this_.logger.d("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    // Holding the registry's monitor keeps this pass from overlapping other code
                    // that synchronizes on the registry.
                    synchronized(this_) {
                        // Iterate over a copy so listeners can unregister while being notified
                        for (listener in HashSet(this_.listeners)) {
                            (listener as InstallStateHandler).handleInstallState(installState)
                        }
                    }
                }
            }
            
            1 -> {
                val this_ = target as MeasurementRuntime
                // A null intent or a null action ends with a warning and no further work.
                if (intent == null) {
                    MeasurementRuntime.ensureReady(this_.logger)
                    this_.logger.warn.log("App receiver called with null intent")
                    return
                }
                
                val action = intent.action
                if (action == null) {
                    MeasurementRuntime.ensureReady(this_.logger)
                    this_.logger.warn.log("App receiver called with null action")
                    return
                }
                
                // Matches the action's hash first and then confirms with an equals check, since
                // distinct strings can share a hash; any miss falls through to the unknown-action
                // warning below.
                when (action.hashCode()) {
                    -1928239649 -> {
                        if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                            IJ.a()
                            // When the triggers flag is off, the broadcast is dropped without any
                            // logging.
                            if (!this_.config.isEnabled(null, MeasurementFlags.TRIGGERS)) {
                                return
                            }
                            // ensureReady is called on the logger and on the worker before each
                            // one is used.
                            MeasurementRuntime.ensureReady(this_.logger)
                            this_.logger.info.log("App receiver notified triggers are available")
                            MeasurementRuntime.ensureReady(this_.worker)
                            this_.worker.post(TaskRunner(10, this_))
                            return
                        }
                    }
                    
                    1279883384 -> {
                        if (action == "com.google.android.gms.measurement.BATCHES_AVAILABLE") {
                            MeasurementRuntime.ensureReady(this_.logger)
                            this_.logger.info.log("[sgtm] App Receiver notified batches are available")
                            MeasurementRuntime.ensureReady(this_.worker)
                            this_.worker.post(TaskRunner(9, this))
                            return
                        }
                    }
                }
                MeasurementRuntime.ensureReady(this_.logger)
                this_.logger.warn.log("App receiver called with unknown action")
            }
            
            2, 3 -> when (kind) {
                
                
                // Kind 2 only closes the activity and reads nothing from the intent.
                2 -> return (target as CustomTabActivity).finish()
                3 -> {
                    val it = target as CustomTabMainActivity
                    // Relaunches the same activity with a refresh action and the forwarded URL
                    // extra; CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance
                    // instead of stacking a new one.
                    val newIntent2 = Intent(it, CustomTabMainActivity::class.java)
                    newIntent2.action = "CustomTabMainActivity.action_refresh"
                    newIntent2.putExtra("CustomTabMainActivity.extra_url", intent!!.getStringExtra("CustomTabMainActivity.extra_url"))
                    newIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    it.startActivity(newIntent2)
                }
            }
            
            4 -> {
                val this_ = target as Watchdog
                (this_.executor as Executor).execute(ControlTask(28, this, context))
            }
            
            5 -> {
                // Skips the sticky broadcast replayed at registration, so only changes that arrive
                // afterwards update the tracker.
                if (isInitialStickyBroadcast) {
                    return
                }
                
                val this_ = target as AudioRouteTracker
                // Builds the new route from the intent plus the tracker's current options and
                // routed device, either of which may be null.
                this_.update(AudioRouteReader.read(context, intent, this_.options as AudioOptions?, this_.routedDevice as AudioDeviceInfo?))
            }
            
            else -> (target as DeliveryOption).handleBroadcast()
        }
    }
}
