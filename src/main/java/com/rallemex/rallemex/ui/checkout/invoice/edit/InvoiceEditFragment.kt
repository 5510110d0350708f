/*
 * Edits an invoice's billing details, seeded once from the navigation argument into the shared
 * view model. The screen builds person and company tabs, registers field length rules and saves
 * through the validator: a pass copies the form into the view model's request and saves it, and
 * each load state then drives the save button and navigation. The selected tab lives in two places
 * that must agree: the TabLayout position, read when copying inputs and choosing hints, and
 * selectedTabIndexFlow, which sets the company fields' visibility. The tab listener has to be
 * registered before the tabs are added, so the initial selection reaches the flow.
 */
package com.rallemex.rallemex.ui.checkout.invoice.edit

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import phoneinput.attachWatchers
import phoneinput.bindPhoneInput
import app.binding.FragmentInvoiceEditBinding
import app.invoice2.InvoiceEditFragmentArgs
import app.checkout2.LoadState
import app.ui2.updateHint
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceViewModel
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.corev2.widget.CSTextInputLayout
import com.google.android.material.tabs.TabLayout
import ui.base.HiltFragmentBase
import validation.FormValidator
import validation.LengthRule
import java.util.concurrent.TimeUnit

class InvoiceEditFragment : HiltFragmentBase(17) {

    override fun getScreenName(): String = "Billing Info"

    val args by navArgs<InvoiceEditFragmentArgs>()
    val binding by viewBinding(FragmentInvoiceEditBinding::bind)
    val viewModel by viewModels<InvoiceViewModel>()

    /** When every rule passes, the form goes into the working copy, which is saved (the save result the screen observes). */
    val validator: FormValidator by validator { applyInputsToRequest(); viewModel.save() }

    /**
     * Created once for the fragment and added again on each new view, so the same instance can be
     * removed in onDestroyView.
     */
    private val tabListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectedTabIndexFlow.value = tab.position
                updateHints()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Capped at one second; the transition is released once the tabs have been built in
        // onViewCreated.
        postponeEnterTransition(1000, TimeUnit.MILLISECONDS)
        // Called in onCreate, not onViewCreated, so rebuilding only the view (for example on
        // return from the back stack) does not overwrite edits already in the view model.
        viewModel.populateFromRequest(args.invoice)
    }

    override fun onDestroyView() {
        // The tabs belong to the view being torn down; detaching the listener keeps that TabLayout
        // from still holding and calling into this fragment.
        binding.tabs.removeOnTabSelectedListener(tabListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            // Name and phone exist only in the payment flow; their rules are likewise added only
            // then, so hidden fields are never checked.
            nameSurnameParent.isVisible = args.fromPayment
            (countryWithPhone.formParent as CSTextInputLayout).isVisible = args.fromPayment

            if (args.fromPayment)
                bindPhoneInput(
                    phone = countryWithPhone,
                    validator = validator,
                    phoneFlow = viewModel.personalPhoneFlow,
                    title = R.string.userinfo_edit_hint_phone
                )

            // Company fields start hidden; the selectedTabIndexFlow observer shows them once the
            // company tab (index 1) is selected.
            companyParent.isGone = true

            taxOfficeParent.isGone = true
            taxNoParent.isGone = true
            // Added before the tabs exist, so addTab with a selected flag fires onTabSelected and
            // writes the initial index to the view model.
            tabs.addOnTabSelectedListener(tabListener)
            // The form's rules are checked first; the validator saves on valid input.
            save.setOnClickListener {
                validator.validate()
            }
        }

        viewModel.saveResultFlow.observe(viewLifecycleOwner) { result ->
            when(result) {
                is LoadState.Error -> {

                    binding.apply {
                        // A failed save returns the button to idle so the user can try again.
                        save.handleFromState(ButtonState.IDLE)
                    }
                    var e = result.throwable
                    // Text-or-resource errors are reduced to their resource before handleError
                    // shows them.
                    if (e is TextOrResourceException) e = ResourceException(e.resource)
                    handleError(e)
                }
                is LoadState.Loading -> {

                    binding.apply {
                        save.handleFromState(ButtonState.LOADING)
                    }
                }
                is LoadState.Success -> {
                    // The success snackbar is shown only when returning into the checkout, whose
                    // invoice step (invoiceFragment) opened this screen.
                    // Otherwise the screen closes at once.
                    if (findNavController().previousBackStackEntry?.isIn(R.id.invoiceFragment) == true) {
                        binding.apply {
                            save.handleFromState(ButtonState.SUCCESS)
                        }
                        handleSuccess(
                            successMessage = getString(R.string.invoice_success_message),
                            onSnackBarHiddenCallback = {
                                binding.apply {
                                    save.handleFromState(ButtonState.IDLE)
                                }
                                (findNavController().previousBackStackEntry?.savedStateHandle)?.get<Boolean>(EXTRA_RESULT)
                                    ?.let {
                                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                            EXTRA_RESULT,
                                            true
                                        )
                                        findNavController().popBackStack(R.id.invoiceFragment, false)
                                    } ?: run { findNavController().popBackStack() }
                            }
                        )
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // The personal tab is preselected when the invoice has no company name
        val isPersonal = args.invoice.companyName.isNullOrEmpty()
        val tabs = binding.tabs
        val personTab = tabs.newTab()
        personTab.setText(R.string.invoice_tab_person)
        // Exactly one of the two addTab calls selects its tab: no company name selects Person at
        // index 0, otherwise Company at index 1.
        tabs.addTab(personTab, isPersonal)
        val companyTab = tabs.newTab()
        companyTab.setText(R.string.invoice_tab_company)
        tabs.addTab(companyTab, !isPersonal)

        startPostponedEnterTransition()

        with(binding) {
            if (args.fromPayment) {
                validator.addRule(
                    nameSurname,
                    LengthRule(5, R.string.valid_require_field, R.string.valid_min_5_required)
                )
                validator.attachWatchers(countryWithPhone)
            }
            // Each rule takes a minimum length and two message resources; for example, a
            // two-letter company name is below the minimum of 3, and a 7-digit tax number is below
            // the minimum of 10.
            validator.addRule(
                company,
                LengthRule(3, R.string.valid_require_field, R.string.valid_min_3_required)
            )
            validator.addRule(
                address,
                LengthRule(10, R.string.valid_require_field, R.string.valid_min_10_required)
            )
            validator.addRule(
                taxOffice,
                LengthRule(3, R.string.valid_require_field, R.string.valid_min_3_required)
            )
            validator.addRule(
                taxNo,
                LengthRule(10, R.string.valid_require_field, R.string.valid_min_10_required)
            )
        }

        // Each value from the address flow updates the address field's hint.
        observeTextInput(this, viewModel.invoiceAddressFlow, binding.addressParent)

        // Hints depend on the selected tab, so company changes refresh them as well.
        viewModel.companyFlow.observe(viewLifecycleOwner) {
            updateHints()
        }

        // The company tab (1) shows the company, tax office and tax number fields; the person tab hides them.
        viewModel.selectedTabIndexFlow.observe(viewLifecycleOwner) { tab ->
            listOf(binding.companyParent, binding.taxOfficeParent, binding.taxNoParent).forEach { it.isVisible = tab == 1 }
        }

        // Run once directly, because the listener fires only on later tab changes.
        updateHints()

        // Every general settings emission rebuilds the placeholder setup with the tax views, the
        // validator and the phone input.
        viewModel.generalSettingsLiveData.observe(viewLifecycleOwner) {
            binding.setUpPlaceholder(
                exemptMessageView = binding.exemptMessage,
                validator = validator,
                companyViews = listOf(
                    binding.taxOffice,
                    binding.taxNo,
                    binding.taxOfficeParent
                ),
                userPhoneInput = binding.countryWithPhone,
                userPhoneFlow = viewModel.personalPhoneFlow,
                productDisplayArea = ProductDisplayArea.INVOICE
            )
        }

    }

    companion object {
        /** The key under which the checkout screen is told that the invoice was saved. */
        const val EXTRA_RESULT = "extra_result"

        /**
         * Calls [listener] with the request key and the invoice the edit screen passes back to
         * [fragment] once it was saved.
         */
        @JvmStatic
        fun setResultListener(fragment: Fragment, listener: (String, InvoiceInfoRequest) -> Unit) {
            // Reads viewLifecycleOwner, so it must be called after the caller's view exists; the
            // listener is removed when that view is destroyed.
            fragment.parentFragmentManager.setFragmentResultListener(
                "InvoiceEditFragment",
                fragment.viewLifecycleOwner
            ) { requestKey, bundle ->
                bundle.getParcelable<InvoiceInfoRequest>("invoice")?.let { listener(requestKey, it) }
            }
        }

        @JvmStatic
        fun observeTextInput(
            fragment: InvoiceEditFragment,
            textInputLiveData: LiveData<*>,
            parent: CSTextInputLayout,
        ) {
            // updateHint() supplies the observer that writes each value into the field's hint.
            textInputLiveData.observe(fragment.viewLifecycleOwner, parent.updateHint())
        }
    }

    /**
     * Copies the form into the view model's working copy (app/invoice2/InvoiceEditInvoker): the
     * address; company, tax office and tax number on the company tab, none otherwise; name and
     * phone when they are shown. A null text becomes an empty string.
     */
    fun applyInputsToRequest() {
        // Index 1 is the company tab because it is added second; with any other position the
        // company fields are saved as null.
        val company = binding.tabs.selectedTabPosition == 1
        viewModel.invoiceInfoRequest.apply {
            address = binding.address.text?.toString().orEmpty()
            companyName = if (company) binding.company.text?.toString().orEmpty() else null
            taxOffice = if (company) binding.taxOffice.text?.toString().orEmpty() else null
            taxNumber = if (company) binding.taxNo.text?.toString().orEmpty() else null
            if (args.fromPayment) {
                name = binding.nameSurname.text?.toString().orEmpty()
                phone = binding.countryWithPhone.phoneNumber.text?.toString().orEmpty()
            }
        }
    }

    fun updateHints() {
        // Position 0 is the person tab; with no selection the position is -1, which counts as the
        // company case.
        val individual = binding.tabs.selectedTabPosition == 0
        binding.nameSurnameParent.setHint(
            if (individual)
                R.string.invoice_hint_personal_name_surname
            else
                R.string.userinfo_edit_hint_name
        )

        (binding.countryWithPhone.formParent as CSTextInputLayout).setHint(
            when {
                individual -> R.string.invoice_hint_personal_phone
                // Checked only after individual, so on the person tab the personal phone hint wins
                // even in the payment flow; on the company tab, payment uses the user info phone
                // hint and every other case uses the address phone hint.
                args.fromPayment -> R.string.userinfo_edit_hint_phone
                else -> R.string.address_edit_hint_phone
            }
        )
    }

}
