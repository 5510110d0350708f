/*
 * A checkout group card with a delivery strip, then either a single product row or a six-column
 * grid of product images, a divider and an optional add button. The binding is built first by
 * inflating the layout and requiring every child. The init block then reads the GroupView
 * styleable for the button text and whether receiver names may show. bind picks the single row or
 * the grid, fills whichever is visible and wires the add button to the caller's callback.
 * Detaching from the window clears the grid's RecyclerView.
 */
package com.rallemex.rallemex.ui.checkout.shared.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.getStringOrThrow
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import checkout.group.CheckoutGroupAdapter
import app.binding.LayoutCheckoutGroupBinding
import app.helper.ViewFinder
import app.model6.AdditionalProductInfo
import app.ui3.clearRecyclerView
import app.ui3.ifElse
import app.ui3.intOrZero
import app.ui3.isPositive
import app.ui3.setAdapterAndLayoutManager
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton

class GroupView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    //region Properties
    val binding = run {
        LayoutInflater.from(context).inflate(R.layout.layout_checkout_group, this)
        val add = ViewFinder.findChildViewById(R.id.add, this) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.add))
        val deliveryView = ViewFinder.findChildViewById(R.id.deliveryView, this) as GroupDeliveryView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.deliveryView))
        val divider = ViewFinder.findChildViewById(R.id.divider, this) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.divider))
        val groupProduct = ViewFinder.findChildViewById(R.id.groupProduct, this) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.groupProduct))
        val single = ViewFinder.findChildViewById(R.id.single, this) as GroupProductView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.single))
        LayoutCheckoutGroupBinding(this, add, deliveryView, divider, groupProduct, single)
    }

    /**
     * Set from styleable index 1 in init, defaulting to true. When it is false, bind hides the
     * receiver name even when it has text.
     */
    private var subtitleEnabled: Boolean = true

    /**
     * Created on the first bind that shows several products, then reused by later binds.
     */
    private val adapter: CheckoutGroupAdapter by lazy { CheckoutGroupAdapter() }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 6)
    }
    //endregion

    //region Lifecycle
    init {
        orientation = VERTICAL
        // Without attrs, subtitleEnabled stays true and the button keeps its inflated state.
        attrs?.let { set ->
            (context.obtainStyledAttributes(
                set,
                R.styleable.GroupView,
                0,
                0
            )).run {
                subtitleEnabled = getBoolean(1, true)
                // A missing index 0 yields null instead of throwing, and a null or empty text
                // hides the add button.
                val buttonText = runCatching { getStringOrThrow(0) }.getOrNull()
                (binding.add as MaterialButton).isVisible = buttonText.isNullOrEmpty().not()
                (binding.add as MaterialButton).text = buttonText
                // The TypedArray must not be read after recycle, so every value is taken before
                // it.
                recycle()
            }
        }
    }
    //endregion

    //region Functions
    // Keeps the add button as the last child.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // When the add button is currently last, any new child goes just before it whatever index
        // was asked. For example, with 5 children the new one lands at index 4 and add moves to
        // index 5.
        when (children.lastOrNull()?.id == R.id.add) {
            true -> super.addView(child, childCount - 1, params)
            false -> super.addView(child, index, params)
        }
    }

    override fun onDetachedFromWindow() {
        (binding.groupProduct as RecyclerView).clearRecyclerView()
        super.onDetachedFromWindow()
    }
    //endregion

    //region
    fun setButtonText(@StringRes stringRes: Int) {
        (binding.add as MaterialButton).setText(stringRes)
    }
    //endregion

    fun bind(data: AdditionalProductInfo?, onAddClick: () -> Unit) {
        val deliveryView = binding.deliveryView
        val groupProduct = binding.groupProduct as RecyclerView
        val single = binding.single
        deliveryView.setDeliveryType(data)

        // Grid mode needs both the multiple-address flag and more than one image. A true flag with
        // one image still uses the single row, as does null data.
        val isMultiple = data?.isMultipleAddress == true && (data?.productImage?.size ?: 0) > 1
        single.isVisible = !isMultiple
        groupProduct.isVisible = isMultiple

        if (isMultiple) {
            groupProduct.setAdapterAndLayoutManager(adapter, layoutManager)
            val productImages = data?.productImage ?: emptyList()
            // Items are replaced wholesale, each image paired with 0, and the full refresh redraws
            // every cell.
            adapter.items.clear()
            adapter.items.addAll(productImages.map { Pair(0, it) })
            adapter.notifyDataSetChanged()
        } else {
            val productBinding = single.binding

            productBinding.image.loadImage(data?.productImage?.getOrNull(0) ?: "")

            (productBinding.productName as TextView).text = data?.productName

            productBinding.receiverName.apply {
                // The receiver name shows only when it is non-empty and subtitles are enabled.
                isVisible = data?.receiverName.isNullOrEmpty().not() && subtitleEnabled
                text = data?.receiverName
            }

            (productBinding.deliveryDate as TextView).apply {
                // This is true only when delivery exists but its valueText is null or empty. A
                // null delivery counts as false and gets the semi-bold grey style.
                val isDeliveryInfoValueEmpty = data?.delivery?.value.isNullOrEmpty() && data?.delivery != null

                // When the delivery value is empty, the date uses regular green_0 text on a
                // green_pos_100 tint. Otherwise it uses semi-bold grey_pos_10 on grey_pos_100.
                setTextAppearance(ifElse(isDeliveryInfoValueEmpty, R.style.CS_TextAppearance_Regular_11, R.style.CS_TextAppearance_SemiBold_11))
                setTextColor(single.context.getColorStateList(ifElse(isDeliveryInfoValueEmpty, R.color.green_0, R.color.grey_pos_10)))

                (productBinding.root as GroupProductView).backgroundTintList = single.context.getColorStateList(ifElse(isDeliveryInfoValueEmpty, R.color.green_pos_100, R.color.grey_pos_100))
                // A non-empty label implies a non-null delivery. Here, isDeliveryInfoValueEmpty
                // being false means the value is non-empty.
                if (data?.delivery?.label.isNullOrEmpty().not()) {
                    isVisible = true
                    if (!isDeliveryInfoValueEmpty) {
                        // For label "Ships" and value "today", fullText is "Ships today". The
                        // value starts at index 6 and ends at 11.
                        val fullText = "${data?.delivery?.label} ${data?.delivery?.value}"
                        val spannableString = SpannableStringBuilder(fullText)

                        val startIndex = if (data?.delivery?.value != null) fullText.indexOf(data.delivery!!.value!!) else 0
                        val endIndex = if (data?.delivery?.value != null) startIndex + data.delivery!!.value!!.length else 0

                        // The span is applied only when the value was found within fullText.
                        if (startIndex != -1 && endIndex <= spannableString.length) {
                            val redColor = single.context.getColor(R.color.grey_0)
                            spannableString.setSpan(ForegroundColorSpan(redColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        text = spannableString
                    } else text = data?.delivery?.label
                } else {
                    // With no label, the date text shows unless the flag is set and the image
                    // count is positive. Because isMultiple is false in this branch, that hidden
                    // case is the flag with exactly one image.
                    isVisible = (data?.isMultipleAddress == true && (data?.productImage?.size).isPositive()).not()

                    text = data?.dateText
                }
            }
        }

        (binding.add as MaterialButton).setClickAndDisable {
            onAddClick()
        }
    }

    /**
     * The button shows only when asked and it has text, so a button without text stays hidden.
     */
    fun setAddVisibility(isVisible: Boolean) {
        (binding.add as MaterialButton).isVisible = isVisible && (binding.add as MaterialButton).text.isNullOrEmpty().not()
    }
}
