/*
 * Collects the billing name and phone for one checkout step, checks them, and marks the step
 * complete. The view model loads invoice data in onCreate, and LiveData observers then fill the
 * name field, show or hide the two permission checkboxes, and replace the name rules with ones
 * from the settings. Typed values are copied back into the view model's invoice request by
 * saveRequestData before every exit (back, edit or continue), so input survives navigation.
 * Continue only runs the validator, whose success callback stores the data, marks the invoice
 * confirmed and completes the step once a save result arrives.
 */
package com.rallemex.rallemex.ui.checkout.invoice

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.base.views.CSStepView2
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import com.seltavel.codex.models.SegmentCheckoutStep
import unnamed.AndroidValidationStyle
import unnamed.CheckoutAnalytics
import unnamed.CheckoutStepFragment
import validation.FormValidator
import unnamed.FragmentInvoiceBinding
import unnamed.InvalidValidationHandler
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceViewModel
import unnamed.MainNavDirections
import unnamed.NameSurnameValidationModel
import unnamed.PhoneInputUtils
import unnamed.ValidationRuleFactory
import unnamed.ValidatorDelegate
import unnamed.ViewBindingCallbacks
import binding.BindingDelegateFactory as ViewBindingDelegates

class InvoiceFragment2 : CheckoutStepFragment(R.layout.fragment_invoice) {
    /**
     * Bound from requireView, so it can be read only while the view exists; saveRequestData and
     * the validator callback both depend on this.
     */
    val binding: FragmentInvoiceBinding by ViewBindingDelegates.viewBinding(
        this,
        { fragment: Fragment -> FragmentInvoiceBinding.bind(fragment.requireView()) },
        ViewBindingCallbacks.empty()
    )

    private val viewModel: InvoiceViewModel by viewModels()

    private val validator: FormValidator by ValidatorDelegate(
        {
            // Runs once every field has passed validation
            viewModel.invoiceRequest().run {
                saveRequestData()
                // A hidden checkbox leaves its permission flag on the request as it was instead of
                // writing false.
                if (binding.personalInfoPerm.isVisible) {
                    isPermittedData = binding.personalInfoPerm.isChecked
                }
                if (binding.invoicePerm.isVisible) {
                    isPermitted = binding.invoicePerm.isChecked
                }
            }
            viewModel.setInvoiceConfirmed(true)

            // Clearing earlier observers first stops repeated continue taps from stacking
            // observers that would each call completeStep.
            viewModel.saveResult().removeObservers(viewLifecycleOwner)
            viewModel.saveResult().observe(viewLifecycleOwner) { _ ->
                CheckoutAnalytics.trackStepCompleted(SegmentCheckoutStep.Billing)
                completeStep()
            }
        },
        AndroidValidationStyle,
        InvalidValidationHandler
    )

    fun saveRequestData() {
        viewModel.invoiceRequest().apply {
            // Null text becomes an empty string, so these request fields are never set to null
            // here.
            name = binding.nameSurname.text?.toString() ?: ""
            phone = binding.countryWithPhone.phoneEditText.text?.toString() ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so it loads once per fragment instance,
        // not each time the view is rebuilt.
        viewModel.loadInvoiceInfo()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CheckoutAnalytics.trackStepViewed(SegmentCheckoutStep.Billing)

        // Back saves the typed values and clears the confirmed flag before leaving. The callback
        // is tied to the view lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            saveRequestData()
            viewModel.setInvoiceConfirmed(false)
            findNavController().R()
        }

        // Invoice data is reloaded only when the edit screen reports true; false keeps the data
        // already shown.
        InvoiceEditFragment.setResultListener(this) { privacyAccepted ->
            if (privacyAccepted) {
                viewModel.loadInvoiceInfo()
            }
        }

        setupValidation()
        binding.run {
            PhoneInputUtils.setupPhoneInput(
                this@InvoiceFragment2, countryWithPhone, validator, viewModel.phoneInputState(),
                R.string.invoice_hint_personal_phone
            )
            personalInfoPerm.setOnLinkClickListener { viewModel.onPersonalInfoPermLinkClicked() }
            invoicePerm.setOnLinkClickListener { viewModel.onInvoicePermLinkClicked() }
            editInvoiceButton.setOnClickListener {
                // Saving first means the request handed to the edit screen holds what the user has
                // typed so far.
                saveRequestData()
                findNavController().N(MainNavDirections.toInvoiceEdit(viewModel.invoiceRequest()))
            }
            // Step completion does not happen here; it happens only in the validator's success
            // callback.
            continueButton.setOnClickListener { validator.validate() }
        }

        viewModel.nameSurnameState().observe(viewLifecycleOwner) { binding.nameSurname.setText(it.text) }
        viewModel.personalInfoPermVisibility().observe(viewLifecycleOwner) { binding.personalInfoPerm.isVisible = it }
        viewModel.invoicePermVisibility().observe(viewLifecycleOwner) { binding.invoicePerm.isVisible = it }
        viewModel.generalSettings().observe(viewLifecycleOwner) {
            // Each settings emission rebuilds the name field's rules from its validations list.
            validator.updateRules(binding.nameSurname, ValidationRuleFactory.create(it.validations))
        }
        viewModel.personalContract().observe(viewLifecycleOwner) {
            findNavController().N(MainNavDirections.toWebPage(it, getString(R.string.personal_contract)))
        }
        viewModel.privacyContract().observe(viewLifecycleOwner) {
            findNavController().N(MainNavDirections.toWebPage(it, getString(R.string.contract_privacy)))
        }
    }

    private fun setupValidation() {
        binding.apply {
            validator.apply {
                // The number 5 goes with the min-5 message resource, and the first resource covers
                // an empty field.
                addNameSurnameValidation(
                    nameSurname,
                    NameSurnameValidationModel(5, R.string.valid_require_field, R.string.valid_min_5_required)
                )
            }
            PhoneInputUtils.addPhoneValidation(validator, countryWithPhone)
        }
    }

    /**
     * Reads through the binding, so it must be called only while the view exists.
     */
    override fun getStepView2(): CSStepView2 {
        return binding.stepView
    }

    override fun screenName(): String {
        return "Billing Info"
    }

}
