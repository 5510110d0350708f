/*
 * Drives a CameraX screen that either takes a still photo or records a time-limited video, and
 * exposes its state to the UI as flows. initializeCamera gets the process camera provider and
 * lists the usable cameras. bindCamera then binds the preview and the capture use case for the
 * current mode to a lifecycle, and startCapture sends each shutter press to the photo or the video
 * path. _uiState and _captureState are combined into the overlay state by the collector started in
 * setRecordingArgs, while finished media and recording ticks go out through rendezvous channels.
 * setRecordingArgs should run before preview or imageCapture are first touched, and
 * initializeCamera must finish before bindCamera.
 */
package com.rallemex.rallemex.ui.camerax

import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.util.Range
import android.util.Rational
import android.view.Surface
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraSelector.LENS_FACING_BACK
import androidx.camera.core.CameraSelector.LENS_FACING_FRONT
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.GeneralSettingsModel
import com.rallemex.rallemex.ui.camerax.model.CameraPageType
import com.rallemex.corev2.extension.take
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.ui.CSViewModel
import com.luck.picture.lib.utils.PictureFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CameraStatus
import unnamed.CaptureButtonState
import unnamed.CaptureConfig
import unnamed.CaptureEvent
import unnamed.CaptureState
import unnamed.CapturedImageSaver
import unnamed.FacingSwitchState
import unnamed.FlashState
import unnamed.MediaCaptureRepository
import unnamed.OverlayState
import unnamed.RecordingArgs
import unnamed.RecordingEvent
import java.util.concurrent.TimeUnit

class CameraXViewModel(
    private val application: Application,
    private val appBehaviour: AppBehaviour,
    private val mediaCaptureRepository: MediaCaptureRepository
) : CSViewModel() {

    /**
     * One selector is shared by the photo-mode preview and by image capture, so both prefer 16:9
     * and fall back automatically when the camera has no 16:9 output.
     */
    private val analysisUseCase: ResolutionSelector by lazy {
        ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
            .build()
    }

    /**
     * Built lazily, so the mode and captureMode in force at first access stay fixed for the life
     * of the view model. In video mode no resolution selector is set.
     */
    private val preview: Preview by lazy {
        if (isVideoMode())
            Preview.Builder()
                .setTargetRotation(captureMode)
                .build()
        else
            Preview.Builder()
                .setResolutionSelector(analysisUseCase)
                .setTargetRotation(captureMode)
                .build()
    }
    /**
     * The target rotation is read from captureMode at first access, so a later change to
     * captureMode does not reach this use case.
     */
    private val imageCapture: ImageCapture by lazy {
        ImageCapture.Builder()
            .setResolutionSelector(analysisUseCase)
            .setCaptureMode(1)
            .setJpegQuality(95)
            .setTargetRotation(captureMode)
            .build()
    }

    /**
     * _uiState holds camera readiness, lens facing, flash availability and the usable lens
     * facings, and _captureState tracks one capture cycle. Both feed the overlay combine in
     * setRecordingArgs.
     */
    private val _uiState = MutableStateFlow(CaptureConfig())
    private val _captureState = MutableStateFlow<CaptureState>(CaptureState.Idle)
    private val _overlayState = MutableStateFlow(OverlayState())
    /**
     * With rendezvous channels, send suspends until the UI receives. Each finished capture or
     * recording tick goes to a single collector and is never replayed.
     */
    private val _captureEvents = Channel<CaptureEvent>(Channel.RENDEZVOUS)
    private val _recordingEvents = Channel<RecordingEvent>(Channel.RENDEZVOUS)

    /**
     * The recording limit in seconds is read once, by blocking on the settings stream the first
     * time a recording is prepared. It sets both the output limit and the countdown.
     */
    private val arMessageTime by lazy {
        (appBehaviour.generalSettings.blockingFirst() as GeneralSettingsModel).settings.arMessageTimeAndroid.toLong()
    }

    /**
     * Assigned inside initializeCamera's coroutine. Reading it in bindCamera before then throws.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Replaced on every buildVideoUseCase call, so recordings always use the recorder of the
     * latest binding.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>
    private lateinit var requirements: RecordingArgs
    /**
     * Used only as the target rotation of the preview and image capture.
     */
    private var captureMode: Int = 0
    /**
     * Non-null while a recording runs. startVideoRecording uses it to choose between starting and
     * stopping.
     */
    private var activeRecording: Recording? = null
    /**
     * The camera from the last bindCamera. Metering, zoom and torch calls do nothing while it is
     * null.
     */
    private var camera: Camera? = null

    /**
     * Filled by initializeCamera, sorted with the highest hardware-level value first.
     */
    private val availableCameraInfos = mutableListOf<Camera2CameraInfo>()
    val uiState: Flow<CaptureConfig> = _uiState
    val overlayState: Flow<OverlayState> = _overlayState
    val captureEvents: Flow<CaptureEvent> = _captureEvents.receiveAsFlow()
    val recordingEvents: Flow<RecordingEvent> = _recordingEvents.receiveAsFlow()

    /**
     * Fallback used when no listed camera matches. Any value other than front or back throws.
     */
    private fun defaultSelector(lensFacing: Int): CameraSelector = when (lensFacing) {
        LENS_FACING_FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
        LENS_FACING_BACK -> CameraSelector.DEFAULT_BACK_CAMERA
        else -> throw IllegalArgumentException("Invalid lens facing type: $lensFacing")
    }

    /**
     * Binds by camera id to the first match in availableCameraInfos, which is the one with the
     * highest hardware-level value. For example, with two back cameras reporting 3 and 1, the one
     * reporting 3 is chosen. When the list is empty or nothing matches, the platform default for
     * that facing is used.
     */
    fun selectorForLensFacing(lensFacing: Int): CameraSelector {
        // Keeps cameras whose lens facing matches the lens facing value
        val selector = availableCameraInfos.filter { cameraInfo ->
            cameraInfo.getCameraCharacteristic(CameraCharacteristics.LENS_FACING) == lensFacing
        }
        return if (selector.isNotEmpty()) {
            // Binds only to the first remaining camera
            CameraSelector.Builder().addCameraFilter { cameraInfos ->
                cameraInfos.filter { Camera2CameraInfo.from(it).cameraId == selector[0].cameraId }
            }.build()
        } else defaultSelector(lensFacing)
    }

    /**
     * Before setRecordingArgs the mode is always photo. In video mode a second call stops the
     * running recording.
     */
    fun startCapture() {
        if (isVideoMode()) startVideoRecording()
        else startImageCapture()
    }

    private fun startImageCapture() {
        // Switches the overlay to its capturing layout while the picture is being taken.
        viewModelScope.launch { _captureState.emit(CaptureState.Capturing) }

        // Read before the shot, so the saver gets the facing that was active at the shutter press.
        val isFrontCamera = _uiState.value.lensFacing == LENS_FACING_FRONT
        // The callback runs on the default dispatcher's executor, and all flow work is moved into
        // viewModelScope.
        imageCapture.takePicture(
            Dispatchers.Default.asExecutor(),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    viewModelScope.launch {
                        // The image proxy is passed to the saver and the resulting URI is turned
                        // into a file path. A null path throws at the !!, and then neither the
                        // event nor Completed is emitted.
                        val mediaUri = CapturedImageSaver.saveImage(mediaCaptureRepository, image, isFrontCamera)
                        val mediaRealPath = PictureFileUtils.getPath(application, mediaUri)
                        // send suspends until the UI receives, so Completed is emitted only after
                        // the event is taken.
                        _captureEvents.send(CaptureEvent.Finished(mediaRealPath!!, mediaUri))
                        _captureState.emit(CaptureState.Completed)
                    }
                }

                // No event is sent on failure. The state only returns to Ready, which brings back
                // the ready layout.
                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                    viewModelScope.launch { _captureState.emit(CaptureState.Ready) }
                }
            }
        )
    }

    /**
     * Maps the capture state to the overlay. Ready and Completed give the same layout. During
     * Capturing, the flash and facing switch keep their capability flags but drop their first
     * argument to its default, and the button's arguments follow isVideo.
     */
    private fun createCaptureUiState(
        captureState: CaptureState,
        hasFlashUnit: Boolean,
        hasAutoFlash: Boolean,
        isVideo: Boolean,
        showFacingSwitch: Boolean
    ): OverlayState = when (captureState) {
        CaptureState.Idle ->
            OverlayState(true)
        CaptureState.Ready ->
            OverlayState(
                true,
                CaptureButtonState(true, true),
                FlashState(true, hasFlashUnit, hasAutoFlash),
                FacingSwitchState(true, showFacingSwitch)
            )
        CaptureState.Capturing ->
            OverlayState(
                true,
                CaptureButtonState(isVideo, true, isVideo),
                FlashState(hasFlashUnit = hasFlashUnit, hasAutoFlash = hasAutoFlash),
                FacingSwitchState(isVisible = showFacingSwitch)
            )
        is CaptureState.Completed ->
            OverlayState(
                true,
                CaptureButtonState(true, true),
                FlashState(true, hasFlashUnit, hasAutoFlash),
                FacingSwitchState(true, showFacingSwitch)
            )
    }

    /**
     * A new Recorder is created on every bind. It asks for HD and falls back relative to SD when
     * HD is not supported. The frame-rate range from 0 to Int.MAX_VALUE places no bound.
     */
    private fun buildVideoUseCase(viewPort: ViewPort): UseCaseGroup {
        videoCapture = VideoCapture.Builder(
            Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HD, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD)))
                .build()
        )
            .setMirrorMode(2)
            .setTargetFrameRate(Range(0, Int.MAX_VALUE))
            .build()

        // The view port crops every use case in the group to the same visible region. Only one of
        // the two capture use cases is added, chosen from the mode.
        return UseCaseGroup.Builder()
            .setViewPort(viewPort)
            .addUseCase(isVideoMode().take(videoCapture, imageCapture))
            .addUseCase(preview)
            .build()
    }

    fun discardMedia(uri: Uri) { mediaCaptureRepository.delete(uri) }

    fun startMetering(meteringAction: FocusMeteringAction) {
        val camera = camera ?: return
        camera.cameraControl.startFocusAndMetering(meteringAction)
    }

    /**
     * The ratio is applied relative to the current zoom. For example, a current zoom of 2.0 and a
     * gesture factor of 1.5 request 3.0. With no zoom state yet, 1.0 is assumed.
     */
    fun setZoomRatio(zoomRatio: Float) {
        val camera = camera ?: return
        val currentZoom = camera.cameraInfo.zoomState.value?.zoomRatio ?: 1.0f
        camera.cameraControl.setZoomRatio(zoomRatio * currentZoom)
    }

    /**
     * In video mode flash means the torch, which is on only for FLASH_MODE_ON. In photo mode the
     * mode is stored on imageCapture and applies to the next shot.
     */
    fun setFlashMode(flashMode: Int) {
        if (isVideoMode()) camera?.cameraControl?.enableTorch(flashMode == ImageCapture.FLASH_MODE_ON)
        else imageCapture.flashMode = flashMode
    }

    fun bindCamera(lifecycleOwner: LifecycleOwner, previewView: PreviewView) {
        // Needs a laid-out previewView, because the view port's aspect ratio comes from its
        // current width and height.
        viewModelScope.launch {
            val state = _uiState.value
            val cameraSelectorToBind = selectorForLensFacing(state.lensFacing)

            val viewPort = ViewPort.Builder(Rational(previewView.width, previewView.height), Surface.ROTATION_0)
                .setScaleType(ViewPort.FILL_CENTER).build()

            // Clears the previous binding, for example after a lens switch, so the new group
            // replaces it.
            cameraProvider.unbindAll()
            preview.setSurfaceProvider(Dispatchers.Main.asExecutor(), previewView.surfaceProvider)
            val builtUseCaseGroup = buildVideoUseCase(viewPort)

            // Binding also creates the preview and capture use cases if nothing has accessed them
            // yet, which fixes their mode and rotation.
            camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelectorToBind, builtUseCaseGroup)

            val hasFlashUnit = camera?.cameraInfo?.hasFlashUnit().isTrue()
            // Only after binding does the state become READY and Ready, so the overlay shows
            // controls only once the camera is live.
            _uiState.update { uiState ->
                uiState.copy(
                    captureState = CameraStatus.READY,
                    hasFlash = hasFlashUnit
                )
            }
            _captureState.emit(CaptureState.Ready)
        }
    }

    /**
     * Stays false until setRecordingArgs, so every mode check before then means photo.
     */
    private fun isVideoMode() = ::requirements.isInitialized && requirements.pageType == CameraPageType.Video

    fun switchCamera() {
        val state = _uiState.value
        // Ignored unless the camera is READY, and when only one lens facing exists. It does not
        // rebind; the next bindCamera reads the new lensFacing.
        if (state.captureState == CameraStatus.READY) {
            if (state.availableCameras.size == 1) return

            val newLensFacing = if (state.lensFacing == LENS_FACING_BACK) LENS_FACING_FRONT else LENS_FACING_BACK
            viewModelScope.launch {
                _uiState.emit(state.copy(captureState = CameraStatus.NOT_READY, lensFacing = newLensFacing))
                _captureState.emit(CaptureState.Idle)
            }
        }
    }

    /**
     * Formats seconds as minutes and seconds. For example, 125 gives "02:05".
     */
    private fun Long.formatDuration(): String = String.format("%02d:%02d", this / 60, this.mod(60))

    fun setRecordingArgs(args: RecordingArgs, captureMode: Int) {
        this.requirements = args
        this.captureMode = captureMode

        // Each change in either flow recomputes the overlay. Any status other than READY yields
        // the default empty overlay.
        viewModelScope.launch {
            combine(_uiState, _captureState) { uiState, captureState ->
                when (uiState.captureState) {
                    CameraStatus.NOT_READY -> OverlayState()
                    CameraStatus.INITIALIZED -> OverlayState()
                    CameraStatus.READY -> {
                        // In video mode auto flash is never offered. In photo mode it follows the
                        // current imageCapture flash mode.
                        val hasAutoFlash = isVideoMode().take(false, imageCapture.flashMode >= 0)
                        createCaptureUiState(
                            captureState,
                            uiState.hasFlash,
                            hasAutoFlash,
                            isVideoMode(),
                            uiState.availableCameras.size > 1
                        )
                    }
                    CameraStatus.PREVIEW_STOPPED -> OverlayState()
                }
            }.collect(_overlayState)
        }
    }

    /**
     * Moving back to INITIALIZED empties the overlay until the next bindCamera sets READY.
     */
    fun resetUiState() {
        _uiState.update { uiState ->
            uiState.copy(
                captureState = CameraStatus.INITIALIZED
            )
        }
    }

    fun initializeCamera() {
        viewModelScope.launch {
            // Suspends until the provider future completes. addAll appends, so a second call adds
            // the cameras again; selectorForLensFacing still takes the first match.
            cameraProvider = ProcessCameraProvider.getInstance(application).await()
            val sortedCameraInfos = cameraProvider.availableCameraInfos
                .map { Camera2CameraInfo.from(it) }
                .sortedByDescending {
                    // Highest supported hardware level value first
                    it.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                }
            availableCameraInfos.addAll(sortedCameraInfos)

            val cameraSelectors =
                listOf(LENS_FACING_BACK, LENS_FACING_FRONT) // Trying lens facings in order of priority
            // Keeps back before front, and only the facings that have a default camera. Its size
            // gates switchCamera and the facing-switch visibility.
            val availableCameras =
                cameraSelectors.filter { cameraProvider.hasCamera(defaultSelector(it)) }

            _uiState.update { state ->
                state.copy(
                    captureState = CameraStatus.INITIALIZED,
                    availableCameras = availableCameras
                )
            }
        }
    }

    private fun startVideoRecording() {
        // Notifies the UI with a default RecordingEvent, stops the recording and clears the
        // reference so the next press starts a new one.
        fun stopRecording() {
            viewModelScope.launch { _recordingEvents.send(RecordingEvent()) }
            activeRecording?.stop()
            activeRecording = null
        }

        if (activeRecording != null) {
            stopRecording()
            return
        }

        // The limit is passed in milliseconds. For example, 30 seconds gives 30000.
        val outputOptions = mediaCaptureRepository.createOutputOptions(TimeUnit.SECONDS.toMillis(arMessageTime))
        activeRecording = videoCapture.output
            .prepareRecording(application, outputOptions)
            .withAudioEnabled()
            .start(Dispatchers.Main.asExecutor()) { recordEvent ->
                if (recordEvent is VideoRecordEvent.Start) {
                    viewModelScope.launch { _captureState.emit(CaptureState.Capturing) }
                } else if (recordEvent is VideoRecordEvent.Finalize) {
                    // For error code 9 the recording is cleared, but the file is still delivered
                    // below as a finished video. Any other error returns to Ready and skips
                    // delivery.
                    if (recordEvent.hasError() && recordEvent.error == 9)
                        stopRecording()
                    else if (recordEvent.hasError()) {
                        stopRecording()
                        viewModelScope.launch { _captureState.emit(CaptureState.Ready) }
                        return@start
                    }
                    viewModelScope.launch {
                        _captureState.emit(CaptureState.Completed)
                        // A null path throws at the !!, after Completed has already been emitted.
                        val path = PictureFileUtils.getPath(application, recordEvent.outputResults.outputUri)
                        _captureEvents.send(
                            CaptureEvent.VideoFinished(
                                path!!,
                                recordEvent.outputResults.outputUri,
                                TimeUnit.NANOSECONDS.toMicros(recordEvent.recordingStats.recordedDurationNanos),
                                TimeUnit.SECONDS.toMillis(arMessageTime)
                            )
                        )
                    }
                    return@start
                }

                // Runs for every event except Finalize, including Start, so the countdown updates on
                // each status tick.
                val seconds =
                    TimeUnit.NANOSECONDS.toSeconds(recordEvent.recordingStats.recordedDurationNanos)
                // For example, a 30-second limit with 12 seconds recorded leaves 18, shown as
                // "00:18".
                val remainingSeconds = arMessageTime - seconds
                viewModelScope.launch {
                    _recordingEvents.send(RecordingEvent(true, remainingSeconds.formatDuration()))
                }
            }
    }
}
