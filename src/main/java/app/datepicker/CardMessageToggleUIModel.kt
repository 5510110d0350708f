/*
 * Pairs an optional card-message toggle with its checked state.
 */
package app.datepicker

import com.rallemex.rallemex.network.model.CardMessageToggle

data class CardMessageToggleUIModel(
    val cardMessageToggle: CardMessageToggle?,
    val isChecked: Boolean
)
