/*
 * Base fragment for the login and registration forms. In onViewCreated it sets the validator
 * rules, the click handlers, back handling and the Google callback, and it refills the form each
 * time generalSettingsLiveData emits. The navigation arguments in authViewModel decide the
 * prefilled email, whether social login shows and where a finished login goes. A LoginEvent from
 * settingsViewModel runs finishLogin, which posts fragment results to the parent's fragment
 * manager and then leaves the screen. Subclasses supply the form view and the hooks for submit,
 * forgot password and email verification.
 */
package com.rallemex.rallemex.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import api.error.ApiError
import renvivo.AuthPagerFragmentArgs
import app.ui.sheet.BaseScreenFragment
import com.base.widget.CSCheckBox
import com.rallemex.rallemex.R
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.ui.auth.management.GoogleManagement
import app.googleauth.GoogleAuthState
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.rallemex.ui.extensions.validator
import app.checkout.AnalyticsConfig
import app.googleauth.SavedCredential
import reporting.ErrorReporter
import device.hasGoogleAccount
import app.ui3.setDebouncedClick
import app.facebook.login.LoginSessionHelper
import validation.EmailValidator
import validation.FormValidator
import validation.LengthRule
import validation.MaxLengthValidator
import validation.PasswordLengthValidator
import java.util.Locale

abstract class BaseAuth(@LayoutRes layoutResId: Int) : BaseScreenFragment(layoutResId) {

    /**
     * Must be assigned before super.onViewCreated returns here, since onViewCreated reads it to
     * register the Google result callback; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleManagement: GoogleManagement
    var formBinding: SavedCredential? = null

    val authViewModel: AuthPagerFragmentArgs by navArgs()
    val settingsViewModel: AuthViewModel by viewModels()

    /**
     * The helper gets a lambda rather than the parent itself, so the parent fragment is looked up
     * only when the lambda runs, not at construction when nothing is attached yet.
     */
    val sessionHelper = LoginSessionHelper(this) { requireParentFragment() }

    /** The form's validator, also for the rules a subclass sets. */
    protected val validatorLazy: Lazy<FormValidator> = validator()
    /**
     * Delegates to validatorLazy, so this and any subclass use one FormValidator instance, made on
     * first access.
     */
    private val loginValidator: FormValidator by validatorLazy

    abstract fun getFormView(): AuthComponent

    protected abstract fun setupViews()

    /**
     * Final, so every resume resets the JVM default locale and subclasses cannot skip it.
     */
    final override fun onResume() {
        super.onResume()
        Locale.setDefault(AnalyticsConfig.locale)
    }

    /**
     * A type 400 error is shown inline on the form and returns early, without reaching the base
     * alert. Null and all other types go to super.showAlert.
     */
    final override fun showAlert(it: ApiError?) {
        if (it != null && it.type == 400) {
            getFormView().setError(it.message)
            getApiHandler().resetErrorShown()
            return
        } else super.showAlert(it)
    }

    protected open fun bindFormState(result: GeneralSettingsModel) {
        val shouldShowGoogleThroughRegister =
            result.settings.isGoogleLoginActive && requireContext().hasGoogleAccount()
        val shouldShowFacebook = result.settings.isFacebookLoginActive
        val content = getFormView().content

        val email = content.email
        val password = content.password
        val google = content.googleLogin
        val facebook = content.facebookLogin

        // The argument email fills the field only while the password is empty, so typed input is
        // not overwritten when settings emit again.
        if (password.text.isNullOrEmpty()) {
            email.setText(authViewModel.email)
        }

        if (authViewModel.email.isNotEmpty()) {
            email.requestFocus()
        }

        // An email passed in by the flow stays fixed, and then no social login is offered.
        val isEmailEditable = authViewModel.email.isEmpty()
        email.isEnabled = isEmailEditable
        google.visibility =
            if (isEmailEditable && shouldShowGoogleThroughRegister) View.VISIBLE else View.GONE
        facebook.visibility =
            if (isEmailEditable && shouldShowFacebook) View.VISIBLE else View.GONE
        content.socialContainer.isVisible = google.isVisible || facebook.isVisible

        // Open the first empty input of the form
        getFormView().descendants
            .firstOrNull { it is EditText && it.text.isNullOrEmpty() }
            ?.performClick()

        // A null infoMessages list is passed as empty, tied to the view lifecycle.
        getFormView().showMessages(
            viewLifecycleOwner.lifecycle,
            result.loginPage.infoMessages ?: emptyList()
        )
    }

    protected open fun navigateEmailVerification(model: AuthViewModel.EmailVerificationRequiredModel) {
    }

    /**
     * Any login type ends the same way, as a successful finishLogin.
     */
    private fun observeLoginResult(loginType: LoginType) {
        finishLogin(true)
    }

    private fun observeSettings(settings: GeneralSettingsModel) {
        bindFormState(settings)
    }

    protected open fun onForgotPasswordClicked() {
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        BaseAuthDismissHandler(this)(callback)
    }

    protected open fun handleGoogleActions(result: GoogleAuthState) {
        BaseAuthGoogleStateHandler(this)(result)
    }

    /**
     * Builds the fragment result bundle of the auth flow
     */
    protected fun buildResultBundle(isLoggedIn: Boolean): Bundle {
        return bundleOf(
            "Result.Auth.IsLogged" to isLoggedIn,
            "Result.Auth.ProcessName" to authViewModel.processName,
            "Result.Auth.NextPage" to authViewModel.deepLink
        )
    }

    /**
     * Always first posts the favorite-login flag to the parent's parent fragment manager. On
     * success with a pending direction it navigates there, popping authFragment inclusive, and
     * returns without the auth result. Otherwise it posts buildResultBundle under "Result.Auth"
     * plus processName (processName "Cart" gives "Result.AuthCart") and navigates up from the
     * parent. requireParentFragment throws when there is no parent; every exception is recorded
     * and not rethrown, so then nothing is navigated.
     */
    internal fun finishLogin(shouldJustBindResult: Boolean) {
        try {
            val parent = requireParentFragment()
            val favoriteResult = bundleOf("ADD_FAVORITE_IS_LOGGED_IN" to shouldJustBindResult)
            parent.parentFragmentManager.setFragmentResult("ADD_FAVORITE_LOGIN_REQUEST_KEY", favoriteResult)

            // After a successful login, continue to the pending destination
            if (authViewModel.direction != null && shouldJustBindResult) {
                // direction was checked for null just above. It is read again here.
                val direction = authViewModel.direction!!
                val options = navOptions {
                    popUpTo(R.id.authFragment) { inclusive = true }
                }
                findNavController().navigate(direction.actionId, direction.arguments, options, null)
                return
            }

            val parentFragment = requireParentFragment()
            val requestKey = "Result.Auth${authViewModel.processName}"
            val result = buildResultBundle(shouldJustBindResult)
            parentFragment.parentFragmentManager.setFragmentResult(requestKey, result)
            parentFragment.findNavController().navigateUp()
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Order matters: observers bind before the validator, so an emission delivered at once may run
     * bindFormState before the rules are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = settingsViewModel
        viewModel.generalSettingsLiveData.observe(viewLifecycleOwner, ::observeSettings)
        viewModel.LoginEvent.observe(viewLifecycleOwner, ::observeLoginResult)
        viewModel.EmailVerificationEvent.observe(viewLifecycleOwner, ::navigateEmailVerification)

        // Bind validators
        val auth = getFormView()
        val validator = loginValidator
        auth.validator = validator
        validator.setRule(auth.content.email, EmailValidator())
        // The password rule takes isRegistration, so the same field can be checked differently on
        // the two forms.
        validator.setRule(auth.content.password, PasswordLengthValidator(auth.isRegistration()))
        validator.setRule(auth.content.phone, LengthRule(5))
        validator.setRule(
            auth.content.membershipContract,
            MaxLengthValidator(R.string.valid_membership_contract, 0)
        )

        val content = getFormView().content
        // The login button runs setupViews on each debounced click, so a subclass's submit logic
        // sits there.
        content.loginButton.setDebouncedClick { setupViews() }
        content.forgotPassword.setDebouncedClick { onForgotPasswordClicked() }
        content.googleLogin.setDebouncedClick { googleManagement.signInWithGoogle() }
        content.facebookLogin.setDebouncedClick { sessionHelper.startFacebookLogin() }

        // Tied to viewLifecycleOwner and enabled, so the callback is removed when the view is
        // destroyed and is not registered twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, ::onBackPressed)
        googleManagement.setResultCallback(::handleGoogleActions)
    }
}
