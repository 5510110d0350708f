package app.datepicker

import com.rallemex.rallemex.network.model.CardMessageToggle

/** The card-message toggle a product offers on the date picker: whether to show it, and the toggle. */
data class DeliveryTooltip(val shouldShow: Boolean, val message: CardMessageToggle?)
