package app.datepicker

import com.rallemex.rallemex.network.model.CardMessageToggle

/** The card message option of the date picker: its data (null hides it) and whether it is on. */
data class CardMessageToggleState(
    val cardMessageToggle: CardMessageToggle?,
    val checked: Boolean
)
