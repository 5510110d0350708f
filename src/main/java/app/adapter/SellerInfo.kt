/*
 * A marketplace row that wraps a SpannableString of seller details. Equality, hashing and content
 * comparison go through that one string.
 */
package app.adapter

import android.text.SpannableString
import com.rallemex.rallemex.productdetail.model.DetailIds

class SellerInfo(val info: SpannableString) : DetailItem(DetailIds.MARKET_PLACE) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SellerInfo) return false
		if (info != other.info) return false
		return true
	}

	override fun hashCode(): Int {
		return info.hashCode()
	}

	override fun toString(): String {
		return "SellerInfo(info=$info)"
	}

	/**
	 * Only an item whose runtime class is exactly SellerInfo can match, so subclasses always count
	 * as changed. The safe cast that follows cannot fail after that check.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean {
		if (newItem::class.java != SellerInfo::class.java) {
			return false
		} else {
			return info == (newItem as? SellerInfo)?.info
		}
	}
}
