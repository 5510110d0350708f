/*
 * A detail-list row that holds one same-day alternate product. Equality and hashing use only that
 * product.
 */
package app.adapter

import app.model6.AlternateProduct2
import com.rallemex.rallemex.productdetail.model.DetailIds

class SameDayProduct(val product: AlternateProduct2) : DetailItem(DetailIds.SAME_DAY_PRODUCTS) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SameDayProduct) return false
		if (product != other.product) return false
		return true
	}

	override fun hashCode(): Int {
		return product.hashCode()
	}

	override fun toString(): String {
		return "SameDayProduct(product=$product)"
	}

	/**
	 * Always returns false, so a list diff redraws this row whenever it is matched as the same
	 * item, even if the product is equal.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean = false
}
