/*
 * A detail-list row for a same-day toggle, holding its label and checked state. equals and
 * hashCode use both fields. The content check uses only the checked state.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

class SameDaySwitch(val text: String, val isChecked: Boolean) : DetailItem(DetailIds.SAME_DAY_SWITCH) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SameDaySwitch) return false
		if (text != other.text) return false
		if (isChecked != other.isChecked) return false
		return true
	}

	override fun hashCode(): Int {
		var result = text.hashCode()
		result = 31 * result + isChecked.hashCode()
		return result
	}

	override fun toString(): String {
		return "SameDaySwitch(text=$text, isChecked=$isChecked)"
	}

	/**
	 * Requires the exact same class, so subclasses never match. A label change alone counts as
	 * unchanged content.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean {
		if (newItem::class.java != SameDaySwitch::class.java) {
			return false
		} else {
			return isChecked == (newItem as? SameDaySwitch)?.isChecked
		}
	}
}
