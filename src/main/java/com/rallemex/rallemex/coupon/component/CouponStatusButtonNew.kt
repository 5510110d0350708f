/*
 * Shows a coupon's state as a button whose colours for each status, and whether the collected
 * state is dimmed, can come from layout attributes, with the hard-coded values as defaults. The
 * status is read from an attribute at inflation or set through setStatus(CouponModel); both routes
 * end in the private setStatus(Status), which sets label, alpha, text colour, tint and
 * clickability. On attach the view fixes its layout width to the widest of its three labels plus
 * grid_4, so the width stays the same when the status changes.
 */
package com.rallemex.rallemex.coupon.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.Status
import com.google.android.material.button.MaterialButton
import kotlin.math.max
import app.navigation.directions.StyleableAttrs
import kotlin.math.roundToInt
import app.ui3.setClickAndDisable
import app.ui3.getDimensionSize

@SuppressLint("CustomViewStyleable")
class CouponStatusButtonNew(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonStyle) {

    /**
     * These are the defaults; they are vars because init may replace each one with an attribute
     * value.
     */
    private var collectBackgroundColor: Int = Color.parseColor("#f04747")
    private var collectTextColor: Int = Color.parseColor("#ffffff")
    private var collectedBackgroundColor: Int = Color.parseColor("#ffffff")
    private var collectedTextColor: Int = Color.parseColor("#f04747")
    private var orderBackgroundColor: Int = Color.parseColor("#0fa440")
    private var orderTextColor: Int = Color.parseColor("#ffffff")

    /**
     * When true, the collected state is drawn at 40 percent opacity.
     */
    private var dimWhenCollected: Boolean = false
    /**
     * Resolved once at construction; onAttachedToWindow measures these same strings to size the
     * view.
     */
    private val collectedText = context.getString(R.string.coupons_collectted)
    private val collectText = context.getString(R.string.coupons_collect)
    private val orderText = context.getString(R.string.coupons_order)

    var status: Status? = null; private set

    companion object {
        private const val defaultStatusIndex = 0
    }

    init {
        isClickable = true
        isAllCaps = false

        attrs?.let { attributeSet ->
            val typedArray =
                this.context.obtainStyledAttributes(
                    attributeSet,
                    StyleableAttrs.couponStatus
                )

            // The integer at index 4 is used as a position in Status.values(); without the
            // attribute it falls back to 0, the first declared Status.
            status = Status.values()[typedArray.getInt(4, defaultStatusIndex)]

            // Each colour reads its own index of the same attribute set, and a missing attribute
            // keeps the field's default.
            collectBackgroundColor = typedArray.getColor(
                0, collectBackgroundColor)

            collectedBackgroundColor = typedArray.getColor(
                2, collectedBackgroundColor
            )

            orderBackgroundColor = typedArray.getColor(
                6, orderBackgroundColor)

            collectTextColor = typedArray.getColor(
                1, collectTextColor)

            collectedTextColor = typedArray.getColor(
                3, collectedTextColor)

            orderTextColor = typedArray.getColor(
                7, orderTextColor)

            dimWhenCollected = typedArray.getBoolean(
                5, dimWhenCollected)

            // status was just given a non-null value, so this block runs and the typed array is
            // recycled after every colour has been read.
            status?.let {
                setStatus(it)
                typedArray.recycle()
            }
        }

        setLines(1)
        invalidate()
    }

    /**
     * Only the tint changes here; the shape comes from the materialButtonStyle theme attribute
     * passed to the superclass.
     */
    private fun setBackground(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    // Widens the button so that the longest of its three texts fits.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        var width = 0

        // The labels are measured with the current paint, so its text size and typeface at attach
        // time count. If they measure 40.4, 61.6 and 55.0 px, width ends at 62.
        width = max(width, paint.measureText(collectText).roundToInt())
        width = max(width, paint.measureText(collectedText).roundToInt())
        width = max(width, paint.measureText(orderText).roundToInt())

        // Assigning layoutParams again makes the view request a layout with the new width.
        val params = layoutParams as ViewGroup.LayoutParams
        params.width = context.getDimensionSize(R.dimen.grid_4) + width
        layoutParams = params
    }

    fun setOnStatusClickListener(listener: (Status?) -> Unit) {
        setClickAndDisable {
            listener.invoke(status)
        }
    }

    /**
     * The status is the model's own, which it works out from the collected flag and the action
     * link.
     */
    fun setStatus(coupon: CouponModel) {
        setStatus(coupon.getStatus())
    }

    /**
     * Every branch sets alpha explicitly, so a dimmed COLLECTED state does not carry over after
     * the status changes.
     */
    private fun setStatus(status: Status) {
        this.status = status
        when (status) {
            Status.COLLECT -> {
                isClickable = true
                text = collectText
                alpha = 1F
                setTextColor(collectTextColor)
                setBackground(collectBackgroundColor)
            }

            Status.COLLECTED -> {
                isClickable = false
                text = collectedText
                // With dimWhenCollected true, alpha is 0.4, so the whole button, text and
                // background, is drawn at 40 percent opacity.
                alpha = if (dimWhenCollected) 0.4F else 1F
                setTextColor(collectedTextColor)
                setBackground(collectedBackgroundColor)
            }

            Status.ORDER -> {
                isClickable = true
                text = orderText
                alpha = 1F
                setTextColor(orderTextColor)
                setBackground(orderBackgroundColor)
            }
        }
    }
}
