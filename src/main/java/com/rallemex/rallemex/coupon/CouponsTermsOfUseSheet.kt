/*
 * Shows a sheet listing the coupon terms passed in as navigation arguments, with each term drawn
 * as its own bulleted line and all terms joined into one styled text for a single view.
 */
package com.rallemex.rallemex.coupon

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan
import android.view.View
import androidx.navigation.fragment.navArgs
import app.coupon.CouponsTermsOfUseSheetArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentCouponsTermsOfUseBinding
import app.sheet.BaseSheet
import app.util3.CommonUtils

class CouponsTermsOfUseSheet : BaseSheet(3) {

    override fun getDefaultTitle(): String = getString(R.string.coupons_terms_of_use)
    override fun getScreenName(): String = "Vouchers Conditions"

    private val viewModel by navArgs<CouponsTermsOfUseSheetArgs>()
    private val binding: FragmentCouponsTermsOfUseBinding by viewBinding(FragmentCouponsTermsOfUseBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var text: CharSequence = ""
        // For three terms the text becomes term1, newline, term2, newline, term3: only entries
        // after the first get a leading newline, so there is no blank first or last line, and
        // empty content leaves the text empty.
        viewModel.content.forEachIndexed { index, term ->
            val separator = if (index == 0) {
                ""
            } else {
                "\n"
            }
            val spannable = SpannableString(term)
            // Each term is shown as a bullet line.
            CommonUtils.applySpanToText(
                spannable, term
            ) {
                BulletSpan()
            }
            // TextUtils.concat keeps the spans of its parts, while plain string concatenation
            // would drop the bullets.
            text = TextUtils.concat(text, separator, spannable)
        }
        binding.terms.text = text
    }

    override fun isAnimationDisabled(): Boolean = false
}
