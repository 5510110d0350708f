package ordermessages

import android.view.View
import app.model6.OrderMessage
import com.google.android.gms.internal.measurement.EB
import navigation.navigateToUrl

class OrderMessageClickListener(
    private val holder: OrderItemViewHolder,
    private val data: OrderMessage,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 opens the order detail, 1 and 2 open the product, and any other value opens the
        // branch.
        when (action) {
            0 -> EB.h(holder.binding.root).navigateToUrl(data.orderDetailUrlText)


            1,2 -> EB.h(holder.binding.root).navigateToUrl(data.productModel.detailUrl)

            else -> EB.h(holder.binding.root).navigateToUrl(data.branchModel.detailUrl)
        }
    }
}
