/*
 * Binds a badge model onto the secondary text view of a two-text binding. Each of the model's
 * color code strings is parsed into the stroke, background and text colors.
 */
package app.productdetail

import android.content.res.ColorStateList
import app.binding.TextPairBinding2
import app.model6.BadgeModel
import android.graphics.Color
import app.ui2.BindingViewHolder
import com.rallemex.corev2.widget.CSTextView

class LegalBadgeHolder(val badgeBinding: TextPairBinding2): BindingViewHolder(badgeBinding){

    override fun bindItem(data: Any) {
        bindBadge(data as BadgeModel)
    }

    fun bindBadge(badgeModel: BadgeModel) {

        // The secondary text is cast to CSTextView because setStrokeColor is called on it, and the
        // rest of the binding is left untouched.
        val badge = badgeBinding.secondaryText as CSTextView
        badge.text = badgeModel.text
        // Color.parseColor accepts #RRGGBB or #AARRGGBB strings and throws
        // IllegalArgumentException for anything else, so each of the three codes must be in one of
        // these forms.
        badge.setStrokeColor(ColorStateList.valueOf(Color.parseColor(badgeModel.borderColorCode)))
        badge.setBackgroundColor(Color.parseColor(badgeModel.backgroundColorCode))
        badge.setTextColor(Color.parseColor(badgeModel.fontColorCode))
    }

}
