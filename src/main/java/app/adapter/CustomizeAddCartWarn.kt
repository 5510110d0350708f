/*
 * Warning text row whose contents always compare equal, so new text alone never counts as changed.
 */
package app.adapter

import android.text.SpannableString
import com.rallemex.rallemex.productdetail.model.DetailIds

data class CustomizeAddCartWarn(val text: SpannableString) :
    DetailItem(DetailIds.CUSTOMIZE_ADD_CART_WARN) {

    override fun areContentsTheSame(newItem: DetailItem) = true

}
