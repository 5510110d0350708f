/*
 * Lets the customer pick a card's expiry month and year in a sheet and hands them back to the
 * caller as a fragment result. onViewCreated fills the description and both pickers, then adds one
 * rule per picker to the form validator. The verify button validates the form and closes the sheet
 * only when validation passes.
 */
package com.rallemex.rallemex.ui.checkout.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.sheet.BaseSheet
import app.ui3.setDebouncedClick
import dates.monthItems
import dates.yearItems
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import databinding.SheetCreditCartExpirationVerificationBinding
import paymentflow.CreditCartExpirationVerificationSheetArgs
import validation.EmailValidator
import validation.FormValidator

@Suppress("MagicNumber")
class CreditCartExpirationVerificationSheet : BaseSheet(15) {

    override fun getDefaultTitle(): String = getString(R.string.credit_card_expiration_verify)

    private val binding by viewBinding(SheetCreditCartExpirationVerificationBinding::bind)
    private val args by navArgs<CreditCartExpirationVerificationSheetArgs>()
    /**
     * On a valid month and year the sheet hands them back to the payment under its request key (the first
     * commit's CreditCardExpirationArgsProvider, action 1); the verify click then closes the sheet.
     */
    val validatorLazy: Lazy<FormValidator> = validator {
        // The listener on this request key reads both values as strings; a picker with no value
        // sends an empty string.
        setFragmentResult("CreditCartExpirationVerificationSheet_Request", bundleOf(
            "CreditCartExpirationVerificationSheet_MonthId" to binding.months.getValue().orEmpty(),
            "CreditCartExpirationVerificationSheet_YearId" to binding.years.getValue().orEmpty()))
    }
    /**
     * Delegates to validatorLazy, so the validator is first built when onViewCreated reads it,
     * after the binding exists.
     */
    private val formValidator: FormValidator by validatorLazy


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.desc.text = args.description

        // Both pickers offer only a card's expiry months and years.
        binding.months.setItems(monthItems())
        binding.years.setItems(yearItems())

        val fieldValidator = formValidator
        fieldValidator.addRule(binding.months, EmailValidator(R.string.valid_months, 2))
        fieldValidator.addRule(binding.years, EmailValidator(R.string.valid_years, 2))

        binding.verifyBtn.setDebouncedClick {
            // A failed validation keeps the sheet open so the pickers can be corrected.
            if (formValidator.validate()) {
                dismiss()
            }
        }
    }

    companion object
}
