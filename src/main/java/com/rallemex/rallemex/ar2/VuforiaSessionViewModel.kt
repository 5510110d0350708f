/*
 * Runs an AR camera session that scans for a QR code and exchanges it with a backend. initialize
 * starts a chain of lazily started jobs: engine init waits on tracker init, which waits on loading
 * the data set. The last stage registers this object for per-frame callbacks and sets
 * vuforiaReady. After that, resume and startVuforia open the camera and start the object tracker
 * under a shared lock, while pause and shutdown stop the camera and shutdown also tears down the
 * data set and tracker. Each frame from Vuforia_onUpdate goes to a ZXing decoder on a background
 * coroutine, one frame at a time. The first decoded text disables scanning, is kept in qr for the
 * phone and PIN calls, and is posted to the api.
 */
package com.rallemex.rallemex.ar2

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.R
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.ArSendPhoneRequest
import com.seltavel.codex.models.ArSendQrRequest
import com.seltavel.codex.models.ArSendSmsPinRequest
import com.seltavel.codex.models.ReceiverArMessageModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.vuforia.CameraDevice
import com.vuforia.DataSet
import com.vuforia.Device
import com.vuforia.ObjectTracker
import com.vuforia.State
import com.vuforia.TrackerManager
import com.vuforia.Vuforia
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import activity.BaseActivity
import unnamed.BaseViewModel
import unnamed.Logger
import unnamed.ResultStatus
import app.singleevent.SingleLiveEvent
import unnamed.awaitResult
import unnamed.currentTrackingId

/**
 * Once passed to Vuforia.registerCallback in createTrackerLoadJob, the engine calls
 * Vuforia_onUpdate for every frame, until shutdown unregisters it.
 */
open class VuforiaSessionViewModel(private val api: Api) : BaseViewModel(),
    Vuforia.UpdateCallbackInterface {

    /**
     * Jobs created by the create*Job factories are lazy, so each one runs only when a caller joins
     * or starts it.
     */
    private var startJob: Job? = null

    private var trackerInitJob: Job? = null

    private var trackerLoadJob: Job? = null

    private var resumeJob: Job? = null

    private var initJob: Job? = null

    /**
     * Guarded by lock in stopCamera and, through createStartJob, in openCamera. It becomes true
     * only after the camera has started and the tracker has been started, and openCamera refuses
     * to run while it is true.
     */
    private var cameraOpen: Boolean = false

    /**
     * Created and activated in createTrackerLoadJob, then deactivated, destroyed and cleared by
     * destroyDataSet during shutdown.
     */
    private var dataSet: DataSet? = null

    /**
     * Set only after the data set is activated and the frame callback is registered. It gates
     * configuration changes, stopping the camera on pause, and the camera start in resume.
     */
    private var vuforiaReady: Boolean = false

    private val lock = Any()

    /**
     * Held weakly. While initialization runs the activity must still be alive, because
     * createInitJob dereferences it with !!.
     */
    private var activityRef: WeakReference<BaseActivity>? = null

    /**
     * Also receives null when the data set loads successfully, because createTrackerLoadJob posts
     * its error value unconditionally.
     */
    val initError = SingleLiveEvent<ApplicationException?>()

    val qrError = SingleLiveEvent<com.seltavel.network.BaseMessage?>()

    /**
     * Posted true after every camera start attempt, including failed ones, and on resume when the
     * camera is already open.
     */
    val ready = SingleLiveEvent<Boolean>()

    val state = SingleLiveEvent<Boolean?>()

    val result = SingleLiveEvent<ReceiverArMessageModel>()

    private val qrReader: QRCodeReader = QRCodeReader()

    /**
     * Counts init retries. With the cap of 10, a failing engine is tried 11 times in total before
     * the error is posted.
     */
    private var retryCount = 0

    /**
     * The decode currently in flight. A null or completed job lets the next frame be decoded.
     */
    private var frameJob: Job? = null

    /**
     * While false, frames are dropped before any copy or decode. A successful decode sets it
     * false.
     */
    var isEnabled: Boolean = true

    /**
     * Last decoded QR text, reused by sendPhoneVerification and verifySmsPin.
     */
    private var qr: String = ""


    /**
     * The activity reference is replaced before the once-only check, so a second call still swaps
     * activityRef but starts nothing.
     */
    fun initialize(activityRef: WeakReference<BaseActivity>) {
        // Initialize SDK asynchronously
        // has to be called only once!
        this.activityRef = activityRef
        if (initJob != null) {
            Logger.error(TAG, "Cannot initialize SDK twice")
            return
        }
        // A failure here is swallowed so initialization continues.
        try {
            Vuforia.setHint(3L, 1)
        } catch (e: Throwable) {
        }
        initJob = createInitJob()
        // Joining the lazy init job is what starts it. This coroutine posts only errors it catches
        // itself; the nested jobs post their own.
        viewModelScope.launch {
            var error: ApplicationException? = null
            try {
                initJob!!.join()
            } catch (e: Exception) {
                error = ApplicationException(0, "Initializing Vuforia Engine failed")
                Logger.error(TAG, "Initializing Vuforia Engine failed")
            }
            if (error != null) {
                initError.postValue(error)
            }
        }
    }


    private fun createInitJob(): Job {
        // Cancels any earlier attempt before building a new one.
        initJob?.cancel()
        return viewModelScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
            var error: ApplicationException? = null
            // An engine left initialized by an earlier attempt is deinitialized first so every
            // attempt starts from scratch.
            if (Vuforia.isInitialized()) {
                Vuforia.deinit()
                Logger.debug(TAG, "Vuforia is deInit")
            }
            Vuforia.setInitParameters(
                activityRef!!.get()!!,
                1,
                "YOUR_VUFORIA_LICENSE_KEY"
            )
            // Init reports progress values in [0, 100) until it finishes
            var initResult1: Int
            // Init is called again while it reports progress. The loop ends on a negative error
            // code or on a value of 100 or more.
            do {
                initResult1 = Vuforia.init()
            } while (initResult1 >= 0 && initResult1 < 100)
            // For example, 100 means success and leads on to tracker init, while -3 skips it and
            // builds a message through getInitErrorMessage.
            val vuforiaInit = initResult1 > 0
            Logger.debug(
                TAG, "vuforiaInit" + (if (vuforiaInit) "successful" else "failed")
            )
            if (vuforiaInit) {
                try {
                    // Joining starts the lazy tracker init job and waits for the whole tracker and
                    // data-set chain to finish.
                    trackerInitJob = createTrackerInitJob()
                    trackerInitJob?.join()
                } catch (e: Exception) {
                    Logger.error(
                        TAG, "Failed to initialize tracker data."
                    )
                    error = ApplicationException(
                        2,
                        "Failed to initialize tracker data."
                    )
                }
            } else {
                val initErrorMsg = getInitErrorMessage(initResult1)
                Logger.error(
                    TAG, "vuforiaInit $initErrorMsg Exiting."
                )
                error = ApplicationException(0, initErrorMsg)
            }

            // On failure it waits 100 ms and builds a fresh job. That job is started explicitly
            // because nothing joins it. Once retryCount reaches 10, the error is posted instead.
            if (error != null) {
                if (retryCount < 10) {
                    delay(100)
                    retryCount++
                    initJob = createInitJob()
                    initJob?.start()
                } else {
                    initError.postValue(error)
                }

            }
        }

    }

    /**
     * Maps codes -9 through -2 to string resources, and any other code to the unknown-error
     * string. For example, -4 yields the missing-key text. Returns an empty string if the activity
     * has been collected.
     */
    private fun getInitErrorMessage(code: Int): String {
        val context: Context? = activityRef?.get()
        val message = when (code) {
            -9 -> context?.getString(R.string.INIT_LICENSE_ERROR_PRODUCT_TYPE_MISMATCH)
            -8 -> context?.getString(R.string.INIT_LICENSE_ERROR_CANCELED_KEY)
            -7 -> context?.getString(R.string.INIT_LICENSE_ERROR_NO_NETWORK_TRANSIENT)
            -6 -> context?.getString(R.string.INIT_LICENSE_ERROR_NO_NETWORK_PERMANENT)
            -5 -> context?.getString(R.string.INIT_LICENSE_ERROR_INVALID_KEY)
            -4 -> context?.getString(R.string.INIT_LICENSE_ERROR_MISSING_KEY)
            -3 -> context?.getString(R.string.INIT_ERROR_NO_CAMERA_ACCESS)
            -2 -> context?.getString(R.string.INIT_ERROR_DEVICE_NOT_SUPPORTED)
            else -> context?.getString(R.string.INIT_LICENSE_ERROR_UNKNOWN_ERROR)
        }
        return message ?: ""
    }

    private fun createTrackerInitJob(): Job {
        return viewModelScope.async(Dispatchers.Default, start = CoroutineStart.LAZY){
            var error: ApplicationException? = null
        var success = true
                // initTracker returns null when the object tracker cannot be created, which stops
                // the chain before any data set is loaded.
                if (TrackerManager.getInstance()
                        .initTracker(ObjectTracker.getClassType()) == null
                ) {
                    Logger.debug(
                        TAG, "Failed to initialize ObjectTracker."
                    )
                    success = false
                }
                Logger.debug(
                    TAG, "vuforiaInitTracker" + (if (success) " successful" else " failed")
                )
                if (!success) {
                    Logger.error(
                        TAG, "Failed to initialize trackers."
                    )
                    error = ApplicationException(2, "Failed to initialize trackers.")
                } else {
                    // Hints are set before the load job runs. Here only failures are posted; on
                    // success the load job reports the outcome.
                    try {
                        Vuforia.setHint(4L, 0)
                        Vuforia.setHint(1L, 0)
                        Vuforia.setHint(0L, 1)
                        Vuforia.setHint(2L, 0)
                        trackerLoadJob = createTrackerLoadJob()
                        trackerLoadJob?.join()
                    } catch (e: Exception) {
                        Logger.error(
                            TAG, "Failed to load tracker data."
                        )
                        error = ApplicationException(2, "Failed to load tracker data.")
                    }
                }
            if (error != null){
                initError.postValue(error)
            }
            }


    }

    private fun createTrackerLoadJob(): Job {
        return viewModelScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
            var error: ApplicationException? = null
            // Each step below logs and returns false on failure, so the boolean says whether the
            // data set ended up created, loaded and active.
            val vuforiaLoadTracker = withContext(Dispatchers.Default) {
                val tracker = TrackerManager.getInstance()
                    .getTracker(ObjectTracker.getClassType()) as? ObjectTracker

                if (tracker == null) {
                    Logger.debug(
                        TAG, "Failed to load tracking data set because " + "the ObjectTracker has not been initialized."
                    )
                    return@withContext false
                }
                // Create the data set:
                dataSet = tracker.createDataSet()

                if (dataSet == null) {
                    Logger.debug(TAG, "Failed to create a new tracking data.")
                    return@withContext false
                }
                //load data set
                if (!dataSet!!.load("VideoCard.xml", 1)) {
                    Logger.debug(TAG, "Failed to load data set.")
                    return@withContext false
                }
                // Activate the data set:
                if (!tracker.activateDataSet(dataSet)) {
                    Logger.debug(TAG, "Failed to activate data set.")
                    return@withContext false
                }
                Logger.debug(
                    TAG, "Successfully loaded and activated data set."
                )
                return@withContext true
            }


            Logger.debug(
                TAG, "vuforiaLoadTracker" + (if (vuforiaLoadTracker) " successful" else " failed")
            )
            if (!vuforiaLoadTracker) {
                Logger.error(
                    TAG, "Failed to load tracker data."
                )
                error = ApplicationException(3, "Failed to load tracker data.")

            } else {
                // Registration happens only after activation, so frames never reach
                // Vuforia_onUpdate without an active data set. vuforiaReady is set last.
                System.gc()
                Vuforia.registerCallback(this@VuforiaSessionViewModel)
                vuforiaReady = true
            }

            // Posts null on success, so initError observers also learn when loading has finished.
            initError.postValue(error)
        }
    }

    /**
     * Before the engine is ready this does nothing.
     */
    fun onConfigurationChanged() {
        if (vuforiaReady) {
            Device.getInstance().setConfigurationChanged()
        }
    }

    fun resume() {
        // A new resume starts only when no resume job exists or the previous one has completed, so
        // overlapping calls do not stack.
        if (resumeJob?.isCompleted != false) {
            var e: ApplicationException? = null
            try {
                viewModelScope.launch {
                    resumeJob = createResumeJob()
                    resumeJob?.join()
                }
            } catch (ex: Exception) {
                Logger.error(TAG, "Failed to resume Vuforia Engine.")
                e = ApplicationException(0, "Failed to resume Vuforia Engine.")
            }
            if (e != null) initError.postValue(e)
        }
    }

    /**
     * The camera is stopped only once the engine is ready. onPause is forwarded to the engine
     * every time.
     */
    fun pause() {
        if (vuforiaReady) {
            stopCamera()
        }
        Vuforia.onPause()
    }


    override fun Vuforia_onUpdate(state: State) {
        // Frames are skipped while a decode is in flight or scanning is disabled. The image with
        // format 64, the same format requested in openCamera, is the one used. If no such image is
        // present, the frame is dropped.
        if (frameJob?.isCompleted != false && this.isEnabled) {
            val cameraImage =
                state.frame.images.find { it.format == 64 } ?: return
            // The pixels are copied into an array sized by remaining(), so the decode coroutine
            // works on its own array.
            val byteBuffer: ByteBuffer = cameraImage.pixels
            val cameraFrame =
                ByteArray(byteBuffer.remaining()) // remaining gives me the size of the byteBuffer
            byteBuffer[cameraFrame, 0, cameraFrame.size] // fills our ByteArray with the cameraByteBuffer data
            processFrame(cameraFrame, cameraImage.width, cameraImage.height)
        }
    }

    private fun processFrame(cameraFrame: ByteArray, width: Int, height: Int) {
        // isEnabled is checked again, since the decode may have disabled scanning after
        // Vuforia_onUpdate checked it.
        if (this.isEnabled) {
            decodeFrameAsync(cameraFrame, width, height)

        }
    }

    fun startVuforia() {
        // Failures caught while joining the start job are turned into error code 6 on initError.
        viewModelScope.launch(Dispatchers.Default) {
            var error: ApplicationException? = null
            try {
                startJob = createStartJob()
                startJob?.join()
            } catch (ex: Exception) {
                Logger.error(
                    TAG, "Failed to start Vuforia Engine."
                )
                error = ApplicationException(6, "Failed to start Vuforia Engine.")
            }

            if (error != null) {
                initError.postValue(error)
            }
        }

    }

    private fun createStartJob(): Job {
        return viewModelScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
            var result = true
            var error: ApplicationException? = null

            try {
                // openCamera runs under the same lock as stopCamera, so an open and a stop cannot
                // interleave.
                synchronized(lock) { openCamera() }
            } catch (ex: ApplicationException) {
                error = ex
                Logger.error(
                    TAG, "StartVuforiaTask.doInBackground: " + "Could not start AR with exception: " + error
                )
                result = false
            }
            Logger.debug(TAG, "vuforiaStart" + (if (result) " successful" else " failed"))
            // ready is posted before any error, whatever the result, so observers get both signals
            // when opening fails.
            ready.postValue(true)
            if (error != null) {
                initError.postValue(error)
            }
        }

    }

    private fun createResumeJob(): Job {
        // The engine is resumed first. Then, if initialization completed, a closed camera is
        // opened through startVuforia, while an open one only gets ready re-posted. state becomes
        // true in both cases.
        return viewModelScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
            // Resume Vuforia and the tracking:
            Vuforia.onResume()
            Logger.debug(
                TAG, "vuforiaResume"
            )
            // Vuforia-specific resume operation:
            if (vuforiaReady) {
                if (!cameraOpen) {
                    startVuforia()
                } else {
                    ready.postValue(true)
                }
                state.postValue(true)
            }


        }
    }

    /**
     * Steps run in a fixed order: init, video mode, start, frame format, device mode, tracker
     * start, then focus. Any failure up to the frame format throws code 6, or 7 for the format,
     * and leaves cameraOpen false.
     */
    @Throws(ApplicationException::class)
    private fun openCamera() {
        if (cameraOpen) {
            Logger.error(
                TAG, "Camera already running, unable to open again"
            )
            throw ApplicationException(6, "Camera already running, unable to open again")
        }
        if (!CameraDevice.getInstance().init()) {
            Logger.error(
                TAG, "Unable to open camera device"
            )
            throw ApplicationException(
                6, "Unable to open camera device"
            )
        }
        if (!CameraDevice.getInstance().selectVideoMode(-1)) {
            Logger.error(
                TAG, "Unable to set video mode"
            )
            throw ApplicationException(
                6, "Unable to set video mode"
            )
        }
        if (!CameraDevice.getInstance().start()) {
            Logger.error(
                TAG, "Unable to start camera device"
            )
            throw ApplicationException(
                6, "Unable to start camera device"
            )
        }
        if (!Vuforia.setFrameFormat(64, true)) {
            Logger.error(
                TAG, "Unable to set pixel format NV21"
            )
            throw ApplicationException(
                7, "Unable to set pixel format NV21"
            )
        }

        Device.getInstance().setMode(0)

        startTracker()

        // Marked open before focus is set, so a focus failure does not leave the camera open but
        // flagged as closed.
        cameraOpen = true

        // Tries focus mode 2, falls back to 1, then to 0. The result of the last attempt is not
        // checked.
        if (!CameraDevice.getInstance().setFocusMode(2)) {
            if (!CameraDevice.getInstance()
                    .setFocusMode(1)
            ) {
                CameraDevice.getInstance().setFocusMode(0)
            }
        }
    }

    /**
     * Clearing the flag first makes repeated calls harmless: a second call finds cameraOpen false
     * and does nothing. The camera is stopped, then the tracker, then the camera is deinitialized.
     */
    fun stopCamera() {
        synchronized(lock) {
            if (cameraOpen) {
                cameraOpen = false
                val camera = CameraDevice.getInstance()
                camera.stop()
                val tracker =
                    TrackerManager.getInstance().getTracker(ObjectTracker.getClassType())
                tracker?.stop()
                camera.deinit()
            }
        }
    }

    /**
     * Returns false when the object tracker has not been initialized.
     */
    private fun startTracker(): Boolean {
        val tracker = TrackerManager.getInstance().getTracker(ObjectTracker.getClassType())
        if (tracker != null) {
            tracker.start()
            return true
        }
        return false
    }

    @Throws(ApplicationException::class)
    fun shutdown() {
        // cancel the init and tracker load jobs
        if (initJob?.isCompleted == false) initJob?.cancel()
        if (trackerLoadJob?.isCompleted == false) trackerLoadJob?.cancel()
        initJob = null
        trackerLoadJob = null
        // The frame callback is removed before the camera stops, so no frame reaches the decoder
        // during teardown.
        Vuforia.registerCallback(null)
        stopCamera()
        val dataSetSuccess = destroyDataSet()
        val deinitSuccess = deinitTrackers()
        // We should throw after unloading the data set and deinitilizing
        // trackers just to plug both possible causes of error.
        if (!dataSetSuccess) {
            // If both steps fail, only code 4 for the data set is thrown.
            throw ApplicationException(
                4,
                "Failed to unload trackers' data"
            )
        }
        if (!deinitSuccess) {
            throw ApplicationException(
                5,
                "Failed to deinitialize trackers"
            )
        }
    }

    /**
     * Returns true when there is no data set. The data set is deactivated only if it is the first
     * active one. The field is cleared only after destruction succeeds, so a failed attempt leaves
     * it set.
     */
    private fun destroyDataSet() : Boolean{
        if (dataSet != null) {
            val tracker =
                TrackerManager.getInstance().getTracker(ObjectTracker.getClassType()) as ObjectTracker?
            if (tracker == null) {
                Logger.debug(
                    TAG,
                    "Failed to destroy the tracking data set because the ObjectTracker has not" + " been initialized."
                )
                return false
            }
            if (tracker.activeDataSets.at(0) == dataSet) {
                if (!tracker.deactivateDataSet(dataSet)) {
                    Logger.debug(
                        TAG,
                        "Failed to destroy the tracking data set VideoCard because the data set " +
                                "could not be deactivated."
                    )
                    return false
                }
            }
            if (!tracker.destroyDataSet(dataSet)) {
                Logger.debug(
                    TAG, "Failed to destroy the tracking data set VideoCard."
                )
                return false
            }
            dataSet = null
        }
        return true
    }

    private fun deinitTrackers() : Boolean {
        val tManager = TrackerManager.getInstance()
        // Returns the engine's result for deinitializing the object tracker.
        return tManager.deinitTracker(ObjectTracker.getClassType())
    }

    private fun decodeFrameAsync(cameraFrame: ByteArray, width: Int, height: Int) {
        // Guards against starting a second decode while one is still running.
        if (frameJob?.isCompleted == false && this.isEnabled) return
        frameJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                if (cameraFrame.isNotEmpty() && this@VuforiaSessionViewModel.isEnabled) {
                    // Covers the whole frame from (0,0) with no horizontal flip. ZXing reads only
                    // the leading width × height luminance bytes of the YUV data.
                    val source = PlanarYUVLuminanceSource(
                        cameraFrame,
                        width,
                        height,
                        0,
                        0,
                        width,
                        height,
                        false
                    )

                    val bmp = BinaryBitmap(HybridBinarizer(source))
                    var decodedText: String? = null
                    try {

                        // decode throws when no code is found. That exception is swallowed so the
                        // next frame is tried.
                        val result = qrReader.decode(bmp)
                        decodedText = result.text
                        Logger.debug(TAG, "QR --> " + decodedText)
                        // Scanning is turned off before the network call, so later frames cannot
                        // send a second request.
                        this@VuforiaSessionViewModel.isEnabled = false
                        qr = decodedText
                    } catch (nf: Exception) {
                        // no-op
                    } finally {
                        // The reader is reset after every attempt, whether it succeeded or not.
                        qrReader.reset()
                        System.gc()
                        // The request is sent only for non-empty decoded text. A success posts the
                        // response to result; anything else posts the error to qrError, on the
                        // main dispatcher.
                        if (!decodedText.isNullOrEmpty()) {
                            val arSendQrRequest = ArSendQrRequest(qrStr = qr, uuid = currentTrackingId())
                            val apiResult = awaitResult(api.arSendQrPost(arSendQrRequest))

                            withContext(Dispatchers.Main) {
                                if (apiResult.status == ResultStatus.SUCCESS) {
                                    result.postValue(apiResult.data!!)
                                }else{
                                    qrError.postValue(apiResult.error)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    fun sendPhoneVerification(last4Digits: String) {
        // Only the last four digits are sent as the phone. qr holds the most recent decoded
        // code and is empty if nothing has been decoded.
        val arSendPhoneRequest = ArSendPhoneRequest(qrStr = qr, phone = last4Digits, uuid = currentTrackingId())
        // Only a successful response is posted, to result; this method posts nothing on failure.
        launchAsync(showLoading = true) {
            val response = awaitResult(api.arSendPhonePost(arSendPhoneRequest))
            if (response.status == ResultStatus.SUCCESS) {
                result.postValue(response.data!!)
            }
        }

    }

    fun verifySmsPin(pin: String) {
        // Sends the same stored qr as the phone step, together with the PIN and the tracking id.
        val arSendSmsPinRequest = ArSendSmsPinRequest(qrStr = qr, smsPin = pin, uuid = currentTrackingId())

        launchAsync(showLoading = true) {
            val response = awaitResult(api.arSendSmsPinPost(arSendSmsPinRequest))
            if (response.status == ResultStatus.SUCCESS) {
                // Unlike the other handlers, this one assigns value directly instead of calling
                // postValue.
                result.value = response.data!!
            }
        }

    }

    companion object {
        private const val TAG = "VuforiaSessionViewModel"
    }
}
