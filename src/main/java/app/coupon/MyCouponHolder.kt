package app.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.seltavel.codex.models.CouponModel

/**
 * A row of the customer's coupon lists. A header item (one that carries only a section title)
 * shows that title alone; a coupon shows its seller or category, discount, description and end
 * date, a tap on the row sends [onRowClick] and a tap on the info icon [onInfoClick].
 */
class MyCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.myCouponTitle)
    private val discount: TextView = itemView.findViewById(R.id.myCouponDiscount)
    private val description: TextView = itemView.findViewById(R.id.myCouponDescription)
    private val date: TextView = itemView.findViewById(R.id.myCouponDate)
    private val info: ImageView = itemView.findViewById(R.id.myCouponInfo)

    fun bind(coupon: CouponModel, onRowClick: (CouponModel) -> Unit, onInfoClick: (CouponModel) -> Unit) {
        val isHeader = coupon.campaignId == null && coupon.sectionTitle != null
        title.text = if (isHeader) coupon.sectionTitle else coupon.branchName ?: coupon.categoryName.orEmpty()
        discount.isVisible = !isHeader
        description.isVisible = !isHeader
        date.isVisible = !isHeader
        info.isVisible = !isHeader
        if (isHeader) {
            itemView.setOnClickListener(null)
            info.setOnClickListener(null)
            return
        }
        discount.text = coupon.discountValueText.orEmpty()
        description.text = coupon.getDescription()
        date.text = coupon.endDate.orEmpty()
        itemView.setOnClickListener { onRowClick(coupon) }
        info.setOnClickListener { onInfoClick(coupon) }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): MyCouponHolder =
            MyCouponHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_my_coupon, parent, false))
    }
}
