/*
 * A detail-list row that wraps a list of sale entries. Equality, hashing and content comparison
 * all use that list element by element.
 */
package app.adapter

import app.format.ValueHelpers
import com.rallemex.rallemex.productdetail.model.DetailIds

class SaleInfo(val info: List<*>) : DetailItem(DetailIds.SALES_INFO) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SaleInfo) return false
		if (info != other.info) return false
		return true
	}

	override fun hashCode(): Int {
		return info.hashCode()
	}

	override fun toString(): String {
		// Builds the text from the "SaleInfo(info=" prefix, the list and a closing parenthesis.
		return ValueHelpers.concatStringWithList("SaleInfo(info=", ")", info)
	}

	/**
	 * The unchecked cast throws ClassCastException if an item of another type is passed.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean = info == (newItem as SaleInfo).info
}
