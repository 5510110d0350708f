/*
 * Clickable span that flips the given checkbox when tapped and draws its text underlined in the
 * blue_dodger color.
 */
package com.rallemex.rallemex.order

import android.text.TextPaint
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSClickableSpan

internal class CheckboxLinkSpan(
    private val checkbox: AppCompatCheckBox,
    private val fragment: OrderRefundFragment
) : CSClickableSpan() {

    override fun onClickSpan(widget: View) {
        checkbox.isChecked = !checkbox.isChecked
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Reads the color through the fragment's context, so drawing before the fragment is
        // attached throws.
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.blue_dodger)
        ds.isUnderlineText = true
    }
}
