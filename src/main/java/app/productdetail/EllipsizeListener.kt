package app.productdetail

import android.view.View
import app.solrorex.ItemBinder
import app.ui.binding.MultiViewHolder
import com.rallemex.rallemex.ui.norlalin.EllipsizingTextView

/**
 * Shows the description's show-all button of [binder] once the description gets cut, and hides it
 * when the whole text fits. Removes itself after the first change, as the description row does.
 */
class EllipsizeListener(private val binder: ItemBinder) : EllipsizingTextView.EllipsizeListener {
    override fun ellipsizeStateChanged(ellipsized: Boolean) {
        val binding = binder.holder as MultiViewHolder
        binding.secondView.visibility = if (ellipsized) View.VISIBLE else View.GONE
        (binding.firstView as EllipsizingTextView).removeEllipsizeListener(this)
    }
}
