/*
 * Runs a camera screen. The navigation args and the display rotation go to CameraXViewModel once
 * in onCreate. Events from CameraExtensionsScreen become view model calls, and the view model's
 * flows drive the timer, the overlay, navigation after a capture and camera setup. The camera
 * status orders the setup: NOT_READY asks the view model to initialize, and INITIALIZED binds the
 * preview once the preview view is laid out. A retake Uri that arrives through the companion's
 * result keys is passed to discardMedia, and the system bars are hidden on resume and shown again
 * when the view goes away.
 */
package com.rallemex.rallemex.ui.camerax

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.camerax.ui.CameraExtensionsScreen
import com.rallemex.rallemex.ui.camerax.ui.ShutterButton
import com.rallemex.corev2.extension.bottom
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.extension.doOnLaidOut
import com.rallemex.corev2.extension.top
import com.google.android.material.internal.ViewUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.CameraLayoutConfig
import unnamed.CameraPicturePreviewFragmentArgs
import unnamed.CameraScreenEvent
import unnamed.CameraStatus
import unnamed.CameraVideoPreviewFragmentArgs
import unnamed.CameraXFragmentArgs
import com.rallemex.rallemex.ui.camerax.CameraXViewModel
import unnamed.CaptureEvent
import unnamed.FragmentCameraxBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import unnamed.emptyViewBindingCallback
import unnamed.hideSystemBars
import unnamed.showSystemBars
import binding.BindingDelegateFactory.viewBinding
import user.KClassifier

class CameraXFragment : BaseFragment(R.layout.fragment_camerax) {

    override fun screenName(): String? {
        return null
    }

    /**
     * Each request key pairs with its own bundle key: a send method puts the value under the
     * result key and posts it under the request key, and the matching listener reads it back from
     * that bundle key.
     */
    companion object ResultListeners {
        private const val REQUEST_PICTURE = "CameraFragment_Picture_Request"
        private const val RESULT_PICTURE = "CameraFragment_Picture_Result"
        private const val REQUEST_VIDEO = "CameraFragment_Video_Request"
        private const val RESULT_VIDEO = "CameraFragment_Video_Result"
        private const val REQUEST_RETAKE = "CameraFragment_Retake_Request"
        private const val RESULT_RETAKE = "CameraFragment_Retake_Result"

        fun sendPicturePath(fragment: Fragment, path: String) {
            val bundle = Bundle()
            bundle.putString(RESULT_PICTURE, path)
            fragment.setFragmentResult(REQUEST_PICTURE, bundle)
        }

        fun setPictureListener(fragment: Fragment, callback: (path: String) -> Unit) {
            fragment.setFragmentResultListener(requestKey = REQUEST_PICTURE) { key, bundle ->
                val path = bundle.getString(RESULT_PICTURE, "")
                // The "" default and the emptiness check together drop a missing or empty path, so
                // the callback only ever receives a non-empty string.
                if (key == REQUEST_PICTURE && path.isNullOrEmpty().not()) {
                    callback.invoke(path!!)
                }
            }
        }

        fun sendVideoPath(fragment: Fragment, path: String) {
            val bundle = Bundle()
            bundle.putString(RESULT_VIDEO, path)
            fragment.setFragmentResult(REQUEST_VIDEO, bundle)
        }

        fun setVideoListener(fragment: Fragment, callback: (path: String) -> Unit) {
            fragment.setFragmentResultListener(requestKey = REQUEST_VIDEO) { key, bundle ->
                val path = bundle.getString(RESULT_VIDEO, "")
                if (key == REQUEST_VIDEO && path.isNullOrEmpty().not()) {
                    callback.invoke(path!!)
                }
            }
        }

        fun sendRetakeUri(fragment: Fragment, uri: Uri) {
            val bundle = Bundle()
            bundle.putParcelable(RESULT_RETAKE, uri)
            fragment.setFragmentResult(REQUEST_RETAKE, bundle)
        }

        fun setRetakeListener(fragment: Fragment, callback: (uri: Uri) -> Unit) {
            fragment.setFragmentResultListener(requestKey = REQUEST_RETAKE) { key, bundle ->
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed getParcelable is used; older releases fall
                    // back to the untyped, deprecated form.
                    bundle.getParcelable(RESULT_RETAKE, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Uri>(RESULT_RETAKE)
                }
                // A missing entry gives null and is ignored, so the callback is only invoked with
                // a real Uri.
                if (key == REQUEST_RETAKE && uri != null) {
                    callback.invoke(uri)
                }
            }
        }
    }

    /**
     * Holds the navigation arguments, not a ViewModel: pageType is read from it, and the whole
     * object goes to setRecordingArgs.
     */
    private val cameraViewModel by navArgs<CameraXFragmentArgs>()
    /**
     * The binding is built from requireView, so it can only be read while the fragment has a view,
     * between onViewCreated and onDestroyView.
     */
    private val bindingDelegate: ViewBindingProperty<Fragment, FragmentCameraxBinding> = viewBinding(
        this,
        { fragment ->
            val view = fragment.requireView()
            FragmentCameraxBinding.bind(view)
        },
        emptyViewBindingCallback()
    )
    private val binding by bindingDelegate
    /**
     * Scoped to this fragment and created through the overridden defaultViewModelProviderFactory
     * below.
     */
    private val extensionsViewModel by viewModels<CameraXViewModel>()

    // The view model takes the app's settings and capture store: the app's view model component builds it.
    override val defaultViewModelProviderFactory get() =
        KClassifier.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    private lateinit var cameraExtensionsScreen: CameraExtensionsScreen

    /**
     * API 30+ reads the context's display and falls back to ROTATION_0 when there is none; older
     * releases use the deprecated defaultDisplay. It needs an attached context, so it is read in
     * onCreate or later.
     */
    private val displayRotation
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().display?.rotation ?: Surface.ROTATION_0
        } else {
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.rotation
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The rotation is sampled once per onCreate, not on every view creation.
        extensionsViewModel.setRecordingArgs(cameraViewModel, displayRotation)
    }

    override fun onDestroyView() {
        // Undoes the hideSystemBars call made in onResume, before the view is torn down.
        showSystemBars()
        super.onDestroyView()

        // Called after the view is gone: the camera goes back to INITIALIZED, so the next view binds
        // its preview again.
        extensionsViewModel.resetUiState()
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against the fragment's own lifecycle; registering again for the same key
        // replaces the earlier listener, so recreating the view does not stack callbacks.
        setRetakeListener(this) { uri -> handleRetakeUri(uri) }

        // The paddings argument, the padding recorded when the view was first set up, is not used:
        // applyInsets writes absolute values instead.
        ViewUtils.doOnApplyWindowInsets(binding.container) { viewPadding, windowInsets, paddings ->
            applyInsets(viewPadding, windowInsets, paddings)
        }

        // Deferred to just before the first draw, so the button has been measured when it gets its
        // page type.
        binding.actionBtn.doOnPreDraw {
            (it as ShutterButton).setViewType(cameraViewModel.pageType)
        }

        cameraExtensionsScreen = CameraExtensionsScreen(
            binding.root,
            cameraViewModel.pageType
        )

        // Runs in the view lifecycle's scope, so event collection stops at onDestroyView, before
        // the next view builds a new screen.
        viewLifecycleOwner.lifecycleScope.launch {
            cameraExtensionsScreen.events.collectLatest {
                when (it) {
                    is CameraScreenEvent.ExtensionSelected -> extensionsViewModel.startMetering(it.value)
                    is CameraScreenEvent.FlashChanged -> extensionsViewModel.setFlashMode(it.value)
                    is CameraScreenEvent.ZoomChanged -> extensionsViewModel.setZoomRatio(it.value)
                    is CameraScreenEvent.SwitchCamera -> extensionsViewModel.switchCamera()
                    is CameraScreenEvent.Capture -> extensionsViewModel.startCapture()
                }
            }
        }

        lifecycleScope.launch {
            // flowWithLifecycle on the view lifecycle pauses collection below STARTED, and the
            // flow completes when that lifecycle is destroyed, which ends this fragment-scoped
            // coroutine.
            extensionsViewModel.recordingEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { timer ->
                binding.timer.visibility = if (timer.isVisible) View.VISIBLE else View.GONE
                binding.timer.text = timer.text
            }
        }

        lifecycleScope.launch {
            // Overlay state is only applied while the view is RESUMED.
            extensionsViewModel.overlayState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collectLatest {
                cameraExtensionsScreen.setState(it)
            }
        }

        lifecycleScope.launch {
            // Uses collect rather than collectLatest, so a navigation already in progress is not
            // cancelled by a later event.
            extensionsViewModel.captureEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                when (it) {
                    is CaptureEvent.Finished -> {
                        val args = CameraPicturePreviewFragmentArgs(it.path, it.uri).toBundle()
                        findNavController().navigate(
                            R.id.cameraPicturePreviewFragment,
                            args
                        )
                    }
                    is CaptureEvent.VideoFinished -> {
                        // Recordings shorter than one second are not previewed
                        if (TimeUnit.MICROSECONDS.toSeconds(it.duration) < 1) return@collect
                        // toSeconds truncates, so for example 999,999 µs gives 0 and is skipped,
                        // while 1,500,000 µs gives 1 and reaches the preview.
                        val args = CameraVideoPreviewFragmentArgs(
                            it.path,
                            it.uri,
                            it.duration,
                            it.size
                        ).toBundle()
                        findNavController().navigate(
                            R.id.cameraVideoPreviewFragment,
                            args
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            extensionsViewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { viewConfig ->
                when (viewConfig.captureState) {
                    // Binding waits until the preview view has been laid out, then passes it to
                    // bindCamera.
                    CameraStatus.INITIALIZED -> cameraExtensionsScreen.previewView.doOnLaidOut {
                        bindPreview()
                    }
                    // Asks the view model to set up the camera; whatever status it emits next
                    // comes back through this same collector.
                    CameraStatus.NOT_READY -> extensionsViewModel.initializeCamera()
                    // No action is taken in these states; the screen keeps its current setup.
                    CameraStatus.PREVIEW_STOPPED -> Unit
                    CameraStatus.READY -> Unit
                }
            }
        }

        // debounceClick wraps the handler so that a burst of taps does not trigger back navigation
        // twice.
        binding.close.debounceClick { onCloseClicked() }
    }

    private fun handleRetakeUri(uri: Uri) {
        extensionsViewModel.discardMedia(uri)
    }

    /**
     * Example: a top inset of 80 px and a bottom inset of 48 px give top padding 80 and bottom
     * padding 48, with left and right padding unchanged. The values replace the old padding rather
     * than adding to it, so applying insets again does not pile them up. The insets are returned
     * unconsumed.
     */
    private fun applyInsets(
        viewPadding: View,
        windowInsets: WindowInsetsCompat,
        paddings: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val topInset = windowInsets.top
        val bottomInset = windowInsets.bottom
        // Either the controller or the inset container itself receives the system bar padding
        if (CameraLayoutConfig.useControllerInsets()) {
            with(binding.controller) {
                setPadding(paddingLeft, topInset, paddingRight, bottomInset)
            }
        } else {
            viewPadding.setPadding(
                viewPadding.paddingLeft,
                topInset,
                viewPadding.paddingRight,
                bottomInset
            )
        }
        return windowInsets
    }

    private fun onCloseClicked() {
        // Leaves the camera by popping the back stack, which runs onDestroyView and so restores
        // the system bars.
        findNavController().popBackStack()
    }

    /**
     * Passes the view's lifecycle owner rather than the fragment, so the binding is tied to this
     * particular view instance.
     */
    private fun bindPreview() {
        extensionsViewModel.bindCamera(
            viewLifecycleOwner,
            cameraExtensionsScreen.previewView
        )
    }
}
