/*
 * Runs one of two actions chosen by the constructor's type. Type 0 returns the fragment's
 * arguments and throws IllegalStateException when they are null. Any other type registers the card
 * through the shared view model and returns Unit.
 */
package app.checkout.card

import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment

class SaveCardInitializer(private val fragment: SaveCardInfoFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> {
                // Registers only when the nested registerCard is present; otherwise nothing is
                // sent.
                if (fragment.cardState.registerCard?.registerCard != null) {
                    val registerCard = fragment.cardState.registerCard?.registerCard!!
                    // The checkbox state and the card name are read at call time; a null name
                    // becomes "", and savedCardId may be null.
                    fragment.sharedViewModel.value.register(
                        registerCard.emailValue,
                        registerCard.orderIdValue,
                        registerCard.nameValue,
                        fragment.binding.campaignCheckBox.isChecked,
                        fragment.binding.cardNameInput.text?.toString().orEmpty(),
                        fragment.cardState.registerCard?.savedCardId
                    )
                }
                return Unit
            }
        }
    }
}
