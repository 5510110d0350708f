/*
 * Runs a bottom sheet for adding a stored card and reacts to what the view model reports. Pressing
 * save runs the form validator, which only then posts the card. Each card-number edit goes to the
 * view model's lookup, whose CVV-required answer shows or hides the CVV field and clears it. A 3-D
 * Secure answer opens the 3-D Secure sheet. A store answer shows a toast, tells the parent
 * fragment whether to refresh, and closes the sheet.
 */
package com.rallemex.rallemex.ui.cards.save

import app.cardsave.SaveCardConsumer
import app.util3.CommonUtils
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase
import android.os.Bundle
import android.view.View

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels

import app.alerter.LifecycleBinder

import by.kirich1409.viewbindingdelegate.viewBinding

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.SheetCardSaveBinding
import unnamed.CSToast

import app.navigation.directions.ActionGlobalThreeDsSheet as ThreeDsDirections

import app.ui3.ifElse
import app.ui3.setDebouncedClick

import navigation.navigateSafe

import navigation.NavigationHelper

import dates.monthItems
import dates.yearItems

import app.inject.BaseSheet

import ui.form.errors.ErrorSnackbars

import app.helper.BundleFactory

import validation.CardValidator
import validation.FormValidator
import validation.LengthRule

import app.ui2.setEmojiFilterEnabled

class CardSaveSheet : BaseSheet(15) {
    override fun getScreenName(): String = "Saved Cards Add"

    override fun isAnimationDisabled(): Boolean = false

    val binding: SheetCardSaveBinding by viewBinding(SheetCardSaveBinding::bind)
    private val viewModel: CardSaveViewModel by viewModels()
    // The fields that the keyboard's Next and Done actions walk through, in the form's order.
    private val lifecycleBinder by lazy {
        LifecycleBinder { mutableListOf(binding.cardName, binding.cardNumber, binding.months, binding.years, binding.cardCvv) }
    }
    /**
     * On a valid card the keyboard goes and the card is registered with the form's values; the answer goes to
     * SaveCardConsumer (the first commit's success action, ArgumentsSupplier kind 14).
     */
    private val validator: FormValidator by validator {
        CommonUtils.hideKeyboard(this)
        viewModel.addDisposable(viewModel.saveCardPostUseCase.execute(
            SaveCardPostUseCase.Request(binding.cardName.text.toString(), binding.cardNumber.text.toString(),
                binding.months.getValue().orEmpty(), binding.years.getValue().orEmpty(), binding.cardCvv.text.toString()),
            SaveCardConsumer(viewModel, 1)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rules are attached here, before the save click is wired, so validate() always runs with
        // the full rule set. Card number, month, year and CVV have rules; the card name has none.
        validator.apply {
            addRule(binding.cardNumber, CardValidator())
            addRule(binding.months, CardValidator(R.string.valid_months))
            addRule(binding.years, CardValidator(R.string.valid_years))
            addRule(binding.cardCvv, LengthRule(3, R.string.valid_cvv, R.string.valid_cvv))
        }

        ThreeDsSheet.setResultListener(this) { }
        binding.cardName.setEmojiFilterEnabled(true)
        // INVISIBLE keeps the field's space until the first CVV-required answer arrives. That
        // answer switches it to VISIBLE or GONE.
        binding.cardCvvParent.visibility = View.INVISIBLE
        binding.saveCard.setDebouncedClick { validator.validate() }

        // Sends the raw text, spaces included. The view model strips non-digits and skips repeats,
        // so a spacing-only edit does not start a new lookup.
        binding.cardNumber.addTextChangedListener { viewModel.requestSubject.onNext(it?.toString().orEmpty()) }
        // Clears any validation error as soon as the number is edited again.
        binding.cardNumber.addTextChangedListener { binding.lytCardNumber.error = null }
        binding.months.setItems(monthItems())
        binding.years.setItems(yearItems())


        // Bound to the view's lifecycle rather than the fragment's, so it follows each recreation
        // of the view.
        lifecycleBinder.bindLifecycle(viewLifecycleOwner)

        viewModel.apply {
            registerCardMessage.observe(viewLifecycleOwner) {
                // An empty message hides the label instead of leaving a blank line.
                binding.creditCardSaveMessage.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.creditCardSaveMessage.text = it
            }

            cvvRequired.observe(viewLifecycleOwner) {
                binding.cardCvvParent.visibility = if (it) View.VISIBLE else View.GONE
                // Runs on every answer, even when the flag is unchanged. So any digit change that
                // produces a lookup result wipes a CVV typed for the previous number.
                binding.cardCvv.setText("")
            }

            threeDsRequired.observe(viewLifecycleOwner) {
                // Passes the pay content, redirect type and order token from the save answer. The
                // checking request reuses that order token and external payment identifier.
                navigateSafe(
                    ThreeDsDirections(
                        getString(R.string.invoice_text_pay_with_card),
                        it.payContent,
                        it.redirectType,
                        CheckPaymentRequest(
                            it.orderToken,
                            // payment type id
                            1,
                            it.externalPaymentIdentifier
                        )
                    )
                )
            }

            store.observe(viewLifecycleOwner) {
                // The toast is green or red depending on isSuccessValue; its text comes straight
                // from the response.
                ErrorSnackbars.toast(this@CardSaveSheet, toastAnchor())
                    .show(
                        message = it.messageValue,
                        type = it.isSuccessValue.ifElse(CSToast.Type.Success, CSToast.Type.Error)
                    )

                // The parent reads this result under this request key. The refresh flag equals the
                // success value, so a failed save asks for no refresh.
                parentFragmentManager.setFragmentResult(
                    "CardsStoredFragment_Request",
                    BundleFactory.create(
                        "CardsStoredFragment_Refresh" to it.isSuccessValue
                    )
                )

                // The sheet closes after every store answer, whether it succeeded or failed.
                NavigationHelper.getCurrentEntry(this@CardSaveSheet).popBackStack()
            }
        }
    }

    private fun registerCardMessageObserver(text: String) {
        binding.creditCardSaveMessage.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.creditCardSaveMessage.text = text
    }
}
