/*
 * Builds the visual-confirm warning row from a BoldTextModel into one styled Spannable through the
 * span builder, and compares rows only by that text.
 */
package com.rallemex.rallemex.productdetail.model

import android.text.Spannable
import android.text.SpannableString
import com.base.helper.spans.append
import com.base.helper.spans.build
import com.base.helper.spans.image
import com.base.helper.spans.text
import com.rallemex.rallemex.R
import com.seltavel.codex.models.BoldTextModel

data class VisualConfirmWarn(
        val text: Spannable
) : BaseDetailModel(DetailIds.VISUAL_CONFIRM_WARN) {

    companion object {
        /**
         * Lays out an optional title row, then a body row, both bold in the same grey colour.
         */
        fun create(textModel: BoldTextModel): VisualConfirmWarn {
            return VisualConfirmWarn(SpannableString.valueOf(build {
                // The title row, with a space and the flash image after it, appears only for a
                // non-empty title, and this check keeps the !! below from seeing null.
                if (!textModel.title.isNullOrEmpty()) row {
                    text(textModel.title!!) {
                        bold = true
                        color = R.color.grey_neg_100
                    }
                    append(" ")
                    image(R.drawable.vc_flash_emoji)
                }
                row {
                    // A null body becomes an empty string, so the body row is added even when
                    // there is no text or title.
                    text(textModel.text ?: "") {
                        bold = true
                        boldPart = textModel.boldText
                        color = R.color.grey_neg_100
                    }
                }
            }))
        }
    }

    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (this::class != newItem::class)
            return false

        newItem as VisualConfirmWarn
        return text == newItem.text
    }
}
