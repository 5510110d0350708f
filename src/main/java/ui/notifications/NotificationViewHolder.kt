/*
 * Fills one notification row from a Notification2 and routes its taps back to the adapter's
 * callbacks. The image, date, coupon button and trailing button are shown or hidden depending on
 * whether their string is empty. The type number picks the label and the trailing button's text.
 */
package ui.notifications

import android.view.View
import android.widget.TextView
import app.binding.ProductCardBinding
import app.model6.Notification2
import app.ui2.BaseViewHolder
import app.ui3.setDebouncedClick
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton

/**
 * ViewHolder for individual notification items.
 */
class NotificationViewHolder(
    val adapter: NotificationAdapter,
    val binding: ProductCardBinding,
) : BaseViewHolder(binding.root, 0) {

    /**
     * Generic binding entry; any item that is not a Notification2 makes the cast throw.
     */
    override fun bindItem(item: Any) {
        bindData(item as Notification2)
    }

    fun bindData(notification: Notification2) {
        val imgv = binding.imageView as NetworkImageView
        val btnLeftIcon = binding.actionView
        val tvDate = binding.subtitleView
        val tvType = binding.titleView
        val btnCopy = binding.trailingView as MaterialButton

        // Image visibility & loading
        imgv.setVisibility(if (notification.image.length > 0) View.VISIBLE else View.GONE)
        if (notification.image.length > 0) {
            imgv.aspectRatio = notification.ratio.toFloat()
            imgv.loadUri(notification.image)
        }

        // Type-based UI
        when (notification.type) {
            // Type 1 always shows the order-tracking button, even with no link.
            1 -> {
                tvType.setText(itemView.context.getString(R.string.transactional))
                btnCopy.setText(itemView.context.getString(R.string.order_track))
                btnCopy.setVisibility(View.VISIBLE)
                if (notification.link.length == 0) {
                    // This writes into the item itself, so the click callbacks and any later bind
                    // see the order-track link.
                    notification.link = "order-track"
                }
            }
            // Type 2 shows its button only when a link exists; every other type hides it.
            2 -> {
                tvType.setText(itemView.context.getString(R.string.campaign))
                btnCopy.setVisibility(if (notification.link.length > 0) View.VISIBLE else View.GONE)
                btnCopy.setText(itemView.context.getString(R.string.notification_btn_text_start))
            }
            else -> {
                tvType.setText(itemView.context.getString(R.string.notification))
                btnCopy.setVisibility(View.GONE)
            }
        }

        // Date
        tvDate.setVisibility(if (notification.date.length > 0) View.VISIBLE else View.GONE)
        // Coupon button
        btnLeftIcon.setVisibility(if (notification.couponCode.length > 0) View.VISIBLE else View.GONE)
        // Text data
        (binding.detailView as TextView).setText(notification.description)
        tvDate.setText(notification.date)
        // Click listeners
        setDebouncedClick(binding.cardView) { adapter.onItemClick(notification) }
        // The trailing button fires the same item callback as the card; copying is reached only
        // through the coupon button.
        setDebouncedClick(btnCopy) { adapter.onItemClick(notification) }
        setDebouncedClick(btnLeftIcon) { adapter.onCopyClick(notification) }
        setDebouncedClick(binding.leadingView) { adapter.onDeleteClick(notification) }
    }
}
