package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

/**
 * A title row over a widget of the product detail list (similar, suggested, advert, review and
 * recent widget titles); detailIds names which.
 */
data class InfoTextItem(val ids: DetailIds, val text: CharSequence) : DetailItem(ids) {
    override fun areContentsTheSame(newItem: DetailItem): Boolean = newItem == this
}
