/*
 * Suggestions row with a title, whose contents never compare equal to any item.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class MoreCategories(val title: String, val suggests: List<*>) :
    DetailItem(DetailIds.MORE_CATEGORIES) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return false
    }
}
