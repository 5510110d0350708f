/*
 * Inflates a fixed layout into this row, looks up its child views into a binding and styles the
 * row as a padded, bordered horizontal strip with dividers between children. The view is built
 * empty, and each call to setAlternateProduct replaces the image, name, price, badge and button
 * action with the given model's values.
 */
package com.base.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.coupons2.ActionHandler
import app.binding.PhoneNumberFormBinding
import com.base.widget.PriceView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton
import app.ui3.getDimensionSize
import extensions.setClickAndDisable
import app.model6.AlternateProduct2
import models.AlternateProductInfo

/**
 * A custom view rendering an alternate product's image, name, price, badge and action button.
 */
class AlternateProduct(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    private val binding: PhoneNumberFormBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.alternate_product_view, this)
        // A missing child throws at construction, with the resource name in the message, rather
        // than failing later at first use; a child of another type fails at the cast below
        // instead.
        val findRequiredViewById: (Int) -> View = { id ->
            findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
        binding = PhoneNumberFormBinding(
            this,
            findRequiredViewById(R.id.alternate_badge) as BadgeView,
            findRequiredViewById(R.id.alternate_product_image) as NetworkImageView,
            findRequiredViewById(R.id.alternate_product_name) as TextView,
            findRequiredViewById(R.id.price) as PriceView,
            findRequiredViewById(R.id.productBtn) as MaterialButton,
            0
        )
        // Children are arranged against a total weight of 1, so their own weights are read as
        // fractions of the row.
        weightSum = 1f
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = context.getDrawable(R.drawable.divider_grid_3)
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_border_r4)
        // The same grid dimension is used on all four sides.
        val padding = context.getDimensionSize(R.dimen.grid_3)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Configures the product details including image, name, price, and badge highlight tokens.
     */
    fun setAlternateProduct(model: AlternateProduct2) {
        binding.productImage.loadImage(model.image)
        binding.productName.text = model.name
        binding.priceView.bindPrice(model.priceModel, null)
        val badge = binding.badgeBinding
        val badgeType = model.deliveryBadgeType
        val badgeText = model.deliveryBadgeText
        // The badge is shown only for a non-zero type with non-empty text; TextUtils.isEmpty also
        // treats null as empty.
        if (badgeType != 0 && !TextUtils.isEmpty(badgeText)) {
            // Removes each literal space, backslash, n sequence, so "Today \nonly" becomes
            // "Todayonly".
            val cleanText = badgeText.replace(" \\n", "")
            badge.visibility = View.VISIBLE
            badge.text = cleanText
            // Badge types 2 and 3 use the highlight color
            badge.setTextColor(if (badgeType != 3 && badgeType != 2) badge.greenColor else badge.orangeColor)
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
            // line up.
            badge.visibility = View.INVISIBLE
        }
        // Each call replaces the button's click action, so the action always uses the link of the
        // most recently bound model.
        binding.productBtn.setClickAndDisable { ActionHandler(27, AlternateProductInfo(model.productLink), this).invoke(null) }
    }
}
