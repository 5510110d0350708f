/*
 * A detail-list row for a product with a single variant, carrying its styled text. Identity and
 * content both rest on equality of that text.
 */
package app.adapter

import android.text.SpannableString
import com.rallemex.rallemex.productdetail.model.DetailIds

class SingleVariant(val text: SpannableString) : DetailItem(DetailIds.SINGLE_VARIANT) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SingleVariant) return false
		if (text != other.text) return false
		return true
	}

	override fun hashCode(): Int {
		return text.hashCode()
	}

	override fun toString(): String {
		return "SingleVariant(text=$text)"
	}

	/**
	 * The class check makes the safe cast certain to succeed. Any other item type yields false
	 * rather than an exception.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean {
		if (newItem::class.java != SingleVariant::class.java) {
			return false
		} else {
			return text == (newItem as? SingleVariant)?.text
		}
	}
}
