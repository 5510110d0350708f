/*
 * Shows the seller line as a label, a colon and the store name in bold. When the store has a
 * deeplink, the name part also gets a colored annotation span applied through SpanApplier. Clicks
 * report the deeplink to the adapter.
 */
package app.factory

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.rallemex.rallemex.R
import extensions.setClickAndDisable
import com.rallemex.corev2.extension.toHexColor
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.ui2.BaseViewHolder
import app.text2.AnnotationBuilder
import app.span.SpanApplier
import app.ui.binding.SingleTextHolder

class SellerNameViewHolder(
    private val listener: OrderAdapter,
    private val binding: SingleTextHolder
) :
    BaseViewHolder(binding.rootView) {
    override fun bindItem(item: Any) {
        item as OrderListItem.OrderStore

        binding.rootView.let {
            val titleText = SpannableStringBuilder().apply {
                append("${it.context.getText(R.string.seller_name)} : ")
                val boldSpan = StyleSpan(Typeface.BOLD)
                // start is read after the label is appended, so the bold span covers only the
                // name. For example, a 9-character prefix and the name Abc give a span from 9 to
                // 12.
                val start = length
                append(item.storeName.orEmpty())
                setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            it.text = titleText

            // Without a deeplink, the text stays plain bold, but the click listener below is still
            // set and sends an empty link.
            if (item.deeplink.isNullOrEmpty()) return@let

            // The annotation starts at the text length minus the name length, the same start as
            // the bold span.
            val linkText = SpannableString(it.text).apply {
                setSpan(
                    AnnotationBuilder(it.context.getColor(R.color.blue_0).toHexColor())
                        .toAnnotation(),
                    it.text.length - item.storeName.orEmpty().length, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            SpanApplier.apply(it, linkText, null)
        }

        binding.rootView.setClickAndDisable {
            listener.onClick(OrderDetailClick.StoreClick(item.deeplink.orEmpty()))
        }
    }
}
