/*
 * Lets the user rename a stored card and, when remote config allows it, pick a new expiry month
 * and year. onViewCreated fills the form from the card passed as a navigation argument and adds
 * validation rules only in edit mode. The update button then sends the name and expiry to the view
 * model. The view model's message event drives responseMessageObserver: an empty message shows a
 * snackbar and pops back, and a non-empty one opens a dialog. The dialog result goes to
 * processDeleteCardResult, the same routine the toolbar delete action uses.
 */
package com.rallemex.rallemex.ui.cards.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.addMenuProviderSafely
import com.base.extensions.processDeleteCardResult
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CardInformation
import app.model6.CreditCardMessageResponse
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.corev2.util.getCardTypeIcon
import com.rallemex.databinding.FragmentCardEditBinding
import config.RemoteConfig
import dialogs.creditCardDelete
import dialogs.showDialog
import edittext.type
import dates.monthItems
import dates.yearItems
import app.inject.InjectableFragment
import app.menu.DeleteMenuListener
import navigation.NavigationHelper
import snackbar.showSnackbar
import validation.CardValidator
import app.ui3.setClickAndDisable

class CardEditFragment : InjectableFragment(24) {

    private val binding by viewBinding(FragmentCardEditBinding::bind)
    private val editViewModel: CardEditViewModel by viewModels()
    /**
     * The card being edited arrives through navigation arguments; its takenCard supplies the
     * title, masked number, pan and id shown and sent below.
     */
    private val cardViewModel: CardViewModel by navArgs()
    private val validators = validator()
    /**
     * Created on first use by addMenuProviderSafely; the delete action forwards creditCardDelete's
     * success flag, deletion flag and server message to processDeleteCardResult.
     */
    private val toolbarHelper by lazy {
        DeleteMenuListener {
            this@CardEditFragment.creditCardDelete { success: Boolean, isDeleted: Boolean, message: String? ->
                processDeleteCardResult(
                    fragment = this@CardEditFragment,
                    cardViewModel = cardViewModel,
                    editViewModel = editViewModel,
                    success = success,
                    isDeleted = isDeleted,
                    serverMessage = message
                )
            }
        }
    }

    /**
     * Read once per fragment instance, so the form's mode stays fixed for the life of the screen.
     */
    private val isEditMode: Boolean by lazy {
        return@lazy RemoteConfig.isCardExpiryEditEnabled()
    }

    override fun getScreenName() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.addMenuProviderSafely(this.toolbarHelper)

        val emptyFieldMessageResId = R.string.validation_required_area
        if (isEditMode) {
            binding.info.setText(R.string.card_edit_info_with_month_year)
            binding.months.setItems(monthItems())
            binding.years.setItems(yearItems())
            validators.value.addRule(binding.months, CardValidator(emptyFieldMessageResId))
            validators.value.addRule(binding.years, CardValidator(emptyFieldMessageResId))
        } else {
            binding.info.setText(R.string.card_edit_info)
            // Without edit mode the expiry fields only show masks and get no validation rules.
            binding.months.setText("**")
            binding.years.setText("****")
        }

        // Edit mode hides the CVV field, shows the expiry warning and enables the month and year
        // pickers; view mode does the reverse.
        binding.cardCvvParent.isVisible = !isEditMode
        binding.expiredWarn.isVisible = isEditMode
        binding.monthsParent.isEnabled = isEditMode
        binding.yearsParent.isEnabled = isEditMode
        binding.cardName.setText(cardViewModel.takenCard.title)
        binding.cardNumber.setText(cardViewModel.takenCard.maskedCardPan())
        // The subscription switch is always hidden, so its checked state keeps whatever default
        // the layout gives it.
        binding.makeSubscriptionCard.isGone = true

        binding.cardName.type()

        binding.updateCard.setClickAndDisable {
            validators.value.validate().let { isSuccess ->
                if (isSuccess) {
                    // Only the token, typed name and the two expiry strings reach updateCard; in
                    // view mode these strings are the masks "**" and "****".
                    val model = CardInformation(
                        maskedPan = cardViewModel.takenCard.cardPan,
                        token = cardViewModel.takenCard.id,
                        makeEcomStore = binding.makeSubscriptionCard.isChecked,
                        expireDateMonth = binding.months.text.toString(),
                        expiryDateYear = binding.years.text.toString(),
                    )
                    editViewModel.updateCard(model.token, binding.cardName.text.toString(), model.expireDateMonth, model.expiryDateYear)
                }
            }
        }

        binding.makeSubscriptionCard.setOnCheckedChangeListener { _, _ -> }

        // The first six digits of the card select the card type icon
        binding.lytCardNumber.endIconDrawable = requireContext().getDrawable(
            cardViewModel.takenCard.cardPan.substring(0, 6).getCardTypeIcon()
        )

        // Bound to the view lifecycle, so responses stop arriving once the view is destroyed.
        editViewModel.messageEvent.observe(viewLifecycleOwner,
            Observer(::responseMessageObserver))
    }

    private fun responseMessageObserver(response: CreditCardMessageResponse) {
        when {
            // An empty message is treated as success and shows response.successMessage.
            response.message.isEmpty() -> {
                // Only in edit mode the stored cards screen is asked to refresh; the request and
                // bundle keys must match that screen's listener.
                if (isEditMode) this.setFragmentResult(
                    "CardsStoredFragment_Request",
                    bundleOf(
                        "CardsStoredFragment_Refresh" to true
                    )
                )

                showSnackbar(response.successMessage)
                NavigationHelper.getCurrentEntry(this).popBackStack()
            }

            else -> {
                // A non-empty message goes to the delete-result routine with isDeleted false,
                // passing the server text on.
                showDialog(callback = { success ->
                    processDeleteCardResult(
                        fragment = this,
                        cardViewModel = cardViewModel,
                        editViewModel = editViewModel,
                        success = success,
                        isDeleted = false,
                        serverMessage = response.message
                    )
                })
            }
        }
    }
}
