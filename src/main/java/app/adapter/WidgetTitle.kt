/*
 * A section-title row whose list id is the given DetailIds value rather than a fixed one. equals
 * and hashCode use both the title resource and the type.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

class WidgetTitle(val titleRes: Int, val type: DetailIds) : DetailItem(type) {
	override fun equals(other: Any?): Boolean =
		this === other || (other is WidgetTitle && titleRes == other.titleRes && type == other.type)

	override fun hashCode(): Int = Integer.hashCode(titleRes) * 31 + type.hashCode()

	override fun toString(): String = "WidgetTitle(titleRes=$titleRes, type=$type)"

	/**
	 * Compares only titleRes, and the unchecked cast throws if the new item is not a WidgetTitle.
	 */
	override fun areContentsTheSame(newItem: DetailItem): Boolean = titleRes == (newItem as WidgetTitle).titleRes
}
