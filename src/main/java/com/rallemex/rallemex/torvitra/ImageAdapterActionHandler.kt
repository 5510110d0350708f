/*
 * Turns each action raised by the image slot adapter into work on the owning TorviTraFragment:
 * opening the crop screen, emptying a slot, copying the adapter's items into the view model's
 * list, warning about a blocked move, recounting the selection or starting an upload. The handler
 * keeps no state of its own. It reads and writes the fragment's viewModel, imageAdapter and
 * lastErrorToastTime, so the fragment must have built all of these before an action arrives.
 */
package com.rallemex.rallemex.torvitra

import androidx.navigation.fragment.findNavController
import app.customize.image.ImageAction
import app.customize.image.ImageCrop
import app.customize.image.ImageDelete
import app.customize.image.ImageMoveBlocked
import app.customize.image.ImageRefresh
import app.customize.image.ImageSelection
import app.customize.image.ImageUpload
import ui.form.errors.ErrorSnackbars
import app.torvitra.TorviTraImageModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.model.ValidationState
import app.crop3.ImageCropFragmentArgs

class ImageAdapterActionHandler(
    private val receiver: TorviTraFragment
) : (ImageAction) -> Unit {
    override fun invoke(ac: ImageAction) {
        with(ac) {
            when(this) {
                is ImageCrop -> {
                    // editCrop hands back the items to crop and the index to open first. The crop
                    // screen opens only while no image is loading, with true as the third
                    // argument, where a fresh pick in onImagesSelected passes false.
                    receiver.viewModel.editCrop(targetId, receiver.imageAdapter.items) { items, startPosition ->
                        if (!receiver.viewModel.isImageLoading) receiver.findNavController()
                            .navigate(R.id.imageCropFragment, ImageCropFragmentArgs(items, startPosition, true).toBundle())
                    }
                }
                is ImageDelete -> {
                    val vm = receiver.viewModel
                    val list = receiver.imageAdapter.items
                    // The slot is emptied in place rather than removed, so the list keeps its
                    // length and the slot turns blank, unvalidated and not moveable.
                    list[position].apply {
                        originalCropParams = null
                        cropParams = null
                        imageUrl = null
                        validationState = ValidationState.NONE
                        moveable = false
                    }

                    // Pushing the current time through timestampSubject lets the view model's
                    // listeners know that a slot changed.
                    vm.timestampSubject.accept(System.currentTimeMillis())
                }
                ImageRefresh -> {
                    // The view model's list is overwritten with the adapter's current items, in
                    // the adapter's order.
                    val list = receiver.viewModel.adapterListData.value ?: emptyList()

                    (list as ArrayList<TorviTraImageModel>).apply {
                        clear()
                        addAll(receiver.imageAdapter.items)
                    }
                }
                ImageMoveBlocked -> {
                    // Shows the warning at most once every three seconds
                    if (receiver.imageAdapter.items.size > 1 && System.currentTimeMillis() - receiver.lastErrorToastTime > 3000) {
                        ErrorSnackbars.show(receiver, R.string.product_customize_image_move_error)
                        receiver.lastErrorToastTime = System.currentTimeMillis()
                    }
                }

                is ImageSelection -> {
                    receiver.apply {
                        updateSelectionState()
                    }
                }

                is ImageUpload -> {
                    receiver.apply {
                        // The tapped position is stored as selectedIndex before onAddImageClick
                        // decides between the source sheet and the gallery.
                        viewModel.selectedIndex = position
                        onAddImageClick()
                    }
                }

            }


        }
    }
}
