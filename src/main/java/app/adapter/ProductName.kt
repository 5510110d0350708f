/*
 * Product name row whose contents match when the two texts compare equal with ==.
 */
package app.adapter

import android.text.SpannableString
import com.rallemex.rallemex.productdetail.model.DetailIds

data class ProductName(val text: SpannableString) : DetailItem(DetailIds.NAME) {

    override fun areContentsTheSame(newItem: DetailItem) =
        text == (newItem as ProductName).text
}
