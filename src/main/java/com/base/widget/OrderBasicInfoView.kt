/*
 * A LinearLayout that inflates its own layout and shows an OrderBasicInfoState: product name,
 * image loaded from a URL, and info text with an optional selectable range. Assigning state
 * rebinds the child views at once. The same state object is returned as the saved instance state,
 * wrapping the superclass state, so a restore goes back through the state setter and rebinds.
 * Clicks on the name or the image go to onProductClick.
 */
package com.base.widget

import android.os.Parcel

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.rallemex.R
import com.rallemex.databinding.ContentOrderBasicInfoBinding
import extensions.setThrottledClickListener

/**
 * Shows the product name, image and info text of an order.
 */
class OrderBasicInfoView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Reads the inflated children of this view, so it must not be used before the inflate call in
     * init.
     */
    private val binding: ContentOrderBasicInfoBinding by viewBinding(ContentOrderBasicInfoBinding::bind)

    /**
     * Updates current state of view and immediately binds.
     */
    var state: OrderBasicInfoState = OrderBasicInfoState("", "", "", 0..0)
        set(value) {
            field = value
            // Binding happens on every assignment, even when the new value equals the old one.
            bindState(value)
        }

    /**
     * Listener for click events occurred on either product name or image.
     */
    var onProductClick: () -> Unit = {}

    init {
        // Must run first: the edit-mode state assignment and the click listeners below both go
        // through binding.
        View.inflate(context, R.layout.content_order_basic_info, this)
        orientation = VERTICAL

        // Gives the layout preview sample content, bound through the state setter.
        if (isInEditMode) {
            state = OrderBasicInfoState(
                productName = "Product Name",
                imageUrl = "https://via.placeholder.com/150",
                infos = "Infos",
                selectableRange = 0..10
            )
        }

        // The lambdas read onProductClick when a click happens, so replacing the property later
        // still takes effect.
        binding.productNameText.setThrottledClickListener { onProductClick() }
        binding.productImage.setThrottledClickListener { onProductClick() }

    }

    /**
     * Binds given [OrderBasicInfoState] to the corresponding views.
     */
    fun bindState(state: OrderBasicInfoState) {
        with(binding) {
            // A blank name hides the name text.
            productNameText.isVisible = state.productName.isNotBlank()
            productNameText.text = state.productName

            productImage.load(state.imageUrl)

            // Only a valid, non-negative range makes the info text selectable.
            val range = state.selectableRange
            // The default 0..0 passes, so one position is selectable; -1..3 or 5..2 fail, and then
            // earlier ranges and selectability are left as they were.
            if (range.first >= 0 && range.last >= 0 && range.first <= range.last) {
                infoText.selectableRanges.clear()
                infoText.selectableRanges.add(range)
                infoText.setTextIsSelectable(true)
            }
            infoText.text = state.infos
        }
    }

    override fun onSaveInstanceState(): Parcelable = OrderBasicInfoState(
        productName = state.productName,
        imageUrl = state.imageUrl,
        infos = state.infos,
        selectableRange = state.selectableRange,
        superSavedState = super.onSaveInstanceState()
    )

    /**
     * Restores the superclass part first, then assigns the state, which rebinds the views.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is OrderBasicInfoState) {
            super.onRestoreInstanceState(state.superSavedState)
            this.state = state
        } else {
            // Any other Parcelable is handed on unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    /** The product image's corners: rectangular or square-cornered; parcelled by name. */
    enum class ImageRoundedCorner : Parcelable {
        Rectangle,
        Square;

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object {
            // Exposes CREATOR as a static field, where the Android Parcelable mechanism looks it
            // up.
            @JvmField
            val CREATOR: Parcelable.Creator<ImageRoundedCorner> = ImageRoundedCornerCreator()
        }
    }
}
