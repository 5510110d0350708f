/*
 * Renders a list of SalesInformation entries as one line of text. Each value is led by an icon
 * chosen by its key and, except for the last entry, followed by a shared divider drawable.
 * setItems rebuilds the whole text on each call. In the layout editor, init fills it with three
 * sample entries.
 */
package com.rallemex.rallemex.productdetail.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.privenia.DrawableSpan
import app.model6.SalesInformation
import com.rallemex.rallemex.R

class SalesInfoTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * The bounds are set once because this same instance is reused for every divider; it is
     * declared before init so the edit-mode sample can use it.
     */
    private val divider = context.getDrawable(R.drawable.divider_pd_sale_info)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        if (isInEditMode)
            setItems(listOf(
                SalesInformation(3, "6 AYA VARAN TAKSİT"),
                SalesInformation(1, "HER GÜN AYNI GÜN TESLİMAT"),
                SalesInformation(2, "ÜCRETSİZ KARGO")
            ))
    }

    fun setItems(items: List<SalesInformation>) {
        SpannableStringBuilder().also { builder ->
            val total = items.size
            items.forEachIndexed { index, it ->
                val showDivider = index < total - 1
                // Example: for the value "ABC" when it is not last, the chunk is "  ABC " (6
                // chars), with char 0 taking the icon span and char 5 the divider. The last item
                // gets "  ABC" with no divider.
                val spannable = SpannableStringBuilder("  ${it.value}${if (showDivider) " " else ""}")
                (when (it.key) {
                    1 -> context.getDrawable(R.drawable.vc_sale_info_truck)
                    2 -> context.getDrawable(R.drawable.vc_secure_payment)
                    3 -> context.getDrawable(R.drawable.vc_sale_info_installment)
                    else -> null
                })?.run {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    spannable.setSpan(DrawableSpan(this), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                if (showDivider) spannable.setSpan(DrawableSpan(divider), spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(spannable)
            }
            text = builder
        }
    }
}
