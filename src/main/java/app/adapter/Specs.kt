/*
 * A technical-specs row holding the product and variant ids, the spec list and a display limit.
 * equals and hashCode use all four fields. The list diff instead uses areItemsTheSame and
 * contentHash, which leave out the limit.
 */
package app.adapter

import com.rallemex.rallemex.network.model.TechnicalModel
import com.rallemex.rallemex.productdetail.model.DetailIds

class Specs(val productId: Int, val variantId: Int, val specs: ArrayList<TechnicalModel>, val limit: Int) : DetailItem(DetailIds.SPECS) {
	// Hash over the displayed content, used to detect changed items.
	fun contentHash(): Int = productId * 31 * variantId * 31 * specs.sumOf { it.hashCode() * 31 } * 31

	override fun equals(other: Any?): Boolean =
		this === other || (other is Specs && this.productId == other.productId && this.variantId == other.variantId && this.specs == other.specs && this.limit == other.limit)

	override fun hashCode(): Int = ((Integer.hashCode(productId) * 31 + Integer.hashCode(variantId)).times(
		31
	) + specs.hashCode()) * 31 + Integer.hashCode(limit)

	override fun toString(): String {
		return "Specs(productId=$productId, variantId=$variantId, specs=$specs, limit=$limit)"
	}

	/**
	 * Never matches another item, so the diff treats every Specs as a new row.
	 */
	override fun areItemsTheSame(newItem: DetailItem): Boolean = false

	/**
	 * Compares only contentHash, so a change to limit alone counts as the same content.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean {
		return if (newItem::class.java != Specs::class.java) false
		else (newItem as? Specs)?.let {
			contentHash() == it.contentHash()
		} ?: false
	}
}
