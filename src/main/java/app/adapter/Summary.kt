/*
 * A detail-list row that wraps the product summary text. Equality, hashing and content comparison
 * all depend only on that CharSequence.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

class Summary(val summary: CharSequence) : DetailItem(DetailIds.SUMMARY) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Summary) return false
		if (summary != other.summary) return false
		return true
	}

	override fun hashCode(): Int {
		return summary.hashCode()
	}

	override fun toString(): String {
		return "Summary(summary=$summary)"
	}

	/**
	 * An exact class match is required. After that, the summaries are compared with CharSequence
	 * equals, which depends on the runtime implementation passed in.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean {
		if (newItem::class.java != Summary::class.java) {
			return false
		} else {
			return summary == (newItem as? Summary)?.summary
		}
	}
}
