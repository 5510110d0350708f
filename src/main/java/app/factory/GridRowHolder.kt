/*
 * Renders one label-value row of the order detail grid into a single text view. The row's title
 * and text are converted from HTML and joined as "title: text", then styled by the row's flex and
 * bold flags. When the row carries link attributes, the text part becomes a tappable span whose
 * clicks go through ClickDispatcher.
 */
package app.factory

import android.text.SpannableString
import app.ui2.BaseViewHolder
import app.binding.TextPairBinding
import app.model6.LinkAttributes
import app.model6.OrderDetailGridRow
import app.util3.CommonUtils
import app.codec.StringUtils2
import app.collection.list.ClickDispatcher
import com.rallemex.rallemex.R

class GridRowHolder(adapter: OrderGridAdapter, val binding: TextPairBinding)
    : BaseViewHolder( binding.firstText, 0) {
    /**
     * Resolved once per holder on first use, from the colour resource the grid adapter exposes.
     */
    val textColor by lazy {
        viewContext.getColor(adapter.codGrayColor)
    }
    override fun bindItem(item: Any) = bindGrid(item as OrderDetailGridRow)

    fun bindGrid(data: OrderDetailGridRow) {
        val attributes = data.attributes
        val isFlex = data.isFlex
        val label = data.text.orEmpty()
        // A null or blank title yields no prefix; title "Size" with text "M" gives "Size: M".
        val remove = data.title.let {
            if(!it.isNullOrBlank()) {
                val str = StringUtils2.htmlToText(it)
                "$str: "
            } else ""
        }
        with(binding) {
            secondText.text = StringUtils2.htmlToText("$remove$label")
            secondText.also {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    if (isFlex) R.drawable.vc_info_gray else 0,0,0,0)
                // Applied before the colour, so any colour the style carries is replaced by the
                // one set next.
                it.setTextAppearance(attributes?.let {
                    d -> if (d.bold) R.style.CS_TextAppearance_Bold_12
                    else R.style.CS_TextAppearance_Regular_12
                } ?: R.style.CS_TextAppearance_Regular_12)
                it.setTextColor(
                    if (isFlex) viewContext.getColor(R.color.cs_grey_dark)
                    else textColor
                )
            }

            val linkData = attributes?.uiLink
            if (linkData !is LinkAttributes) return@with
            val spannable = SpannableString.valueOf(secondText.text)
            CommonUtils.applyCustomSpan(
                spannable, linkData.link, label, linkData.isUnderLine, linkData.color, linkData.isBold
            )
            secondText.text = spannable
            CommonUtils.setLinkMovementHandler(secondText) { ClickDispatcher(28, this@GridRowHolder, linkData)(it) }
        }
    }
}
