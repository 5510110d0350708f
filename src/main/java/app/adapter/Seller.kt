/*
 * A seller row holding the buy-box data, whether to show the ask button, a title resource and a
 * basket navigation target. equals and hashCode use all four fields, but the content check leaves
 * out the navigation target. So two sellers that differ only in direction are unequal yet report
 * the same content.
 */
package app.adapter

import app.navigation.BasketItem
import app.model6.BuyBoxItem
import com.rallemex.rallemex.productdetail.model.DetailIds

class Seller(val buyBox: BuyBoxItem, val showAskButton: Boolean, val titleRes: Int, val direction: BasketItem) : DetailItem(DetailIds.SELLER) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Seller) return false
		if (buyBox != other.buyBox) return false
		if (showAskButton != other.showAskButton) return false
		if (titleRes != other.titleRes) return false
		if (direction != other.direction) return false
		return true
	}

	override fun hashCode(): Int {
		var result = buyBox.hashCode()
		result = 31 * result + showAskButton.hashCode()
		// titleRes is already an Int, so it goes into the hash directly with no hashCode call.
		result = 31 * result + titleRes
		result = 31 * result + direction.hashCode()
		return result
	}

	override fun toString(): String {
		return "Seller(buyBox=$buyBox, showAskButton=$showAskButton, titleRes=$titleRes, direction=$direction)"
	}

	/**
	 * Casts without checking the type, so passing a non-Seller throws ClassCastException.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean = (newItem as Seller).let {
		this.buyBox == it.buyBox && showAskButton == it.showAskButton && titleRes == it.titleRes
	}
}
