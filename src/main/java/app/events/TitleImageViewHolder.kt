/*
 * Binds a loyalty info message: its text goes into description, its title into title, and its icon
 * into leftImage.
 */
package app.events

import app.binding.NetworkImageBinding2
import app.model6.LoyaltyInfoMessage
import app.ui2.BindingViewHolder
import coil.load

class TitleImageViewHolder(val itemBinding: NetworkImageBinding2) :BindingViewHolder(itemBinding){

    /**
     * Generic entry point; any data other than LoyaltyInfoMessage throws ClassCastException.
     */
    override fun bindItem(data: Any) {
        bindMessage(data as LoyaltyInfoMessage)
    }

    fun bindMessage(data: LoyaltyInfoMessage) {
        with(itemBinding) {
            description.text = data.message
            title.text = data.title
            // Coil loads the icon asynchronously into leftImage.
            leftImage.load(data.icon)
        }
    }


}
