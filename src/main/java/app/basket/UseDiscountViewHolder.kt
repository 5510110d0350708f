/*
 * Binds the use-discount row so that tapping either its button or anywhere on the row opens the
 * discount sheet through the global navigation action.
 */
package app.basket

import app.basket2.UseDiscountItem
import app.binding.FrameButtonBinding
import app.ui.sheet.NavigationAction
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R
import androidx.navigation.Navigation

class UseDiscountViewHolder(
    val binding: FrameButtonBinding
) : BindingViewHolder(binding) {

    override fun bindItem(data: Any) {
        bindUseDiscount(data as UseDiscountItem)
    }

    /**
     * Both the button and the root get the same navigation, so a tap lands wherever the user
     * presses.
     */
    fun bindUseDiscount(data: UseDiscountItem) = with(binding) {
        button.setClickAndDisable {
            Navigation.findNavController(itemView).navigate(NavigationAction(R.id.action_global_discountSheet))
        }
        root.setClickAndDisable {
            Navigation.findNavController(itemView).navigate(NavigationAction(R.id.action_global_discountSheet))
        }
    }
}
