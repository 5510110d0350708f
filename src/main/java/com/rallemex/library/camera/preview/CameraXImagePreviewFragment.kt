/*
 * Shows a captured image, loaded from the URI string in its navigation arguments, and reports the
 * user's choice to the parent fragment. Retake calls onTakePicture, and accept passes the same
 * image string to takeAction.
 */
package com.rallemex.library.camera.preview

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.rallemex.rallemex.R
import com.rallemex.library.camera.databinding.LibrariesFragmentCameraxImagePreviewBinding
import app.camera.StatusBarStyler

import dd.CameraXImagePreviewFragmentArgs

class CameraXImagePreviewFragment : Fragment(R.layout.libraries_fragment_camerax_image_preview) {

    private val binding by viewBinding(LibrariesFragmentCameraxImagePreviewBinding::bind)
    private val args by navArgs<CameraXImagePreviewFragmentArgs>()

    /**
     * Looked up on the first click. It is null when the parent is not a CameraFragmentNavigation,
     * and then both buttons do nothing.
     */
    private val navigation by lazy {
        (requireParentFragment() as? CameraFragmentNavigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(StatusBarStyler(this))

        binding.previewImage.setImageURI(Uri.parse(args.image))

        binding.reTake.setOnClickListener {
            navigation?.onTakePicture()
        }

        binding.usePicture.setOnClickListener {
            navigation?.takeAction(args.image)
        }
    }
}
