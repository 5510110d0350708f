/*
 * Opens a link from the bound OrderMessage through the row's NavController: action 0 uses the
 * order detail URL, 1 and 2 the product URL, and any other value the branch URL.
 */
package ordermessages

import android.view.View
import app.model6.OrderMessage
import androidx.navigation.findNavController
import links.navigateToLink

class OrderMessageClickListener(
    private val holder: OrderItemViewHolder,
    private val data: OrderMessage,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> holder.binding.root.findNavController().navigateToLink(data.getOrderDetailUrlText())


            1,2 -> holder.binding.root.findNavController().navigateToLink(data.getProductModel().url)

            else -> holder.binding.root.findNavController().navigateToLink(data.getBranchModel().url)
        }
    }
}
