package productdetail.ui

import android.content.DialogInterface
import com.rallemex.rallemex.productdetail.ProductDetailFragment

/**
 * The buttons of the product page's same-day delivery dialog: kind 10 is same-day delivery, kind
 * 11 delivery by cargo. The product page as built keeps no delivery choice, so either button
 * closes the dialog and the page goes on with the delivery it shows.
 */
class ProductDetailClickHandler(val fragment: ProductDetailFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            10, 11 -> dialog?.dismiss()
        }
    }
}
