/*
 * Runs the billing step of checkout. It shows the invoice fields from InvoiceViewModel's LiveData,
 * copies the name and phone inputs back into the view model's shared working request, and asks the
 * view model to save. The view model is filled from that working copy in onCreate, and again
 * whenever the edit screen returns a result. The continue button saves only after validation
 * passes, and the view model's Success result moves the flow on. Back cancels the whole hosting
 * activity.
 */
package com.rallemex.rallemex.ui.checkout.invoice

import app.local.LocalStorage
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.checkout2.LoadState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.FragmentInvoiceBinding
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import app.checkout2.HiltFragmentBase
import phoneinput.attachWatchers
import phoneinput.bindPhoneInput
import app.ui.states.InputUIState
import validation.LengthRule

class InvoiceFragment : HiltFragmentBase(3) {

    // Filled by HiltFragmentBase when the fragment is injected.
    lateinit var localStorage: LocalStorage

    val binding by viewBinding(FragmentInvoiceBinding::bind)
    override fun getScreenName(): String = "Billing Info"



    val viewModel : InvoiceViewModel by viewModels()




    /**
     * Starts with no rules; onViewCreated adds the name length rule and the phone input watchers.
     */
    val phoneValidator by validator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, once per fragment instance. A view rebuilt
        // from the back stack therefore keeps the view model's current field states instead of
        // being reset from the request.
        viewModel.populateFromRequest(viewModel.invoiceInfoRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkoutViewModel.trackCheckoutStep(SegmentCheckoutStep.Billing)


        // Bound to the view lifecycle, so the callback goes away with the view. Back finishes the
        // activity with RESULT_CANCELED instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, true) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }

        // The edited request from the edit screen replaces every displayed field through
        // populateFromRequest; requestKey is ignored.
        InvoiceEditFragment.setResultListener(this) { requestKey, result ->
            viewModel.populateFromRequest(result)
        }

        binding.apply {

            // The nameSurname input needs at least 5 characters, with one message for an empty
            // field and another for too few characters.
            phoneValidator.addRule(nameSurname,
                LengthRule(5 , R.string.valid_require_field, R.string.valid_min_5_required)
            )

            phoneValidator.attachWatchers(countryWithPhone)

            bindPhoneInput(
                countryWithPhone,
                phoneValidator,
                viewModel.personalPhoneFlow,
                R.string.invoice_hint_personal_phone
            )

            invoicePerm.onChangeListener = { newValue ->

            }

            personalInfoPerm.onChangeListener = { newValue ->

            }

            // Saves with isSet false, so the store is updated but no Success is posted and the
            // screen stays on billing.
            editInvoice.setOnClickListener {
                applyInputsToRequest()
                viewModel.saveInvoice(false)
            }

            bottomGoOn.setOnClickListener {
                // Only a passing validator saves and continues; otherwise validateAll(true) runs
                // over every rule so the failures are reported.
                if (phoneValidator.validate()) {

                    // Must come before the save, because saveInvoice stores invoiceInfoRequest
                    // exactly as it stands.
                    applyInputsToRequest()

                    viewModel.saveInvoice(true)
                } else {
                    phoneValidator.validateAll(true)
                }
            }
        }

        // The billing step's own action: on to the step that follows billing for this cart.
        pendingAction = ::goToNextStep

        viewModel.apply {

            // A confirmed save goes on, once: the result is taken, so a view rebuilt on Back stays on billing.
            saveResultFlow.observe(viewLifecycleOwner) { result -> if (result is LoadState.Success) { saveResultState.value = null; proceed() } }

            citiesFlow.observe(viewLifecycleOwner) { state ->
                binding.nameSurname.setText(state.text)
            }

            phoneFlow.observe(viewLifecycleOwner) { state ->
                binding.editInvoice.text = state.text
            }

            addressFlow.observe(viewLifecycleOwner) { state ->
                binding.countryWithPhone.phoneNumber.setText(state.text)
            }

            // Continue stays disabled until general settings hold a non-null value.
            generalSettingsLiveData.observe(viewLifecycleOwner) { settings ->
                binding.bottomGoOn.isEnabled = settings != null
            }

            emailFlow.observe(viewLifecycleOwner) { state ->
                binding.invoicePerm.setText(state.text.orEmpty())
            }

            taxNumberFlow.observe(viewLifecycleOwner) { state ->
                binding.personalInfoPerm.setText(state.text.orEmpty())
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume, contact permissions are fetched again; when they arrive, phoneState is
        // set to the invoice_edit string, which the phoneFlow observer shows as the editInvoice
        // text. The permissions themselves are not read.
        viewModel.apply {
            trackDisposable(
                contactPermissionsGetUseCase.execute(
                    ContactPermissionsGetUseCase.Request()
                ) { permissions ->
                    phoneState.setValue(InputUIState(text = getString(R.string.invoice_edit)))
                }
            )
        }
    }

    /**
     * Writes only name and phone into the shared working copy, with null input text becoming an
     * empty string; every other field keeps its value.
     */
    fun applyInputsToRequest() {
        val r = viewModel.invoiceInfoRequest
            r.apply {
                name = binding.nameSurname.text?.toString().orEmpty()
                phone =
                    binding.countryWithPhone.phoneNumber.text?.toString().orEmpty()


            }
    }
}
