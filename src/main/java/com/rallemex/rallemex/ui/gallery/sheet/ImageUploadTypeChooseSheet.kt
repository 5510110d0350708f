/*
 * A bottom sheet that lets the user pick where an image comes from (device storage, camera or
 * documents) and returns that pick to the fragment that opened it. Each row's click calls
 * sendResult, which puts a GalleryType in a bundle under RESULT_KEY on the parent fragment manager
 * and closes the sheet. The caller must first register through registerResultListener, which
 * listens on the same manager and unpacks the type. setResultListener then maps that type to an
 * ImageProvider. The camera and documents rows appear only when the navigation arguments enable
 * them.
 */
package com.rallemex.rallemex.ui.gallery.sheet

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetImageUploadTypeChooseBinding
import app.sheet.BaseSheet
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.getParcelableCompat
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import app.imageupload.ImageUploadTypeChooseSheetArgs
import media.picker.GalleryProvider
import media.picker.ImageProvider
import media.picker.LocalProvider
import media.picker.TakePictureProvider

class ImageUploadTypeChooseSheet : BaseSheet(11) {
    private val binding by viewBinding(SheetImageUploadTypeChooseBinding::bind)

    private val navArgs: ImageUploadTypeChooseSheetArgs by navArgs()

    internal fun sendResult(galleryType: GalleryType) {
        // The result goes to parentFragmentManager, so only a listener registered on that same
        // manager receives it. Dismissing right afterwards means each showing of the sheet
        // delivers at most one choice.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_GALLERY_TYPE to galleryType))
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadFromDevice.setOnClickListener {
            sendResult(GalleryType.Local())
        }
        binding.takePicture.setOnClickListener {
            sendResult(GalleryType.TakePicture())
        }
        binding.documents.setOnClickListener {
            sendResult(GalleryType.DOCUMENT)
        }

        // Hidden rows cannot be clicked, so their result types can only arrive when these flags
        // are true.
        binding.takePicture.isVisible = navArgs.isShowTakePicture
        binding.documents.isVisible = navArgs.isShowDocuments
    }

    companion object {
        /**
         * Both keys must match between sendResult and registerResultListener, which is why they
         * are shared constants.
         */
        const val RESULT_KEY = "ImageUploadTypeChooseSheet.Result"
        const val RESULT_GALLERY_TYPE = "ImageUploadTypeChooseSheet.Result.GalleryType"

        /**
         * Hands each source chosen in the sheet to onResult as the customize screen's image
         * provider: the camera, documents, or else the phone's gallery.
         */
        internal fun setResultListener(fragment: Fragment, onResult: (ImageProvider) -> Unit) {
            // A Document result maps to GalleryProvider, and a Local result maps to LocalProvider
            // through the else branch.
            registerResultListener(fragment) { type ->
                onResult(
                    when (type) {
                        is GalleryType.TakePicture -> TakePictureProvider
                        is GalleryType.Document -> GalleryProvider()
                        else -> LocalProvider
                    }
                )
            }
        }

        /** Hands each source chosen in the sheet (shown beside fragment in its navigation host) to onResult. */
        internal fun registerResultListener(fragment: Fragment, onResult: (GalleryType) -> Unit) {
            // The listener is bound to the fragment's lifecycle, and registering again under
            // RESULT_KEY replaces the earlier listener. A bundle with no GalleryType under the key
            // is ignored, so onResult is not called.
            fragment.parentFragmentManager.setFragmentResultListener(RESULT_KEY, fragment) { _, bundle ->
                bundle.getParcelableCompat<GalleryType>(RESULT_GALLERY_TYPE)?.let(onResult)
            }
        }
    }
}
