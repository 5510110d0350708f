/*
 * Shows a coupon's state as a rounded button with one of three labels and colour schemes, taken
 * either from a layout attribute at inflation or from a CouponModel through the public setStatus.
 * Both routes end in the private setStatus(Status), which stores the status, sets text, text
 * colour, background tint and clickability, then asks for a relayout before the next draw.
 * setOnStatusClickListener hands the listener whatever status the last setStatus call stored.
 */
package com.rallemex.rallemex.coupon.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.CouponsCouponType
import com.rallemex.rallemex.network.model.Status
import com.google.android.material.button.MaterialButton
import androidx.core.widget.TextViewCompat
import app.navigation.directions.StyleableAttrs
import app.ui3.DimensionUtils
import app.ui3.setClickAndDisable

class CouponStatusButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, 0) {

    private val redColor = Color.parseColor("#f04747")
    private val greenColor = Color.parseColor("#0fa440")
    private val whiteColor = Color.parseColor("#ffffff")

    /**
     * Loaded on first read, which happens when init assigns typeface.
     */
    private val mTypeFace: Typeface? by lazy { ResourcesCompat.getFont(context, R.font.open_sans_semibold) }
    /**
     * Stays null until a status is applied; only the private setStatus writes it.
     */
    var status: Status? = null; private set

    companion object {
        private const val defaultStatusIndex = 0
    }

    init {
        typeface = mTypeFace
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        isClickable = true
        isAllCaps = true

        attrs?.let { attributeSet ->
            val typedArray =
                this.context.obtainStyledAttributes(
                    attributeSet,
                    StyleableAttrs.couponStatus
                )

            // The integer at index 4 is used as a position in Status.values(); without the
            // attribute it falls back to 0, the first declared Status.
            status =
                Status.values()[typedArray.getInt(4,
                    defaultStatusIndex
                )]

            status?.let {
                setStatus(it)
                typedArray.recycle()
            }
        }

        setLines(1)
        // Uniform autosizing picks a size from 12 to 16 sp in 2 sp steps, so the text fits on the
        // single line set just above.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)
        gravity = Gravity.CENTER
        invalidate()
    }

    private fun setBackground(color: Int) {
        cornerRadius = DimensionUtils.dpToPx(30)
        backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setStatus(status: Status) {
        this.status = status
        when (status) {
            Status.COLLECTED -> {
                // A collected coupon takes no clicks and shows the inverse scheme: redColor text
                // on a whiteColor background.
                isClickable = false
                text = context.getString(R.string.coupons_collectted)
                setTextColor(redColor)
                setBackground(whiteColor)
            }
            Status.COLLECT -> {
                isClickable = true
                text = context.getString(R.string.coupons_collect)
                setTextColor(whiteColor)
                setBackground(redColor)
            }
            Status.ORDER -> {
                isClickable = true
                text = context.getString(R.string.coupons_order)
                setTextColor(whiteColor)
                setBackground(greenColor)
            }
        }
        // The relayout runs just before the next draw, so the view is measured again with the new
        // label and colours.
        doOnPreDraw { requestLayout() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same deferred relayout on attach covers a status applied before the view had a
        // window.
        doOnPreDraw { requestLayout() }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
    }

    /**
     * The status is read when the click fires, not when the listener is set, and is null if no
     * status was ever applied.
     */
    fun setOnStatusClickListener(listener: (Status?) -> Unit) {
        setClickAndDisable {
            listener.invoke(status)
        }
    }

    /**
     * Three cases: collected with type Cs or a null or empty orderLink gives COLLECTED, collected
     * with another type and a non-empty orderLink gives ORDER, and isCollected false or null gives
     * COLLECT.
     */
    fun setStatus(coupon: CouponModel) {
        if (coupon.isCollected == true) {
            if (coupon.couponType == CouponsCouponType.Cs || coupon.orderLink.isNullOrEmpty()) {
                setStatus(Status.COLLECTED)
                return
            } else {
                setStatus(Status.ORDER)
                return
            }
        }
        setStatus(Status.COLLECT)
    }
}
