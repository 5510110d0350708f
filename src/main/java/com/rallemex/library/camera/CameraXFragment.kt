/*
 * Drives a CameraX capture screen that binds to the view lifecycle once the view finder has been
 * laid out. On each bind it gets the process camera provider, picks a lens and a matching camera,
 * and builds a use-case group that adds one barcode or QR analyzer only for scanning modes. Every
 * bind and capture step is reported to the state decider, whose LiveData then sets the controls in
 * observeState. Decoded codes and finished captures are returned to the hosting CameraXActivity,
 * or a preview screen is opened. cameraProvider is lateinit and is assigned inside startPreview,
 * so code that reads availableLenses must run after that assignment or check isInitialized.
 */
package com.rallemex.library.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.OptIn
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import dispatch.AnalyzerState
import cameracontrol.CameraPreview
import cameracontrol.PreviewFactory
import app.camera.BarcodeResult
import app.camera.StatusBarStyler
import app.camera.CameraGestureHandler
import app.camera.PictureResult
import app.camera.QrCodeResult
import app.camera.ToImagePreviewAction
import app.camera.ToVideoPreviewAction
import app.camera.VideoResult
import com.rallemex.rallemex.R
import com.seltavel.widget.CameraOverlayView
import com.rallemex.library.camera.databinding.LibrariesFragmentCameraxBinding
import app.capture.ActionUiState
import com.rallemex.library.camera.model.AnalyzerType
import com.rallemex.library.camera.model.CameraType
import app.capture.CaptureFailed
import app.capture.CaptureFinished
import app.capture.CaptureNotReady
import app.capture.CaptureReady
import com.rallemex.library.camera.presenter.CameraXStateDecider
import com.rallemex.library.camera.presenter.capture.Config
import com.rallemex.library.extension.helper.processImageWithOverlay
import com.rallemex.library.extension.setOnDebouncedClickListener
import app.ui3.ifElse
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recording.CameraEnvironment
import app.camera.recording.Marker
import ui.toast.ToastAction
import viewbinding.viewBindingFragmentWithCallbacks

class CameraXFragment : Fragment(R.layout.libraries_fragment_camerax), Marker, ToastAction {

    companion object {
        /**
         * Maps a lens-facing constant to CameraX's default selector for that facing. Any other
         * value throws, so the -1 that selectedLens starts with must never be passed here.
         */
        fun selectorForFacing(facing: Int): CameraSelector {
            return when (facing) {
                CameraSelector.LENS_FACING_FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
                CameraSelector.LENS_FACING_BACK -> CameraSelector.DEFAULT_BACK_CAMERA
                else -> throw IllegalArgumentException("Invalid lens facing type: $facing")
            }
        }

        /**
         * Does nothing until cameraProvider is initialised, because availableLenses() reads it.
         */
        fun toggleLensSelector(cameraXFragment: CameraXFragment) {
            // There is nothing to switch while the provider is unassigned or when exactly one of
            // back and front exists.
            if (!cameraXFragment::cameraProvider.isInitialized || cameraXFragment.availableLenses().size == 1) {
                return
            }

            // A hidden face button means the current UI state offers no switching. The gesture
            // path reaches this check too.
            if (cameraXFragment.binding.face.visibility != View.VISIBLE) {
                return
            }

            val face = cameraXFragment.binding.face
            // rotation(180f) animates to an absolute angle. Resetting to 0 when the animation ends
            // lets every toggle spin the icon again over 300 ms.
            face.animate().rotation(180f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    face.rotation = 0f
                }
            }).start()

            // Any value other than back becomes back, so the result is always one of the two
            // facings.
            cameraXFragment.selectedLens =
                if (cameraXFragment.selectedLens == CameraSelector.LENS_FACING_BACK) {
                    CameraSelector.LENS_FACING_FRONT
                } else {
                    CameraSelector.LENS_FACING_BACK
                }

            // Rebinds everything with the new facing. startPreview unbinds the old use cases
            // first.
            cameraXFragment.startPreview()
        }
    }

    /**
     * Set only when config.layout is not -1. onCapturedSuccess searches it for the crop overlay.
     */
    private var overlayView: View? = null
    /**
     * Assigned only in startPreview's coroutine. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private val binding by viewBindingFragmentWithCallbacks(LibrariesFragmentCameraxBinding::bind)
    /**
     * Read from the arguments under the Config class's simple name. A fresh Config() is used when
     * that entry or the arguments are missing.
     */
    private val config: Config by lazy { arguments?.getParcelable(Config::class.java.simpleName) ?: Config() }
    /**
     * Lazy, so binding is read only after the view exists. Focus and zoom go to cameraPreview, and
     * lens switching goes through the same toggle as the face button.
     */
    private val gesturePresenter by lazy {
        CameraGestureHandler(
            binding.viewFinder,
            { point -> cameraPreview.focus(point) },
            { toggleLensSelector(this) },
            { scale -> cameraPreview.zoom(scale) },
        )
    }
    private val captureFactory by lazy { CaptureFactory(config, this) }
    internal val previewFactory by lazy { PreviewFactory(config, binding.viewFinder) }
    private val stateDecider by lazy { CameraXStateDecider(binding.viewFinder, captureFactory) }
    private val timerFactory by lazy { RecordingTimerFactory(config) }
    private val cameraPreview by lazy { CameraPreview(binding.viewFinder) }
    /**
     * Each analyzer it provides reports its type and decoded text to onAnalyzed.
     */
    private val analyzer by lazy { AnalyzerState(::onAnalyzed) }
    /**
     * -1 means not chosen yet. The value is kept across rebinds, so a toggled facing survives
     * later startPreview calls.
     */
    private var selectedLens: Int = -1

    /**
     * Builds the default selectors for back and then front, and keeps those the provider has a
     * camera for. The result has zero to two entries, in that order.
     */
    fun availableLenses(): ArrayList<CameraSelector> {
        val selectors = listOf(
            CameraSelector.LENS_FACING_BACK,
            CameraSelector.LENS_FACING_FRONT
        ).map {
            selectorForFacing(it)
        }

        val provider = cameraProvider
        return selectors.filterTo(ArrayList()) { provider.hasCamera(it) }
    }

    private fun onAnalyzed(type: AnalyzerType, rawResult: String) {
        // The empty block only waits until any other holder of the settings monitor releases it,
        // then the result is returned.
        synchronized(CameraEnvironment.settings) {}
        (requireActivity() as CameraXActivity).returnResult(
            when (type) {
                AnalyzerType.Barcode -> BarcodeResult(rawResult)
                AnalyzerType.QrCode -> QrCodeResult(rawResult)
            }
        )
    }

    override fun onCaptureError(error: Throwable) {
        // The throwable is wrapped in an Exception before the failure state is reported.
        stateDecider.decide(CaptureFailed(Exception(error)))
    }

    override fun onCapturedSuccess(uri: Uri) {
        // The block is suspended until the fragment is at least STARTED, so navigation and content
        // resolver work don't run while it is stopped.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.Main) {
                stateDecider.decide(CaptureFinished.instance)
                var resultUri = uri
                // Only pictures are post-processed, using the view finder's size and the overlay's
                // crop rectangle when there is one. If processImageWithOverlay returns null, the
                // captured uri is kept.
                if (config.type == CameraType.Picture) {
                    // -1 means no overlay layout was inflated, so there is no crop.
                    val overlay = if (config.layout != -1) {
                        overlayView?.findViewWithTag<CameraOverlayView>(R.id.camera_overlay_tag)
                    } else {
                        null
                    }
                    val cropRect = overlay?.cropOverlay
                    val contentResolver = requireContext().contentResolver
                    val width = binding.viewFinder.width
                    val height = binding.viewFinder.height
                    contentResolver.processImageWithOverlay(width, height, cropRect, uri)?.let {
                        resultUri = it
                    }
                }

                // When a preview is shown, the video or image screen is chosen from the current
                // CameraEnvironment settings, not from config.type.
                if (config.isShowPreview) {
                    if (CameraEnvironment.settings.current().isVideo()) {
                        findNavController().navigate(ToVideoPreviewAction(resultUri.toString()))
                    } else {
                        findNavController().navigate(ToImagePreviewAction(resultUri.toString()))
                    }
                } else {
                    // Without a preview, the activity gets the real file path when
                    // getRealPathFromUri resolves one, and the uri string otherwise.
                    when (config.type) {
                        CameraType.Picture -> {
                            val activity = (requireActivity() as CameraXActivity)
                            activity.returnResult(
                                PictureResult(activity.run { resultUri.getRealPathFromUri() } ?: resultUri.toString())
                            )
                        }

                        CameraType.Video -> {
                            val activity = (requireActivity() as CameraXActivity)
                            activity.returnResult(
                                VideoResult(activity.run { resultUri.getRealPathFromUri() } ?: resultUri.toString())
                            )
                        }

                        // Scanning modes return results through onAnalyzed, so a capture that
                        // finishes in those modes throws.
                        CameraType.QrCode, CameraType.Barcode ->
                            throw IllegalArgumentException("QR is not supported")
                    }
                }
            }
        }
    }

    override fun onTimer(millis: Long) {
        lifecycleScope.launch {
            // withResumed runs the block only while the fragment is resumed and suspends until
            // then. Failures go to errorHandler instead of propagating.
            withResumed {
                runCatching {
                    // Shows minutes and seconds, with seconds taken modulo 60. For example, 125000
                    // ms shows as "02:05". Minutes are not capped, so 3600000 ms shows as "60:00".
                    binding.timer.text = String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) % 60)
                    // A value of zero or less hides the timer.
                    binding.timer.visibility = if (millis > 0) View.VISIBLE else View.GONE
                }.onFailure {
                    CameraEnvironment.errorHandler(it)
                }
            }
        }
    }

    @OptIn(ExperimentalCamera2Interop::class)
    internal fun startPreview() {
        // Uses the view lifecycle scope, so the work is cancelled when the view is destroyed.
        // CaptureNotReady goes out first so the controls reflect that no camera is bound while
        // rebinding.
        viewLifecycleOwner.lifecycleScope.launch {
            stateDecider.decide(CaptureNotReady.instance)

            // On later calls, such as a lens toggle, the previous use cases are released before
            // rebinding. The first call has nothing to unbind.
            if (::cameraProvider.isInitialized) {
                cameraProvider.unbindAll()
            }

            // Suspends until the provider is available. From here on, availableLenses can be
            // called.
            cameraProvider = ProcessCameraProvider.awaitInstance(requireContext())

            // pick lens
            if (selectedLens == -1) {
                // Runs only on the first bind. Back is used if present, and front otherwise.
                selectedLens = if (availableLenses().any { it.lensFacing == CameraSelector.LENS_FACING_BACK }) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
            }
            // Camera2 interop exposes the camera ids for the chosen facing. They are sorted as
            // strings, so "10" sorts before "2".
            val lens = selectedLens
            // keep cameras whose lens facing matches the selected lens facing
            val cameraInfos = cameraProvider.availableCameraInfos
                .filter { it.lensFacing == lens }
                .map { Camera2CameraInfo.from(it) }
                .sortedBy { it.cameraId }
            // If nothing remains, binding falls back to the default selector for the lens facing.
            val selector = if (cameraInfos.isNotEmpty()) {
                // The filter keeps every bound-candidate camera whose id is among the matching
                // ids, and CameraX picks from those.
                CameraSelector.Builder()
                    .addCameraFilter { infos ->
                        infos.filter { info ->
                            cameraInfos.any { it.cameraId == Camera2CameraInfo.from(info).cameraId }
                        }
                    }
                    .build()
            } else {
                selectorForFacing(lens)
            }

            // pick analyzers
            val analyzers = mutableListOf<UseCase>().also {
                // Picture and video add no analyzer. QR and barcode each add one analysis use
                // case, so the group holds zero or one analyzer.
                when (config.type) {
                    CameraType.Picture -> null
                    CameraType.Video -> null
                    CameraType.QrCode -> AnalyzerType.QrCode
                    CameraType.Barcode -> AnalyzerType.Barcode
                }?.let { type ->
                    it += analyzer.provide(type)
                }
            }

            val useCaseGroup = previewFactory.buildUseCaseGroup(*analyzers.toTypedArray())

            // Passes 1 to the flash control when the stored flash setting is on, and 2 otherwise.
            binding.flash.setFlash(ifElse(CameraEnvironment.settings.current().isFlashOn, 1, 2))

            // Binding to the view's lifecycle owner releases the camera when the view is
            // destroyed, even if the fragment itself is kept.
            val owner = this@CameraXFragment.viewLifecycleOwner

            // rebind
            val camera = cameraProvider.bindToLifecycle(owner, selector, useCaseGroup)

            // bind to view finder
            binding.viewFinder.setTag(R.id.camera_tag, camera)
            // The surface provider is attached after binding, and CaptureReady is sent only once
            // binding and attachment are done.
            previewFactory.preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)

            stateDecider.decide(
                CaptureReady(availableLenses())
            )
        }
    }

    /**
     * Applies a state snapshot to the controls. The controller is always shown. The shutter, face
     * and flash controls take their enabled and visibility flags, and hidden controls use GONE.
     */
    private fun observeState(state: ActionUiState) {
        val switchUiState = state.switchUiState
        val flashUiState = state.flashUiState
        val shutterUiState = state.shutterUiState

        with(binding.controller) {
            visibility = View.VISIBLE
        }

        with(binding.actionBtn) {
            isEnabled = shutterUiState.isEnable

            visibility = if (shutterUiState.isVisible) View.VISIBLE else View.GONE

            isActivated = shutterUiState.isActivated
        }

        val applyVisibility = { target: View, isVisible: Boolean ->
            target.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        with(binding.face) {
            isEnabled = switchUiState.isEnable
            applyVisibility(this, switchUiState.isVisible)
        }

        with(binding.flash) {
            isEnabled = flashUiState.isEnable
            applyVisibility(this, flashUiState.isVisible)
            // The flash control's auto mode follows the state's hasAutoFlash flag.
            setAutoFlashEnabled(flashUiState.hasAutoFlash)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer follows the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(StatusBarStyler(this))

        binding.run {
            // ui clicks
            close.setOnDebouncedClickListener {
                (requireActivity() as CameraXActivity).finish()
            }

            face.setOnDebouncedClickListener {
                toggleLensSelector(this@CameraXFragment)
            }

            // capture
            actionBtn.setOnDebouncedClickListener {
                captureFactory.capture()
            }

            // flash
            flash.setOnFlashModeChangedListener { flashMode ->
                captureFactory.setFlashMode(flashMode)
            }

            // configurations
            actionBtn.also { btn ->
                btn.setViewType(config.type)
            }

            // -1 means no custom overlay. Otherwise the configured layout is inflated and kept in
            // overlayView for cropping.
            if (config.layout != -1) {
                overlayLayout.layoutResource = config.layout
                overlayView = overlayLayout.inflate()
            }

            // camera interactions
            gesturePresenter.view.setOnTouchListener(gesturePresenter::onTouch)

            // get notified when state changes
            stateDecider.state.observe(viewLifecycleOwner, ::observeState)

            // start the preview once the view finder is laid out
            viewFinder.post {
                startPreview()
            }
        }
    }
}
