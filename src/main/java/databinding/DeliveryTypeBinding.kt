package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** A delivery type row of the product page: the checkable card is the row itself. */
class DeliveryTypeBinding(val card: MaterialCardView) : ViewBinding {
    override fun getRoot(): View = card

    companion object {
        @JvmStatic
        fun bind(view: View) = DeliveryTypeBinding(view as MaterialCardView)
    }
}
