/*
 * Gives payment-screen recycler items grid_2 spacing: every item gets it below, and every item
 * except adapter position 0 also gets it above. Two adjacent items are therefore separated by
 * twice grid_2.
 */
package app.checkout.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerDecoration
import app.recycler.RecyclerState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment

class PaymentSpacingDecoration(private val paymentFragment: PaymentFragment) : RecyclerDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        val pos = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets NO_POSITION (-1) rather than 0, so it also receives
        // top spacing.
        if (pos != 0) {
            outRect.top = paymentFragment.resources.getDimensionPixelOffset(R.dimen.grid_2)
        }
        outRect.bottom = paymentFragment.resources.getDimensionPixelOffset(R.dimen.grid_2)
    }
}
