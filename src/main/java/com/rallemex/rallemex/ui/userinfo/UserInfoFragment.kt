/*
 * Shows and edits the customer's personal details, and handles account deactivation and phone
 * verification. On view creation it resets the form validator and adds a rule per field, binds
 * clicks, spans and a back callback, observes the view model's states, then calls
 * fetchCustomerInfo. The formValidator is shared: submit checks it before sending, and
 * observeSettings adds server-given regex rules to the name and company fields. The verification
 * sheet is opened by showVerifyEmailDialog, and its result comes back through
 * onResultUserVerifyEmailSheet, which updates the loaded customer info in place.
 */
package com.rallemex.rallemex.ui.userinfo

import unnamed.ValidationRule
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import app.model6.CustomerDeactivate
import com.rallemex.rallemex.network.model.CustomerDeactivateStatus
import com.rallemex.rallemex.network.model.CustomerInfoBaseModel
import com.rallemex.rallemex.network.model.EmailVerificationType
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.network.model.TaxInfoModel
import app.model6.UserInfoRequest
import com.rallemex.rallemex.network.model.VerifyType
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import app.callbacks2.UserVerifyEmailSheetArgs
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.databinding.FragmentUserInfoBinding
import dialog.DialogHelper
import app.dispatch.DispatchRunnable
import ui.form.errors.ErrorSnackbars
import app.inject.InjectableFragment
import app.reviews.FunctionObserver
import ui.dialog.UserInfoAction
import ui.dialog.UserInfoActionHandler
import spans.SpanApplier
import app.text.TextChangeWatcher
import app.util2.AppUtils
import app.util3.CommonUtils
import validation.EmailValidator
import validation.FormValidator
import validation.LengthRule
import validation.LetterValidator
import validation.PhoneValidator
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import verification.VerifyButtonBinder
import ui.dialog.ContractDialogConfigurer

class UserInfoFragment : InjectableFragment(27) {

    val binding by viewBinding(FragmentUserInfoBinding::bind)
    /**
     * Scoped to this fragment, unlike sharedViewModel, which is shared with the host activity and
     * its other fragments.
     */
    val viewModel: UserInfoViewModel by viewModels()
    val sharedViewModel: AppViewModel by activityViewModels()

    override fun getScreenName(): String? = "Personal Info"

    val formValidator: FormValidator by validator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // passing true makes it handle back presses from the start.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true,
            UserInfoActionHandler(this, 8)
        )

        // The validator is a fragment property, so a recreated view would otherwise add a second
        // copy of each rule if the delegate returns the same instance.
        formValidator.clear()
        // Takes a minimum of 5 and two message ids, one for an empty field and one for a value
        // that is too short.
        formValidator.addRule(
            binding.userinfoEtName,
            LengthRule(5, R.string.valid_require_field, R.string.valid_min_5_required)
        )
        formValidator.addRule(
            binding.userinfoEtMail,
            EmailValidator()
        )
        formValidator.addRule(
            binding.userinfoEtPhone,
            PhoneValidator(null)
        )
        formValidator.addRule(
            binding.userinfoEtMap,
            LengthRule(10, R.string.valid_require_field, R.string.valid_min_address)
        )
        // The company and tax office fields use the same LetterValidator parameters, so changing
        // one rule does not change the other.
        formValidator.addRule(
            binding.userinfoEtCompany,
            LetterValidator(3, 4, R.string.valid_min_3_required)
        )
        formValidator.addRule(
            binding.userinfoEtSenderTax,
            LetterValidator(3, 4, R.string.valid_min_3_required)
        )
        // The tax number field gets the widest parameters here, 10 and 22.
        formValidator.addRule(
            binding.userinfoEtSenderTaxNo,
            LetterValidator(10, 22, R.string.valid_min_10_required)
        )

        /*
         * Observe viewstates and bind actions
         * (the number passed to UserInfoAction / UserInfoActionHandler selects the action to run)
         */
        // Save submits the form (UserInfoAction 0).
        binding.userinfoBtnSave
            .setDebouncedClick(action = { UserInfoAction(this, 0).invoke() })
        binding.verifyEmail
            .setDebouncedClick(action = { UserInfoAction(this, 4).invoke() })
        binding.verifyPhone
            .setDebouncedClick(action = { UserInfoAction(this, 0).invoke() })
        // Makes part of the contract text clickable; the membership text uses handler 0 and the
        // terms text uses handler 1.
        SpanApplier
            .applyClickableSpan(
                binding.membershipContract,
                R.string.userinfo_membership_contract,
                UserInfoActionHandler(this, 0)
            )
        SpanApplier
            .applyClickableSpan(
                binding.termsOfServiceTitle,
                R.string.userinfo_terms_of_service_contract,
                UserInfoActionHandler(this, 1)
            )

        binding.termsOfServiceApply
            .setDebouncedClick(action = { UserInfoAction(this, 1).invoke() })

        // Every observer is bound to viewLifecycleOwner, so none outlives the view; each
        // FunctionObserver gets the same 13.
        viewModel.customerInfoLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(13, UserInfoActionHandler(this, 3))
        )
        viewModel.accountInfo.observe(
            viewLifecycleOwner,
            FunctionObserver(13, UserInfoActionHandler(this, 4))
        )
        viewModel.contractActionEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(13, UserInfoActionHandler(this, 5))
        )
        viewModel.privacyPolicyEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(13, UserInfoActionHandler(this, 6))
        )
        // The value is cast, so anything other than a CustomerDeactivate throws here.
        viewModel.deactivateEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(13) { observeDeactivateUser(it as CustomerDeactivate) }
        )
        viewModel.closeButtonVisibility.observe(
            viewLifecycleOwner,
            FunctionObserver(13, UserInfoActionHandler(this, 7))
        )
        viewModel.versionState.observe(
            viewLifecycleOwner,
            FunctionObserver(13) { observeEvent(it as UserInfoViewModel.Event) }
        )
        viewModel.generalSettingsState.observe(
            viewLifecycleOwner,
            FunctionObserver(13) { observeSettings(it as GeneralSettingsModel) }
        )

        /*
         * Load data
         */
        viewModel.fetchCustomerInfo()
        // The mail field is read-only, but submit still reads it and sends its text unchanged.
        binding.userinfoEtMail.isEnabled = false

        // This key must match the one the verification sheet uses when it sets its result, or the
        // listener never fires.
        // The sheet's confirmation message is shown here once the e-mail is verified.
        AppUtils.setResultListener(this, "UserVerifyEmailSheet_InfoRequest") { _, bundle ->
            ErrorSnackbars.showMessage(this, bundle.getString("message"))
        }

        /*
         * User actions
         */
        binding.userinfoBtnDeactivate
            .setDebouncedClick(action = { viewModel.deactivateAccount() })

        // Each edit of the phone text goes to handler 2.
        binding.userinfoEtPhone.addTextChangedListener(
            TextChangeWatcher(
                1,
                UserInfoActionHandler(this, 2)
            )
        )

        // The sheet's event is passed to onResultUserVerifyEmailSheet.
        UserVerifyEmailSheet.setResultListener(this, ::onResultUserVerifyEmailSheet)
    }

    /**
     * Picks the icon, message and style from the status. For example, Redirect with buttonName
     * "Close" gives the wallet icon, message "Close", dialog style, no close button and
     * shouldOpenUrl true. Deactivated gives the success icon, an empty message, a close button and
     * isActionSuccess true. Any other status not listed gets the fail icon.
     */
    private fun observeDeactivateUser(deactivate: CustomerDeactivate) {
        val deactivateAction = UserInfoAction(this, 2)

        val isDialogStyle: Boolean
        val showClose: Boolean
        // With Redirect and an empty buttonName, no URL is opened and the message is empty.
        val shouldOpenUrl =
            deactivate.status == CustomerDeactivateStatus.Redirect && deactivate.buttonName.isNotEmpty()
        val isActionConfirm = deactivate.status == CustomerDeactivateStatus.Confirm
        val isActionSuccess = deactivate.status == CustomerDeactivateStatus.Deactivated

        val dialogMessage: String
        val imageId: Int

        val value = when (deactivate.status) {
            CustomerDeactivateStatus.Confirm -> Triple(
                R.drawable.vc_dialog_shop,
                getString(R.string.confirm),
                true
            )
            CustomerDeactivateStatus.Deactivated -> Triple(
                R.drawable.vc_dialog_success,
                "",
                false
            )
            CustomerDeactivateStatus.Redirect -> Triple(
                R.drawable.vc_dialog_wallet,
                deactivate.buttonName,
                true
            )
            else -> Triple(
                R.drawable.vc_dialog_fail,
                "",
                false
            )
        }
        imageId = value.first
        dialogMessage = value.second
        isDialogStyle = value.third
        // A close button appears only on screens that are not dialog style, which is Deactivated
        // and every unlisted status.
        showClose = !isDialogStyle

        // The configurer receives every flag at once, together with deactivateAction, which it may
        // run on confirm.
        DialogHelper.showDialog(
            this,
            false,
            showClose,
            ContractDialogConfigurer(
                isDialogStyle,
                imageId,
                deactivate,
                dialogMessage,
                isActionSuccess,
                shouldOpenUrl,
                this,
                isActionConfirm,
                deactivateAction
            ),
            1
        )
    }

    /**
     * The only branch matches every Event, so any value from versionState opens the phone
     * verification sheet.
     */
    private fun observeEvent(event: UserInfoViewModel.Event) {
        when (event) {
            is UserInfoViewModel.Event -> showVerifyEmailDialog()
        }
    }

    /**
     * A null list gives no rules, and null entries are dropped. Each remaining entry becomes a
     * regex rule with its message. The name and company fields get the same list.
     */
    private fun observeSettings(settings: GeneralSettingsModel) {
        val rules = settings.validations.invoiceNameValidations.orEmpty().filterNotNull().map {
            ValidationRule(it.regex, it.message)
        }
        formValidator.setErrors(binding.userinfoEtName, rules)
        formValidator.setErrors(binding.userinfoEtCompany, rules)
    }

    /**
     * Only VerifiedPhone is handled; other events are ignored.
     */
    private fun onResultUserVerifyEmailSheet(event: UserVerifyEmailViewModel.Event) {
        if (event is UserVerifyEmailViewModel.Event.VerifiedPhone) {
            // Changes the loaded info in place and does nothing if nothing is loaded yet. A later
            // showVerifyEmailDialog reads the token from this same object.
            viewModel.customerInfoLiveData.value?.apply {
                phone = binding.userinfoEtPhone.text.toString()
            }
            // Sets the phone verify button with true and false.
            VerifyButtonBinder.bind(binding.verifyPhone, true, false)
            // When versionState holds an Event, the runnable is posted to the save button and runs
            // after the current message. Otherwise the sheet's message is shown as an error.
            if (viewModel.versionState.value is UserInfoViewModel.Event)
                binding.userinfoBtnSave.post(DispatchRunnable(13, this))
            else
                ErrorSnackbars.showError(this, event.message, null, null, 6)
        }
    }

    /*
     * Validates the form and, only when every rule passes, sends the fields as the customer's new
     * info; the tax number and office go together as one tax model.
     */
    fun submit() {
        // A failed check returns before hiding the keyboard, so nothing is sent.
        if (!formValidator.validate()) return
        CommonUtils.hideKeyboard(this)
        viewModel.updateCustomerInfo(
            CustomerInfoBaseModel(
                name = binding.userinfoEtName.text.toString(),
                email = binding.userinfoEtMail.text.toString(),
                tax = TaxInfoModel(binding.userinfoEtSenderTaxNo.text.toString(), binding.userinfoEtSenderTax.text.toString()),
                address = binding.userinfoEtMap.text.toString(),
                phone = binding.userinfoEtPhone.text.toString(),
                companyName = binding.userinfoEtCompany.text.toString()
            )
        )
    }

    /*
     * Opens the verification sheet for the entered phone number
     */
    fun showVerifyEmailDialog() {
        // If no customer info has loaded, the token sent is an empty string.
        val args = UserVerifyEmailSheetArgs(
            verificationType = EmailVerificationType.Phone,
            phoneConfirmation = PhoneConfirmationData(
                binding.userinfoEtPhone.text.toString(),
                customerToken = viewModel.customerInfoLiveData.value?.customerToken ?: "",
                type = VerifyType.Account
            )
        )
        // The result comes back through the listener set in onViewCreated, not through a return
        // value.
        findNavController().navigate(R.id.userVerifyEmailSheet, args.toBundle(), null, null)
    }

    companion object
}
