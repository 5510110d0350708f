package ui.dialog

import android.os.Bundle
import com.rallemex.rallemex.network.model.CustomerType
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.rallemex.ui.userinfo.UserInfoFragment
import app.model6.AccountInfoModel
import app.model6.AccountInfoResponse
import directions.ContractDirections
import logging.CrashLogger
import messages.FragmentMessages
import navigation.NavigationHelper
import results.FragmentResults
import verification.VerifyButtonBinder

class UserInfoActionHandler(
    val fragment: UserInfoFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The type of value depends on kind: 2 String, 3 AccountInfoModel, 4 AccountInfoResponse, 5
     * OpenContractAction, 7 Boolean. Kinds 0, 1, 6 and the default ignore it. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.viewModel().openContract(ContractsComponent.ContractType.CONTRACT)
            1 -> {
                val viewModel = fragment.viewModel()
                // A missing customer makes !! throw, and runCatching turns that into a recorded
                // exception instead of a crash; no contract is opened then.
                val result = runCatching {
                    viewModel.customer.d()!!
                }
                val account = result.getOrNull()
                when {
                    account == null ->
                        CrashLogger.getInstance().recordException(
                            result.exceptionOrNull()
                                ?: IllegalStateException("safeCatching unknown error " + AccountInfoModel::class.simpleName)
                        )
                    // Corporate customers get the CORPORATE contract; every other customer type
                    // gets SECRET_POLICY.
                    account.customerType() == CustomerType.CORPORATE ->
                        viewModel.openContract(ContractsComponent.ContractType.CORPORATE)
                    else -> viewModel.openContract(ContractsComponent.ContractType.SECRET_POLICY)
                }
            }
            2 -> {
                val text = value as String
                val current = fragment.viewModel().customer.d()
                // 0 is VISIBLE and 8 is GONE. The button shows only when the typed text equals the
                // stored number and is non-empty. With no stored customer, null never equals the
                // text, so it stays hidden.
                val same = current?.phoneNumber() == text
                fragment.binding().verifyPhone.visibility =
                    if (same) {
                        if (text.isEmpty()) 8 else 0
                    } else {
                        8
                    }
            }
            3 -> {
                val account = value as AccountInfoModel
                val binding = fragment.binding()
                binding.termsOfServiceContractRoot.visibility = if (account.isTermsOfServiceContractVisible()) 0 else 8
                binding.membershipContract.visibility = if (account.isMembershipContractVisible()) 0 else 8
                binding.phoneInput.isEnabled = !account.isPhoneLocked()
                // Null or empty fields leave the existing input text untouched rather than
                // clearing it.
                account.name()?.takeIf { it.isNotEmpty() }?.let { binding.nameInput.text = it }
                account.phoneNumber()?.takeIf { it.isNotEmpty() }?.let { binding.phoneInput.setText(it) }
                account.surname()?.takeIf { it.isNotEmpty() }?.let { binding.surnameInput.text = it }
                account.email()?.takeIf { it.isNotEmpty() }?.let { binding.emailInput.setText(it) }
                if (!account.companyInfo()?.companyName().isNullOrEmpty()) binding.companyNameInput.text = account.companyInfo()?.companyName()
                if (!account.companyInfo()?.taxNumber().isNullOrEmpty()) binding.taxNumberInput.text = account.companyInfo()?.taxNumber()
                account.birthDate()?.takeIf { it.isNotEmpty() }
                    ?.let { binding.birthDateInput.text = it }
                // Both calls pass a "present" flag first and an "unverified" flag second.
                VerifyButtonBinder.bind(binding.verifyEmail, account.hasEmail(), !account.isEmailVerified())
                VerifyButtonBinder.bind(binding.verifyPhone, !account.phoneNumber().isNullOrEmpty(), account.isPhoneUnverified())
            }
            4 -> {
                val response = value as AccountInfoResponse
                FragmentMessages.showMessage(
                    fragment,
                    response.message().orEmpty(),
                )
                NavigationHelper.getCurrentEntry(fragment).navigateUp()
            }
            5 -> {
                val alert = value as OpenContractAction
                NavigationHelper.getCurrentEntry(fragment)
                    .navigate(
                        ContractDirections.toContract(
                            alert.payload,
                            fragment.getString(alert.contractType.titleRes),
                        ),
                    )
            }
            6 -> {
                val binding = fragment.binding()
                binding.termsOfServiceContractRoot.visibility = 8
            }
            7 -> {
                val enabled = value as Boolean
                fragment.binding().userinfoBtnDeactivate.visibility = if (enabled) 0 else 8
            }
            else -> {
                // The default kind reports the enabled state of verifyEmail under
                // "UserInfoFragment_RegisteredStatus" for request "UserInfoFragment_Request",
                // setting the result before navigating up.
                val bundle = Bundle()
                bundle.putBoolean(
                    "UserInfoFragment_RegisteredStatus",
                    fragment.binding().verifyEmail.isEnabled,
                )
                FragmentResults.setResult(bundle, fragment, "UserInfoFragment_Request")
                NavigationHelper.getCurrentEntry(fragment).navigateUp()
            }
        }
    }
}
