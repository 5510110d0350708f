/*
 * Holds a city row whose content check compares only description, so a changed title alone reads
 * as unchanged.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class City(val title: String, val description: String?) :
    DetailItem(DetailIds.CITY) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == City::class && description == (newItem as City).description
    }
}
