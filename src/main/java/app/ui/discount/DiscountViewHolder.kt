/*
 * Binds one conditional discount to a row. bind stores the item and sets its message and click
 * handler. The stored item is later used to start the timer when the row attaches, and the timer
 * is hidden when the row detaches.
 */
package app.ui.discount

import android.widget.LinearLayout
import android.widget.TextView
import app.additionalproduct.FunctionDispatcher
import app.model6.ConditionalDiscount
import app.ui.binding.MultiKindBinding
import app.ui2.BaseViewHolder
import app.ui3.ViewExtensions
import com.base.views.DiscountTimerView

class DiscountViewHolder(
  val adapter: DiscountAdapter,
  private val binding: MultiKindBinding,
) : BaseViewHolder(binding.root as LinearLayout, 0) {
  private var item: ConditionalDiscount? = null

  override fun bindItem(item: Any) {
    this.bind(item as ConditionalDiscount)
  }

  override fun onViewAttached() {
    val timerView = binding.first as DiscountTimerView
    // A row attached before any bind has no item and shows no timer.
    val item = this.item ?: return
    timerView.showDiscount(item, FunctionDispatcher(4, adapter))
  }

  override fun onViewDetached() {
    (binding.first as DiscountTimerView).hide()
  }

  fun bind(item: ConditionalDiscount) {
    this.item = item
    val discountMessageTextView = binding.second as TextView
    discountMessageTextView.setText(item.conditionalDiscountMessage)
    val root = binding.root as LinearLayout
    ViewExtensions.setClickAndDisable(root) { adapter.onItemClick(item) }
  }
}
