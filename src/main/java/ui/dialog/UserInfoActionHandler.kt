/*
 * Routes callbacks from UserInfoFragment by kind number, so one class can serve as several of its
 * observers and click handlers. Each branch casts the value to the type it expects. It then calls
 * the fragment's viewModel, updates views in fragment.binding, or navigates from the current
 * back-stack entry. A value of the wrong type for its kind throws ClassCastException.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import com.rallemex.rallemex.network.model.CustomerType
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.rallemex.ui.userinfo.UserInfoFragment
import com.rallemex.rallemex.ui.userinfo.UserInfoViewModel
import app.model6.AccountInfoModel
import app.model6.AccountInfoResponse
import app.navigation.directions.bannerAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import messages.showMessage
import navigation.NavigationHelper
import verification.VerifyButtonBinder

class UserInfoActionHandler(
    val fragment: UserInfoFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 ignores the value and always opens the membership contract.
            0 -> fragment.viewModel.openContract(ContractsComponent.ContractType.CONTRACT)
            1 -> {
                val viewModel = fragment.viewModel
                // runCatching turns a missing customer, which makes the !! throw, into a failure.
                // That failure is recorded to Crashlytics instead of crashing the click.
                val result = runCatching {
                    viewModel.customerInfoLiveData.value!!
                }
                val account = result.getOrNull()
                when {
                    account == null ->
                        FirebaseCrashlytics.getInstance().recordException(
                            result.exceptionOrNull()
                                ?: IllegalStateException("safeCatching unknown error " + AccountInfoModel::class.simpleName)
                        )
                    // Corporate customers get the corporate contract and every other customer type
                    // gets the privacy policy.
                    account.customerType == CustomerType.Corporate ->
                        viewModel.openContract(ContractsComponent.ContractType.CORPORATE)
                    else -> viewModel.openContract(ContractsComponent.ContractType.SECRET_POLICY)
                }
            }
            2 -> {
                val text = value as String
                val current = fragment.viewModel.customerInfoLiveData.value
                // The button shows only when the typed text equals the
                // stored number and is non-empty. With no stored customer, null never equals the
                // text, so it stays hidden.
                val same = current?.phone == text
                fragment.binding.verifyPhone.visibility =
                    if (same) {
                        if (text.isEmpty()) View.GONE else View.VISIBLE
                    } else {
                        8
                    }
            }
            3 -> {
                // Kind 3 binds a loaded account into the form. Only non-empty values overwrite the
                // text fields, so a null or empty name, phone, email, company or tax number leaves
                // the field's current text in place.
                val account = value as AccountInfoModel
                val binding = fragment.binding
                // The terms-of-service row opens the privacy policy (kind 1); the membership link
                // opens the membership contract (terms of use).
                listOf(binding.termsOfServiceTitle, binding.termsOfServiceApply).forEach { it.visibility = if (account.showPrivacyPolicyUpdatedInformation) View.VISIBLE else View.GONE }
                binding.membershipContract.visibility = if (account.showTermsOfUseUpdatedInformation) View.VISIBLE else View.GONE
                // A verified phone number locks the phone field against editing.
                binding.userinfoEtPhone.isEnabled = !account.isPhoneNumberVerified
                account.name?.takeIf { it.isNotEmpty() }?.let { binding.userinfoEtName.setText(it) }
                account.phone?.takeIf { it.isNotEmpty() }?.let { binding.userinfoEtPhone.setText(it) }
                account.email?.takeIf { it.isNotEmpty() }?.let { binding.userinfoEtMail.setText(it) }
                if (!account.companyName.isNullOrEmpty()) binding.userinfoEtCompany.setText(account.companyName)
                if (!account.tax?.number.isNullOrEmpty()) binding.userinfoEtSenderTaxNo.setText(account.tax?.number)
                // Each verify button gets two flags: whether its field has a value and whether
                // that value is still unverified.
                VerifyButtonBinder.bind(binding.verifyEmail, !account.email.isNullOrEmpty(), !account.isEmailVerified)
                VerifyButtonBinder.bind(binding.verifyPhone, !account.phone.isNullOrEmpty(), !account.isPhoneNumberVerified)
            }
            4 -> {
                // Kind 4 handles a completed update. It shows the server message, or empty text
                // when there is none, then leaves the screen.
                val response = value as AccountInfoResponse
                fragment.showMessage(
                    response.messageText.orEmpty(),
                )
                NavigationHelper.getCurrentEntry(fragment).navigateUp()
            }
            5 -> {
                // Kind 5 opens the banner screen with the contract payload as content and the
                // contract type's title resource as title.
                val alert = value as UserInfoViewModel.OpenContractAction
                NavigationHelper.getCurrentEntry(fragment)
                    .navigate(
                        bannerAction(
                            content = alert.payload,
                            title = fragment.getString(alert.contractType.titleRes),
                        ),
                    )
            }
            6 -> {
                // Kind 6 hides both terms-of-service rows regardless of the value.
                val binding = fragment.binding
                listOf(binding.termsOfServiceTitle, binding.termsOfServiceApply).forEach { it.visibility = View.GONE }
            }
            7 -> {
                // Kind 7 shows the deactivate button only when the value is true.
                val enabled = value as Boolean
                fragment.binding.userinfoBtnDeactivate.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            else -> {
                // Any other kind returns to the parent through the fragment result API. The result
                // is keyed by the request name and carries whether verifyEmail is enabled; it is
                // set before navigating up.
                val bundle = Bundle()
                bundle.putBoolean(
                    "UserInfoFragment_RegisteredStatus",
                    fragment.binding.verifyEmail.isEnabled,
                )
                fragment.parentFragmentManager.setFragmentResult("UserInfoFragment_Request", bundle)
                NavigationHelper.getCurrentEntry(fragment).navigateUp()
            }
        }
    }
}
