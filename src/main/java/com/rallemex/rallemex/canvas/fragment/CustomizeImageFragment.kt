/*
 * Shows the image layers of a CanvasViewModel owned by the parent fragment in a three-column grid
 * and lets the user add more. The add button navigates to an upload-type sheet. The sheet's choice
 * returns through a listener registered on the parent fragment and then opens either the local
 * gallery or, via a camera permission request, the camera launcher. Tapping a grid image sends a
 * SelectedImage to the shared view model. Each layers update refreshes the adapter, the empty
 * state and the button label.
 */
package com.rallemex.rallemex.canvas.fragment

import app.camera.registerCameraLauncher
import app.analytics4.ActionDispatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import canvasmodel.SelectedImage
import com.base.helper.permission.PermissionManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasViewModel
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import com.rallemex.rallemex.ui.gallery.model.GalleryTypeProvider
import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet
import com.rallemex.databinding.CustomizeImageFragmentBinding
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import app.products.filter.GeneratedFragmentBase
import customize.CustomizeImageAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.ifElse as choose
import extensions.setAdapterAndLayoutManager
import extensions.setDebouncedClick
import gallery.GalleryNavigator
import imageresult.ImageResultHandler
import app.imageupload.ImageUploadTypeChooseSheetArgs
import navigation.NavigationHelper
import permission.PermissionGateway
import app.player.PlayerActions
import reporting.ErrorReporter
import viewbinding.viewBindingFragmentWithCallbacks

class CustomizeImageFragment : GeneratedFragmentBase(15) {
    val binding : CustomizeImageFragmentBinding by viewBindingFragmentWithCallbacks(
        CustomizeImageFragmentBinding::bind,
        onViewDestroyed = PlayerActions(2)
    )

    /**
     * The adapter is given onImageSelected as its callback, so taps flow back to the view model
     * through this fragment.
     */
    private val imagesAdapter by lazy { CustomizeImageAdapter(::onImageSelected) }
    private val gridLayoutManager by lazy { GridLayoutManager(requireContext(), 3) }
    /**
     * The permission helper and the camera launcher are field initializers, so they exist from
     * construction, before the fragment is created.
     */
    private val permissionHelper: PermissionManager = PermissionGateway.create(this)
    /**
     * Scoped to the parent fragment, so the layers are shared with it and outlive this fragment's
     * view; requireParentFragment throws if there is no parent.
     */
    private val viewModelDelegate: CanvasViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val cameraLauncher = registerCameraLauncher(
        ActionDispatcher(19, this)
    )

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration failures, such as having no parent fragment, are reported instead of
        // crashing, and the rest of the view setup still runs.
        runCatching {
            ImageUploadTypeChooseSheet.registerResultListener(
                requireParentFragment(),
                ::onRegisteredImageUploadTypeChooseSheet
            )
        }.onFailure {
            ErrorReporter.getInstance().recordException(it)
        }

        binding.addNewImg.setDebouncedClick { onClickedAddNewImg() }
        binding.rvImages.setAdapterAndLayoutManager(imagesAdapter, gridLayoutManager)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // observeLatestImages never touches a released binding.
        viewModelDelegate.layers.observe(viewLifecycleOwner, ::observeLatestImages)
    }

    internal fun onImageSelected(path: String, type: GalleryType) {
        viewModelDelegate.send(SelectedImage(path, type))
    }

    /**
     * For an empty list, the empty state is shown and the title row is hidden; for one or more
     * layers this reverses, and the button label switches between the add-image and add-new-image
     * strings.
     */
    private fun observeLatestImages(layers: List<Any>) {
        imagesAdapter.setItems(layers)
        binding.emptyState.visibility = if (layers.isEmpty()) View.VISIBLE else View.GONE
        binding.titleAddImageRoot.visibility = if (layers.isNotEmpty()) View.VISIBLE else View.GONE
        binding.addNewImg.text = choose(
            layers.isEmpty(),
            getString(R.string.customize_image_fragment_add_image),
            getString(R.string.customize_image_fragment_add_new_image)
        )
    }

    private fun onClickedAddNewImg() {
        // The sheet opens with default arguments; its choice arrives later through the listener
        // registered in onViewCreated.
        NavigationHelper.findNavController(this)
            .navigate(R.id.imageUploadTypeChooseSheet, ImageUploadTypeChooseSheetArgs().toBundle(), null, null)
    }

    /**
     * A Local choice opens the gallery with a result handler bound to this fragment and the chosen
     * type, and gallery failures are only reported. TakePicture passes navigateToCamera to the
     * camera permission request.
     */
    private fun onRegisteredImageUploadTypeChooseSheet(type: GalleryType) {
        when (type) {
            is GalleryType.Local -> {
                runCatching {
                    GalleryNavigator.open(this, GalleryTypeProvider(1, type), ImageResultHandler(10, this, type))
                }.onFailure {
                    ErrorReporter.getInstance().recordException(it)
                }
            }
            is GalleryType.TakePicture -> {
                PermissionGateway.requestCameraPermission(permissionHelper, ::navigateToCamera)
            }
            // The upload sheet offers no social sources here.
            else -> Unit
        }
    }

    private fun navigateToCamera() {
        // Requests picture capture; the result goes to the ActionDispatcher given when the
        // launcher was registered.
        cameraLauncher.launch(
            Config(type = CameraType.Picture)
        )
    }

    companion object
}
