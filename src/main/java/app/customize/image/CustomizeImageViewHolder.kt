/*
 * Binds one TorviTraImageModel into a row and turns clicks on it into events sent through the
 * adapter's onEvent. A full bind sets the file name, loads the image with Coil when a URL is
 * present, colours the row by validation state and then decides which selection controls show.
 * Partial binds react to the adapter's string payloads and touch only the views each payload
 * concerns. The move and check controls depend on the whole adapter list, so they can change when
 * other rows gain or lose images.
 */
package app.customize.image

import android.view.View
import android.widget.ImageView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.model.ValidationState
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable
import app.binding.ListItemProductCustomizeImageBinding
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import app.touch.ActionCallback
import app.torvitra.TorviTraImageModel
import app.lists.CheckedChangeListener
import app.helper.ViewFinder
import app.crop3.CropTransformation

class CustomizeImageViewHolder(
    val adapter: CustomizeImageAdapter,
    val binding: ListItemProductCustomizeImageBinding,
) : BaseViewHolder(binding.root, 0), ActionCallback {

    /**
     * Returns the row to full size; onSecondaryAction shrinks it to 90%.
     */
    override fun onPrimaryAction() {
        binding.root.animate().scaleX(1.0f).scaleY(1.0f).start()
    }

    override fun onSecondaryAction() {
        binding.root.animate().scaleX(0.9f).scaleY(0.9f).start()
    }

    override fun onPartialBind(payload: List<Any>) {
        val items = adapter.items

        // Only the first payload element is read; an empty list or an unknown string leaves the
        // row unchanged.
        when (payload.getOrNull(0)) {
            "UPDATE_IMAGE_STATE", "UPDATE_IMAGE_URL" -> {
                // The model is looked up by the holder's current adapter position, not by a stored
                // reference.
                val item = items[bindingAdapterPosition]
                bindData(item)
            }
            "SELECT_ALL_IMAGES" -> {
                with(items[bindingAdapterPosition]) {
                    binding.checkbox.isChecked = moveable
                }
            }
            "FIRST_ITEM_SELECTION_VISIBILITY" -> updateSelectionVisibility(items[bindingAdapterPosition])
            "UPDATE_TITLE" -> {
                binding.subtitleText.text = items[bindingAdapterPosition].fileName
            }
        }
    }

    override fun bindItem(item: Any) {
        bindData(item as TorviTraImageModel)
    }

    fun bindData(data: TorviTraImageModel) {
        binding.run {
            subtitleText.text = data.fileName

            with(leftIcon) {
                // With a URL, the icon shows the loaded image centred on a transparent background;
                // without one, it shows a grey placeholder.
                if (data.imageUrl != null) {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setBackgroundColor(context.getColor(R.color.transparent))

                    val imageUrl = data.imageUrl
                    val imageLoader = context.imageLoader
                    val request = ImageRequest.Builder(context)
                    request.data(imageUrl)
                    request.target(this)
                    val cropParams = data.cropParams
                    // Only cropped images get a size taken from the view and a CropTransformation.
                    if (cropParams != null) {
                        request.size(ViewSizeResolver(this))
                        request.transformations(CropTransformation(cropParams))
                    }
                    // enqueue loads asynchronously, so the rest of the bind runs before the image
                    // appears.
                    imageLoader.enqueue(request.build())
                    updateValidationViews(true, data.validationState)
                } else {
                    updateValidationViews(false, data.validationState)
                    scaleType = ImageView.ScaleType.CENTER
                    setBackgroundColor(context.getColor(R.color.color_gray))
                    setImageDrawable(context.getDrawable(R.drawable.ic_customize_image_load))
                }
            }


            // INFO_CROP and INFO_MIN_SIZE show the item's error message. All other states hide it.
            when (data.validationState) {
                // REQUIRED and MIN_SIZE look the same as NONE: grey name and transparent stroke.
                ValidationState.NONE, ValidationState.REQUIRED, ValidationState.MIN_SIZE -> {
                    errorText.visibility = View.GONE
                    subtitleText.setTextColor(root.context.getColor(R.color.grey_neg_100))
                    rightIcon.setStrokeColor(root.context.getColor(R.color.transparent))
                }
                // DELETED colours the row red but shows no error text.
                ValidationState.DELETED -> {
                    errorText.visibility = View.GONE
                    subtitleText.setTextColor(root.context.getColor(R.color.red_0))
                    rightIcon.setStrokeColor(root.context.getColor(R.color.red_0))
                }
                ValidationState.INFO_CROP -> {
                    errorText.visibility = View.VISIBLE
                    rightIcon.setStrokeColor(root.context.getColor(R.color.red_0))
                    errorText.text = data.errorMessage
                    subtitleText.setTextColor(root.context.getColor(R.color.red_0))
                }
                ValidationState.INFO_MIN_SIZE -> {
                    errorText.visibility = View.VISIBLE
                    rightIcon.setStrokeColor(root.context.getColor(R.color.red_0))
                    errorText.text = data.errorMessage
                    subtitleText.setTextColor(root.context.getColor(R.color.red_0))
                }
            }

            // This runs after updateValidationViews, so its list-wide checks decide the final
            // visibility of the move button and checkbox.
            updateSelectionVisibility(data)

            // The listener is attached before isChecked is set, so a recycled checkbox whose state
            // differs from data.moveable calls it during the bind.
            checkbox.setOnCheckedChangeListener(CheckedChangeListener(data, adapter, this@CustomizeImageViewHolder, 1))
            checkbox.isChecked = data.moveable

            // bindingAdapterPosition is read when the click happens, while ImageCrop below uses
            // the imageId captured at bind time.
            rightIcon.setClickAndDisable {
                adapter.onEvent(ImageUpload(bindingAdapterPosition))
            }

            actionButton.setClickAndDisable {
                adapter.onEvent(ImageDelete(bindingAdapterPosition))
            }

            imageView.setClickAndDisable {
                adapter.onEvent(ImageCrop(data.imageId))
            }
        }
    }

    fun updateValidationViews(hasImage: Boolean, validationType: ValidationState) {
        val items = adapter.items
        binding.run {
            actionButton.visibility = if (hasImage) View.VISIBLE else View.GONE
            // The crop button shows only for a present image in a selectable adapter whose state
            // is INFO_CROP or NONE.
            imageView.visibility =
                if (hasImage && adapter.selectable && (validationType == ValidationState.INFO_CROP || validationType == ValidationState.NONE)) View.VISIBLE
                else View.GONE
            // Both controls need an image and more than one item in the list.
            customizeBtnMovable.visibility = if (hasImage) if (items.size > 1) View.VISIBLE else View.GONE else View.GONE
            checkbox.visibility = if (hasImage) if (items.size > 1) View.VISIBLE else View.GONE else View.GONE
        }
    }

    fun updateSelectionVisibility(torviTraImage: TorviTraImageModel) {
        val items = adapter.items

        // Example: three items, two with URLs. Each row with a URL shows the move button, and
        // every row shows the checkbox. With only one URL in the list, no row shows the checkbox.
        val visibilityOfMove =
            items.size > 1 && !torviTraImage.imageUrl.isNullOrEmpty()
        val visibilityOfCheckButton =
            if (adapter.items.size > 1) items.count { !it.imageUrl.isNullOrEmpty() } > 1
            else false

        binding.customizeBtnMovable.visibility =
            if (visibilityOfMove) View.VISIBLE else View.GONE

        binding.checkbox.visibility =
            if (visibilityOfCheckButton) View.VISIBLE else View.GONE
    }
}
