package app.coupons2

import android.view.View
import android.widget.TextView
import app.ui.binding.MultiKindBinding

/**
 * The notice row under a coupon card (the coupons footer layout: its text and long text): shown
 * when the coupon has a notice, its text in the title; a tap on the row runs onInfoClick.
 */
object CouponNoticeBinder {

    fun bind(footer: MultiKindBinding, text: String?, isShown: Boolean, showLongText: Boolean, onInfoClick: () -> Any?) {
        footer.root.visibility = if (isShown && !text.isNullOrEmpty()) View.VISIBLE else View.GONE
        (footer.second as TextView).text = text
        (footer.first as TextView).visibility = if (showLongText) View.VISIBLE else View.GONE
        footer.root.setOnClickListener { onInfoClick() }
    }
}
