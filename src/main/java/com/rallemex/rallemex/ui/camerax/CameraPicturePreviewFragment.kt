/*
 * Shows a captured photo full screen and lets the user either retake it or accept it. Navigation
 * arguments supply the picture path and the retake data. onViewCreated loads the image and wires
 * two buttons that report back through CameraXFragment's companion helpers before navigating. Full
 * screen is entered on every resume and left when the view is destroyed.
 */
package com.rallemex.rallemex.ui.camerax

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.bottom
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.extension.top
import com.rallemex.databinding.FragmentCameraPreviewPictureBinding
import com.google.android.material.internal.ViewUtils
import screen.enterFullScreen
import unnamed.CameraPicturePreviewFragmentArgs
import unnamed.Platform
import unnamed.applySystemBarStyle
import unnamed.exitFullScreen

class CameraPicturePreviewFragment : Fragment(R.layout.fragment_camera_preview_picture) {

    /**
     * These are navigation arguments despite the name, and both picturePath and retakeData are
     * read from them.
     */
    private val viewModel: CameraPicturePreviewFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentCameraPreviewPictureBinding::bind)

    companion object {
        private fun applyWindowInsets(
            fragment: CameraPicturePreviewFragment,
            view: View,
            insets: WindowInsetsCompat,
            padding: ViewUtils.RelativePadding
        ): WindowInsetsCompat {
            val top = insets.top
            val bottom = insets.bottom
            // In edge-to-edge mode only the button row takes the bottom inset, keeping the image
            // under the system bars; otherwise the whole view is padded top and bottom.
            if (Platform.isEdgeToEdge()) {
                fragment.binding.buttonContainer.setPadding(
                    fragment.binding.buttonContainer.paddingLeft,
                    fragment.binding.buttonContainer.paddingTop,
                    fragment.binding.buttonContainer.paddingRight,
                    bottom
                )
            } else {
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            }
            return insets
        }
    }

    override fun onDestroyView() {
        // Runs before super so full screen is left while the view still exists, pairing with
        // enterFullScreen in onResume.
        exitFullScreen()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        enterFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySystemBarStyle()
        ViewUtils.doOnApplyWindowInsets(binding.container) { view, insets, padding ->
            applyWindowInsets(this, view, insets, padding)
        }

        binding.previewImage.load(viewModel.picturePath)
        binding.reTake.debounceClick {
            // Retake hands retakeData back to the camera screen and goes back one step.
            CameraXFragment.sendRetakeUri(this, viewModel.retakeData)
            findNavController().navigateUp()
        }
        binding.usePicture.debounceClick {
            CameraXFragment.sendPicturePath(this, viewModel.picturePath)
            // The pop is inclusive, so cameraxFragment itself is removed along with this preview
            // after the path is sent.
            findNavController().popBackStack(R.id.cameraxFragment, true)
        }
    }
}
