/*
 * Shows one line of delivery text with a leading icon, in a horizontal, vertically centred grey
 * strip with grid-based padding. The binding property is initialised before the init block,
 * because Kotlin runs property initialisers and init blocks in declaration order. So the layout is
 * inflated into this view first, and orientation and padding are applied after it. Callers pass
 * product info to setDeliveryType, which picks the icon and copies the delivery text into the
 * inflated text view.
 */
package com.rallemex.rallemex.ui.checkout.shared.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.SeeAllBinding
import app.helper.ViewFinder
import app.model6.AdditionalProductInfo
import com.rallemex.rallemex.R

class GroupDeliveryView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    //region Properties
    val binding = run {
        LayoutInflater.from(context).inflate(R.layout.layout_checkout_group_delivery, this)
        // Fails at construction, naming the resource, if the inflated layout has no deliveryText
        // child.
        val deliveryText = ViewFinder.findChildViewById(R.id.deliveryText, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.deliveryText))
        SeeAllBinding(2, this, deliveryText)
    }
    //endregion

    //region Lifecycle
    init {
        orientation = HORIZONTAL
        background = ColorDrawable(context.getColor(R.color.grey_pos_100))
        gravity = Gravity.CENTER_VERTICAL
        // Vertical padding comes from grid_2 and horizontal padding from grid_3.
        context.resources.getDimensionPixelSize(R.dimen.grid_2).let { vertical ->
            context.resources.getDimensionPixelSize(R.dimen.grid_3).let { horizontal ->
                setPadding(horizontal, vertical, horizontal, vertical)
            }
        }
    }
    //endregion

    //region Functions
    fun setDeliveryType(data: AdditionalProductInfo?) {
        // Only delivery type 1 shows the truck icon; every other type shows the box.
        (binding.content as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
            when (data?.deliveryType) {
                // A null data also lands in else, giving the box icon and null text.
                1 -> R.drawable.vc_delivery_truck
                else -> R.drawable.vc_delivery_box
            },
            0,
            0,
            0
        )
        (binding.content as TextView).text = data?.deliveryText
    }
    //endregion
}
