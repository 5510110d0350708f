// Stand-in for the Vuforia Engine SDK (an AR engine, not served by any registry): only the members the
// app's AR video screen (ar2) calls. The engine initializes plainly, its camera opens and starts, its
// object tracker loads and activates data sets; it delivers no camera frames and tracks nothing.
package com.vuforia

import android.app.Activity
import java.nio.ByteBuffer

object Vuforia {
    /** The engine's per-frame callback; this stand-in never calls it (it has no camera frames). */
    interface UpdateCallbackInterface {
        fun Vuforia_onUpdate(state: State)
    }

    private var activity: Activity? = null
    private var initialized = false
    private var callback: UpdateCallbackInterface? = null
    private val hints = HashMap<Long, Int>()
    private var frameFormat = 0

    @JvmStatic fun setInitParameters(activity: Activity, flags: Int, licenseKey: String) {
        this.activity = activity
    }

    /** 100 once initialized; -1 (INIT_ERROR) when no activity was given. */
    @JvmStatic fun init(): Int {
        initialized = activity != null
        return if (initialized) 100 else -1
    }

    @JvmStatic fun isInitialized(): Boolean = initialized

    @JvmStatic fun deinit() {
        initialized = false
        callback = null
    }

    @JvmStatic fun setHint(hint: Long, value: Int): Boolean {
        hints[hint] = value
        return true
    }

    @JvmStatic fun registerCallback(callback: UpdateCallbackInterface?) {
        this.callback = callback
    }

    @JvmStatic fun setFrameFormat(format: Int, enabled: Boolean): Boolean {
        if (enabled) frameFormat = format
        return initialized
    }

    @JvmStatic fun requiresAlpha(): Boolean = false

    @JvmStatic fun onPause() {}

    @JvmStatic fun onResume() {}
}

class Device private constructor() {
    private var mode = 0

    fun setConfigurationChanged() {}

    fun setMode(mode: Int): Boolean {
        this.mode = mode
        return true
    }

    companion object {
        private val instance = Device()
        @JvmStatic fun getInstance(): Device = instance
    }
}

/** The device camera: it opens and starts but gives no frames. */
class CameraDevice private constructor() {
    object FOCUS_MODE {
        const val FOCUS_MODE_NORMAL = 0
        const val FOCUS_MODE_TRIGGERAUTO = 1
        const val FOCUS_MODE_CONTINUOUSAUTO = 2
    }

    private var initialized = false
    private var started = false
    private var focusMode = FOCUS_MODE.FOCUS_MODE_NORMAL
    private var torch = false

    fun init(): Boolean {
        initialized = true
        return true
    }

    fun deinit(): Boolean {
        initialized = false
        return true
    }

    fun selectVideoMode(mode: Int): Boolean = initialized

    fun start(): Boolean {
        started = initialized
        return started
    }

    fun stop(): Boolean {
        val was = started
        started = false
        return was
    }

    fun setFocusMode(mode: Int): Boolean {
        if (!started) return false
        focusMode = mode
        return true
    }

    fun setFlashTorchMode(on: Boolean): Boolean {
        if (!started) return false
        torch = on
        return true
    }

    companion object {
        private val instance = CameraDevice()
        @JvmStatic fun getInstance(): CameraDevice = instance
    }
}

class Type internal constructor(val name: String)

open class Tracker {
    var started = false
        private set

    fun start(): Boolean {
        started = true
        return true
    }

    fun stop() {
        started = false
    }
}

class DataSet {
    var loaded: String? = null
        private set

    /** Holds no targets: loading only names the file. */
    fun load(path: String, storageType: Int): Boolean {
        loaded = path
        return true
    }
}

class DataSetList(private val sets: List<DataSet>) {
    fun at(index: Int): DataSet? = sets.getOrNull(index)
}

class ObjectTracker : Tracker() {
    private val created = ArrayList<DataSet>()
    private val active = ArrayList<DataSet>()

    val activeDataSets: DataSetList get() = DataSetList(ArrayList(active))

    fun createDataSet(): DataSet = DataSet().also { created.add(it) }

    fun activateDataSet(dataSet: DataSet?): Boolean = dataSet != null && dataSet in created && active.add(dataSet)

    fun deactivateDataSet(dataSet: DataSet?): Boolean = active.remove(dataSet)

    fun destroyDataSet(dataSet: DataSet?): Boolean = dataSet !in active && created.remove(dataSet)

    companion object {
        private val type = Type("ObjectTracker")
        @JvmStatic fun getClassType(): Type = type
    }
}

class TrackerManager private constructor() {
    private val trackers = HashMap<Type, Tracker>()

    fun initTracker(type: Type): Tracker? = trackers.getOrPut(type) { ObjectTracker() }

    fun getTracker(type: Type): Tracker? = trackers[type]

    fun deinitTracker(type: Type): Boolean = trackers.remove(type) != null

    companion object {
        private val instance = TrackerManager()
        @JvmStatic fun getInstance(): TrackerManager = instance
    }
}

/** A camera image of a frame: its pixel format, size and pixels. */
class Image(val format: Int, val width: Int, val height: Int, val pixels: ByteBuffer)

class Frame(val images: List<Image>)

/** The engine's state handed to the update callback: the current camera frame. */
class State(val frame: Frame)

/** A 3-float vector. */
class Vec3F {
    var data = FloatArray(3)
        private set

    fun setData(values: FloatArray) {
        data = values.copyOf(3)
    }
}
