/*
 * Lists PopUpModalProduct entries held in the public mutable items list, whose size is the item
 * count. Nothing in this class fills the list or notifies the adapter of changes. Each holder
 * inflates the product card and looks up its image, price-text and name views by id. Creation
 * throws with the resource name of the first view that is missing. The views are then wrapped in a
 * MultiViewHolder for SummaryProductHolder. Binding skips positions outside the list.
 */
package ordersummary2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helper.ViewFinder
import app.model6.PopUpModalProduct
import app.ui.binding.MultiViewHolder
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView

class SummaryProductAdapter() : StateRestoringAdapter() {

    val items = ArrayList<PopUpModalProduct>()

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_order_summary_detail_product, parent, false)
        // Holds the id to report should the next lookup return null. It advances after each
        // success.
        var missingId = R.id.imgProduct
        val imgProduct = ViewFinder.findChildView(R.id.imgProduct, view) as NetworkImageView?
        if (imgProduct != null) {
            missingId = R.id.txtPriceText
            val txtPriceText = ViewFinder.findChildView(R.id.txtPriceText, view) as TextView?
            if (txtPriceText != null) {
                missingId = R.id.txtProductName
                val txtProductName = ViewFinder.findChildView(R.id.txtProductName, view) as TextView?
                if (txtProductName != null) {
                    val root = view as MaterialCardView
                    // Views are passed in the order image, txtPriceText, txtProductName, and
                    // SummaryProductHolder reads them back by that position as first, second and
                    // third view.
                    return SummaryProductHolder(
                        MultiViewHolder(root, imgProduct, txtPriceText, txtProductName, 18)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productHolder = holder as SummaryProductHolder
        val evt = items.getOrNull(position) ?: return
        productHolder.bind(evt)
    }

    override fun getItemCount() = items.size
}
