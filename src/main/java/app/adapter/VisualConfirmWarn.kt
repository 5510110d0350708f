/*
 * A warning row that holds styled text for a visual-confirmation notice. All comparisons use that
 * text.
 */
package app.adapter

import android.text.Spannable
import android.text.SpannableString
import com.rallemex.rallemex.productdetail.model.DetailIds

class VisualConfirmWarn(text: SpannableString) : DetailItem(DetailIds.VISUAL_CONFIRM_WARN) {
	/**
	 * The constructor needs a SpannableString, but the property exposes only the wider Spannable
	 * type to callers.
	 */
	val text: Spannable = text

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VisualConfirmWarn) return false
		if (text != other.text) return false
		return true
	}

	override fun hashCode(): Int {
		return text.hashCode()
	}

	override fun toString(): String {
		return "VisualConfirmWarn(text=$text)"
	}

	/**
	 * Items of a different exact class give false. Otherwise the result is equality of the two
	 * warning texts.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean {
		if (newItem::class.java != VisualConfirmWarn::class.java) {
			return false
		} else {
			return text == (newItem as? VisualConfirmWarn)?.text
		}
	}
}
