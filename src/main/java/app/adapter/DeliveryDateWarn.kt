/*
 * Delivery date warning row under the TTT id, whose contents compare only text, so changed
 * messages, link, flag or highlight text alone read as unchanged.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class DeliveryDateWarn(
    val text: CharSequence,
    val legalInformationMessage: String? = null,
    val warningMessage: String? = null,
    val warningLink: String? = null,
    val before24HoursInCargo: Boolean,
    val highlightText: String
) : DetailItem(DetailIds.TTT) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == DeliveryDateWarn::class && text == (newItem as DeliveryDateWarn).text
    }
}
