/*
 * Shows a crop screen for the images passed as navigation arguments, with a crop view, a
 * horizontal thumbnail slider, rotate buttons and a confirm button. The confirm button's enabled
 * state follows the flag the crop view passes back from loadImage, and the crop listener shows or
 * hides a size error. returnResult packs the crop view's items and the edit flag into a bundle and
 * navigates up. The receiving screen's setResultListener unpacks that bundle into a CropResult.
 * System bars switch to overlay on resume and back to light when the view is destroyed.
 */
package com.rallemex.rallemex.ui.crop

import cropui.ImageCropListener
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.rallemex.library.crop.model.CropParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.HiltFragmentBase
import com.base.extensions.applyLightSystemBars
import com.base.extensions.applySystemBarsOverlay
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentImageCropBinding
import app.crop.CropViewItem
import app.crop3.CropItemAdapter
import app.crop3.CropFragmentAction
import app.crop3.ImageCropFragmentArgs
import extensions.setAdapterAndLayoutManager
import extensions.setClickAndDisable
import insets.doOnApplyWindowInsets
import viewbinding.viewBindingFragmentWithCallbacks

class ImageCropFragment : HiltFragmentBase(1) {

    companion object {

        /**
         * These keys are shared by returnResult, which writes the bundle, and setResultListener,
         * which reads it. Changing one side without the other breaks the hand-off.
         */
        const val ARG_RESULT = "ImageCropFragment_Result"
        const val ARG_RESULT_EDIT = "ImageCropFragment_Result_Edit"
        const val ARG_REQUEST_CODE = "ImageCropFragment_Request"

        /** Hands each crop result set under ARG_REQUEST_CODE (by this screen's returnResult) to onResult. */
        fun setResultListener(fragment: Fragment, onResult: (CropResult) -> Unit) {
            // Fragment.setFragmentResult posts to the parent fragment manager, so the listening
            // fragment must share that parent manager with this screen.
            fragment.parentFragmentManager.setFragmentResultListener(ARG_REQUEST_CODE, fragment) { _, bundle ->
                val crops = BundleCompat.getParcelableArrayList(bundle, ARG_RESULT, CropParams::class.java).orEmpty()
                onResult(CropResult(crops, bundle.getBoolean(ARG_RESULT_EDIT)))
            }
        }
    }

    /** The crops confirmed on this screen; isEdit when they re-crop images already placed. */
    data class CropResult(val crops: List<CropParams>, val isEdit: Boolean)

    val args by navArgs<ImageCropFragmentArgs>()
    override fun getScreenName(): String? = null
    val binding by viewBindingFragmentWithCallbacks(FragmentImageCropBinding::bind)
    /**
     * The adapter opens on args.startIndex.
     */
    val adapter by lazy { CropItemAdapter(args.startIndex, CropFragmentAction(this, 0)) }
    private val layoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }

    /**
     * Light bars are restored before super tears down the view, so the next screen gets them back.
     */
    override fun onDestroyView() {
        applyLightSystemBars()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applySystemBarsOverlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // The plural form is picked by image count, so one image and three images get different
        // wording.
        binding.toolbar.title = resources.getQuantityString(R.plurals.product_customize_crop_title, args.images.size)
        binding.confirmCrop.text = resources.getQuantityString(R.plurals.product_customize_crop_confirm, args.images.size)

        // The toolbar's top padding matches the top inset, so it clears the status bar while the
        // bars overlay the content.
        binding.root.doOnApplyWindowInsets { insets ->
            binding.toolbar.updatePadding(top = insets.top)
        }

        binding.imageSlider.setAdapterAndLayoutManager(adapter, layoutManager)
        binding.imageSlider.setHasFixedSize(true)
        // Animations are off, so thumbnail list updates apply without transitions.
        binding.imageSlider.animation = null
        binding.imageSlider.itemAnimator = null
        // Each tap turns the crop a quarter turn, left with -90 and right with 90.
        binding.rotateLeft.setClickAndDisable { binding.cropView.postRotate(-90f) }
        binding.rotateRight.setClickAndDisable { binding.cropView.postRotate(90f) }
        // Several images are confirmed in a dialog first, one returns at once (CropFragmentAction 4).
        binding.confirmCrop.setClickAndDisable(CropFragmentAction(this, 4))
        // The size error shows when the listener passes false.
        binding.cropView.setCropListener(ImageCropListener(this) { binding.sizeError.isVisible = !it })
        binding.cropView.loadImage(images = args.images.toList()) {
            binding.confirmCrop.isEnabled = it
        }
    }

    /** The crop items built from the arguments, shown as the slider's thumbnails. */
    fun controlTask(thumbnails: List<CropViewItem>) {
        adapter.submitList(thumbnails)
    }

    fun returnResult() {

        // The items are copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        val data = ArrayList(binding.cropView.getCropItems())
        val isEdited = args.isEdit
        val bundle = Bundle()
        bundle.putParcelableArrayList(ARG_RESULT, data)
        bundle.putBoolean(ARG_RESULT_EDIT, isEdited)
        // The result is set before navigateUp, so it is queued before this screen leaves.
        setFragmentResult(ARG_REQUEST_CODE, bundle)
        findNavController().navigateUp()
    }
}
