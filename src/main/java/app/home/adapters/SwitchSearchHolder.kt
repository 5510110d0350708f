/*
 * Renders a SwitchSearchDescription as two annotated texts: the description with one phrase in
 * bold, and the choice text as a link. Tapping the link calls the adapter's handler with the
 * target switch status. The companion's switchColor picks the highlight colour from that status.
 */
package app.home.adapters

import android.text.SpannableString
import android.text.Spanned
import app.binding.TooltipHeaderBinding
import app.model6.SwitchSearchDescription
import app.span.SpanApplier
import app.text2.AnnotationBuilder
import app.ui3.toHexColor
import com.base.extensions.FontType
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SwitchStatus
import kotlin.NoWhenBranchMatchedException

class SwitchSearchHolder(
    val adapter: SwitchSearchAdapter,
    val binding: TooltipHeaderBinding
) : app.ui2.BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindData(item as SwitchSearchDescription)
    }

    fun bindData(model: SwitchSearchDescription) {
        val description = binding.title
        val targetDescription = binding.value

        val parsedDescription = SpannableString(model.descriptionText)

        // Only the first occurrence is made bold. For example, the text "abc def" with bold "def"
        // gives index 4 and a span over 4 to 7. If the phrase is absent, indexOf returns -1 and no
        // span is added.
        val indexOfBold = model.descriptionText.indexOf(model.descriptionBoldText)
        if (indexOfBold >= 0) {
            parsedDescription.setSpan(
                AnnotationBuilder(
                    font = FontType.BOLD
                ).toAnnotation(),
                indexOfBold,
                indexOfBold + model.descriptionBoldText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        SpanApplier.apply(description, parsedDescription, null)

        val targetDescriptionSpannable = SpannableString(model.choiceText)
        // The underlined text is taken to be the suffix of choiceText. For example, lengths 20 and
        // 8 give 12: the link span covers 0 to 20 and the coloured bold span covers 0 to 12. That
        // leaves the last 8 characters with only the link's grey_700 colour. A negative result
        // adds no spans.
        val indexOfUnderlineText = model.choiceText.length - model.underLineChoiceText.length
        if (indexOfUnderlineText >= 0) {
            targetDescriptionSpannable.setSpan(
                AnnotationBuilder(
                    link = model.targetSwitchStatus.toString(),
                    color = itemView.context.getColor(R.color.grey_700).toHexColor()
                ).toAnnotation(),
                0,
                model.choiceText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            targetDescriptionSpannable.setSpan(
                AnnotationBuilder(
                    color = itemView.context.getColor(switchColor(model.targetSwitchStatus)).toHexColor(),
                    font = FontType.BOLD
                ).toAnnotation(),
                0,
                indexOfUnderlineText,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        SpanApplier.apply(
            targetDescription,
            targetDescriptionSpannable
        ) {
            adapter.factory.invoke(model.targetSwitchStatus)
        }

        // A new touch listener is set on every bind, replacing the one from the previous item.
        targetDescription.setOnTouchListener(PriceHighlightTouchListener(this, model, adapter))
    }

    companion object {
        @JvmStatic
        fun switchColor(status: Int): Int {
            // Only the first two SwitchStatus constants have a colour. Any other status throws
            // NoWhenBranchMatchedException.
            return when (SwitchStatus.getByStatus(status).ordinal) {
                0 -> R.color.csSwitchFlower
                1 -> R.color.csSwitchExtra
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
