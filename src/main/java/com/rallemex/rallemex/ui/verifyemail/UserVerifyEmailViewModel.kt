/*
 * Drives a code-verification sheet whose flow depends on the verification type read from its
 * saved-state arguments: register, login, phone, or any other type, which falls to plain email
 * verification. verifyCode and resendCode branch on that same type. Register and login repeat
 * their whole request, with a null code to resend and with the entered code to confirm. Phone and
 * email use separate send and verify use cases. Each result is published into a private
 * ValueLiveData that is exposed only through a single-event wrapper, and login and register
 * results first pass their user data to applySyncResult.
 */
package com.rallemex.rallemex.ui.verifyemail

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.base.favorites.FavoriteStore
import com.rallemex.rallemex.network.model.LoginResponse
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.PhoneConfirmationVerifyRequest
import com.rallemex.rallemex.network.model.RegisterResponse
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import app.model6.VerifyConfirmationEmailResponse
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.auth.SyncUserBasedInformationUseCase
import com.rallemex.rallemex.network.usecases.customer.PhoneConfirmationGetUseCase
import com.rallemex.rallemex.network.usecases.customer.PhoneConfirmationVerifyUseCase
import com.rallemex.rallemex.network.usecases.customer.SendConfirmationEmailUseCase
import com.rallemex.rallemex.network.usecases.customer.VerifyConfirmationEmailUseCase
import com.rallemex.corev2.extension.isNull
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.RegisterModel

import kotlinx.parcelize.Parcelize

import app.alerter.CountdownLiveData
import app.alerter.Millis
import app.callbacks2.UserVerifyEmailSheetArgs
import unnamed.InvoiceInfoMapper
import unnamed.CartUtils
import unnamed.ValueLiveData

class UserVerifyEmailViewModel(
    private val registerUseCase: RegisterUseCase,
    private val loginUseCase: LoginUseCase,
    private val sendConfirmationEmailUseCase: SendConfirmationEmailUseCase,
    private val verifyConfirmationEmailUseCase: VerifyConfirmationEmailUseCase,
    private val phoneConfirmationGetUseCase: PhoneConfirmationGetUseCase,
    private val phoneConfirmationVerifyUseCase: PhoneConfirmationVerifyUseCase,
    savedStateHandle: SavedStateHandle
) : CSViewModel() {

    /**
     * Send results from both the email and the phone paths land here, so sendEmailEvent fires for
     * either. requestInitialCode may also publish a response taken straight from the arguments.
     */
    private val sendEmailResultData =
        ValueLiveData<SendConfirmationEmailResponse>()
    val sendEmailEvent =
        sendEmailResultData.toSingleEvent()

    private val verifyEmailResultData =
        ValueLiveData<VerifyConfirmationEmailResponse>()
    val verifyEmailEvent =
        verifyEmailResultData.toSingleEvent()

    /**
     * Nullable because registerWithCode publishes the use case's registerResponse as is, null
     * included; loginResultData below does the same with loginResponse.
     */
    private val registerResultData =
        ValueLiveData<RegisterResponse?>()
    val registerEvent =
        registerResultData.toSingleEvent()

    private val loginResultData =
        ValueLiveData<LoginResponse?>()
    val loginEvent =
        loginResultData.toSingleEvent()

    /**
     * Only verifyPhone publishes here, wrapping just the message of its response.
     */
    private val verifiedPhoneResultData =
        ValueLiveData<Event.VerifiedPhone>()
    val verifiedPhoneEvent =
        verifiedPhoneResultData.toSingleEvent()

    private val countdownTimer =
        CountdownLiveData()
    /**
     * countdownSeconds is the timer object itself under a public name, and countdownState is its
     * stateData.
     */
    val countdownSeconds =
        countdownTimer
    val countdownState =
        countdownTimer.stateData

    /**
     * The SavedStateHandle is read once, here, and is not kept; every later branch reads this one
     * args object.
     */
    private val verifyArgs =
        UserVerifyEmailSheetArgs.fromSavedStateHandle(savedStateHandle)

    fun verifyCode(code: String) {
        // Any verificationType other than the three listed goes to email verification.
        when (verifyArgs.verificationType) {
            EmailVerificationType.Register ->
                registerWithCode(code, verifyArgs.registerModel)

            EmailVerificationType.Login ->
                loginWithCode(code, verifyArgs.loginRequest)

            EmailVerificationType.Phone ->
                verifyPhone(code)

            else ->
                verifyEmail(code)
        }
    }

    fun verifyPhone(code: String) {
        // Missing phone confirmation data falls back to empty strings and type code 0, whereas
        // sendPhoneCode throws when phone or type is missing.
        val registerPhoneNumber =
            verifyArgs.phoneConfirmation?.phone.orEmpty()
        val orderToken =
            verifyArgs.phoneConfirmation?.orderToken.orEmpty()
        val customerToken =
            verifyArgs.phoneConfirmation?.customerToken.orEmpty()
        val type =
            verifyArgs.phoneConfirmation?.type?.code ?: 0
        attach(
            phoneConfirmationVerifyUseCase.execute(
                PhoneConfirmationVerifyRequest(
                    orderToken,
                    customerToken,
                    registerPhoneNumber,
                    code,
                    type
                )
            ) {
                verifiedPhoneResultData.publish(Event.VerifiedPhone(message = it.message))
            }
        )
    }

    fun verifyEmail(pinCode: String) {
        attach(
            verifyConfirmationEmailUseCase.execute(
                VerifyConfirmationEmailUseCase.Request(
                    pinCode
                )
            ) {
                verifyEmailResultData.publish(it)
            }
        )
    }

    // Uses the response handed over in the arguments if present, otherwise asks for a new code
    fun requestInitialCode() {
        verifyArgs.emailConfirmationModel?.also {
            sendEmailResultData.publish(it)
        } ?: run {
            resendCode()
        }
    }

    fun resendCode() {
        // Register and login resend by repeating the full request with a null code; only
        // verifyCode fills the code in.
        when (verifyArgs.verificationType) {
            EmailVerificationType.Register ->
                registerWithCode(null, verifyArgs.registerModel)

            EmailVerificationType.Login ->
                loginWithCode(null, verifyArgs.loginRequest)

            EmailVerificationType.Phone ->
                sendPhoneCode()

            else ->
                sendEmailCode()
        }
    }

    fun loginWithCode(pinCode: String?, loginType: LoginType?) {
        // A null login type makes the call do nothing. For EmailAndPassword the code is written
        // into the object itself, which is the one held in verifyArgs; other login types are sent
        // unchanged.
        if (loginType.isNull()) return
        if (loginType is LoginType.EmailAndPassword) {
            loginType.emailVerificationCode = pinCode
        }
        attach(
            loginUseCase.execute(loginType!!) {
                // applySyncResult runs before publish, so its saves are issued before loginEvent
                // observers are notified.
                applySyncResult(it.result?.toSyncResult())
                loginResultData.publish(it.loginResponse)
            }
        )
    }

    fun registerWithCode(pinCode: String?, registerModel: RegisterModel?) {
        registerModel ?: return
        attach(
            registerUseCase.execute(registerModel.copy(emailVerificationCode = pinCode)) {
                applySyncResult(it.syncUserBasedResult?.toSyncResult())
                registerResultData.publish(it.registerResponse)
            }
        )
    }

    fun startCountdown(second: Long) {
        // second is turned into milliseconds on the wall clock, e.g. 60 gives an end time of now
        // plus 60000 ms; endTime is set before startCountdown is called.
        countdownTimer.endTime = Millis(System.currentTimeMillis() + second * 1000)
        countdownTimer.startCountdown()
    }

    fun sendEmailCode() {
        attach(
            sendConfirmationEmailUseCase.execute(Unit) {
                sendEmailResultData.publish(it)
            }
        )
    }

    fun sendPhoneCode() {
        // Throws NullPointerException when phoneConfirmation, its phone or its type is null.
        val phone = verifyArgs.phoneConfirmation?.phone
            ?: throw NullPointerException("Phone number is null or empty")
        val type = verifyArgs.phoneConfirmation?.type
            ?: throw NullPointerException("Phone type is null or empty")
        attach(
            phoneConfirmationGetUseCase.execute(PhoneConfirmationGetUseCase.Request(phone, type)) {
                // The phone send response uses the email send stream, so both flows are observed
                // through sendEmailEvent.
                sendEmailResultData.publish(it)
            }
        )
    }

    /** Login and register sync no wallet payment setting, so none is saved for them. */
    private fun PostLoginUseCase.Result.toSyncResult() =
        SyncUserBasedInformationUseCase.Result(accountInfoResponse, shoppingCartViewModel, favoriteVariantCodes, null)

    /**
     * A null result, as when the use case returns no sync part, does nothing. Each field is saved
     * only when present, so a missing part leaves the earlier stored value untouched.
     */
    private fun applySyncResult(result: SyncUserBasedInformationUseCase.Result?) {
        result ?: return
        // Account info is mapped to an invoice info request first and only that mapped form is
        // saved; a null mapping skips the save.
        result.accountInfoResponse?.let(InvoiceInfoMapper::toInvoiceInfoRequest)?.also(CartUtils::saveInvoiceInfo)
        result.shoppingCartViewModel?.shoppingCart?.also(CartUtils::saveShoppingCart)
        result.favoriteVariantCodes?.also {
            FavoriteStore.getInstance().setFavoriteVariantCodes(it)
        }
        // For login and register this is null, because toSyncResult passes null, so nothing is
        // saved here on those paths.
        result.walletShowPayment?.also(CartUtils::saveWalletShowPayment)
    }

    sealed interface Event : Parcelable {

        @Parcelize
        data class VerifiedPhone(val message: String) : Event

        @Parcelize
        data object Dismiss : Event
    }
}
