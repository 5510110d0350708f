/*
 * Runs the verification sheet's requests. The constructor rebuilds UserVerifyEmailSheetArgs from
 * the SavedStateHandle, so args is set before any method runs. submitVerification then picks one
 * request by args.verificationType: register, login, send a phone code, or send a confirmation
 * email. Each use case is invoked with a callback that writes its result into one private
 * MutableLiveData, exposed only through a distinctUntilChanged wrapper, and the returned
 * subscription is passed to addDisposable. registerUser is the register path and may also be
 * called directly with a code.
 */
package app.callbacks2

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.alerter.CountdownLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import api.retry.SendConfirmationEmailUseCase
import api.retry.VerificationCodeSender
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.customer.PhoneConfirmationVerifyUseCase
import com.rallemex.rallemex.network.usecases.customer.VerifyConfirmationEmailUseCase
import java.io.Serializable

class UserVerifyEmailSheetViewModel(
    private val registerUseCase: RegisterUseCase,
    private val loginUseCase: LoginUseCase,
    private val sendEmailUseCase: SendConfirmationEmailUseCase,
    private val verifyConfirmationEmailUseCase: VerifyConfirmationEmailUseCase,
    private val phoneSendCodeUseCase: VerificationCodeSender,
    private val phoneConfirmationVerifyUseCase: PhoneConfirmationVerifyUseCase,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    /**
     * Written only by the fallback branch of submitVerification, with the email-sending result.
     */
    private val emailLiveData = MutableLiveData<Resource<String>>()
    val emailState = emailLiveData.distinctUntilChanged()

    /**
     * Written only by the EMAIL_FOR_LOGIN branch.
     */
    private val loginLiveData = MutableLiveData<Resource<Any>>()
    val loginState = loginLiveData.distinctUntilChanged()

    /**
     * Written only by registerUser, including when submitVerification calls it.
     */
    private val registerLiveData = MutableLiveData<Resource<Any>>()
    val registerState = registerLiveData.distinctUntilChanged()

    /**
     * Written only by the PHONE branch after a code send.
     */
    private val phoneLiveData = MutableLiveData<Resource<Unit>>()
    val phoneState = phoneLiveData.distinctUntilChanged()

    private val dismissLiveData = MutableLiveData<Unit>()
    val dismissState = dismissLiveData.distinctUntilChanged()

    private val eventQueue = CountdownLiveData()
    /**
     * events is the same CountdownLiveData instance as eventQueue, and eventFlow is its stateData,
     * read once at construction.
     */
    val events = eventQueue
    val eventFlow = eventQueue.stateData

    /**
     * Assigned once in init and never replaced; submitVerification reads it on every call.
     */
    val args: UserVerifyEmailSheetArgs

    // Navigation arguments are read from the saved state
    init {
        // Reads the same five keys as UserVerifyEmailSheetArgs.fromBundle, under the same rules:
        // absent optional keys give null, and the interface check runs only for keys that are
        // present.
        val emailConfirmationModel: SendConfirmationEmailResponse?
        if (savedStateHandle.contains("emailConfirmationModel")) {
            if (!Parcelable::class.java.isAssignableFrom(SendConfirmationEmailResponse::class.java) &&
                !Serializable::class.java.isAssignableFrom(SendConfirmationEmailResponse::class.java)
            ) {
                throw UnsupportedOperationException(SendConfirmationEmailResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If the key holds null, the result is null, so a stored null stays null.
            emailConfirmationModel =
                savedStateHandle.get<SendConfirmationEmailResponse>("emailConfirmationModel")
        } else {
            emailConfirmationModel = null
        }
        val registerModel: RegisterModel?
        if (savedStateHandle.contains("registerModel")) {
            if (!Parcelable::class.java.isAssignableFrom(RegisterModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(RegisterModel::class.java)
            ) {
                throw UnsupportedOperationException(RegisterModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            registerModel = savedStateHandle.get<RegisterModel>("registerModel")
        } else {
            registerModel = null
        }
        // The missing-key check runs before the type check, so an absent verificationType always
        // reports as missing.
        if (!savedStateHandle.contains("verificationType")) {
            throw IllegalArgumentException("Required argument \"verificationType\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(EmailVerificationType::class.java) &&
            !Serializable::class.java.isAssignableFrom(EmailVerificationType::class.java)
        ) {
            throw UnsupportedOperationException(EmailVerificationType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null fails here, apart from the missing case above.
        val verificationType = savedStateHandle.get<EmailVerificationType>("verificationType")
            ?: throw IllegalArgumentException("Argument \"verificationType\" is marked as non-null but was passed a null value")
        val loginRequest: LoginType?
        if (savedStateHandle.contains("loginRequest")) {
            if (!Parcelable::class.java.isAssignableFrom(LoginType::class.java) &&
                !Serializable::class.java.isAssignableFrom(LoginType::class.java)
            ) {
                throw UnsupportedOperationException(LoginType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            loginRequest = savedStateHandle.get<LoginType>("loginRequest")
        } else {
            loginRequest = null
        }
        var phoneConfirmation: PhoneConfirmationData? = null
        if (savedStateHandle.contains("phoneConfirmation")) {
            if (!Parcelable::class.java.isAssignableFrom(PhoneConfirmationData::class.java) &&
                !Serializable::class.java.isAssignableFrom(PhoneConfirmationData::class.java)
            ) {
                throw UnsupportedOperationException(PhoneConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            phoneConfirmation = savedStateHandle.get<PhoneConfirmationData>("phoneConfirmation")
        }
        args = UserVerifyEmailSheetArgs(
            verificationType,
            emailConfirmationModel,
            registerModel,
            loginRequest,
            phoneConfirmation
        )
    }

    fun submitVerification() {
        when (args.verificationType) {
            // The register path sends no verification code; if args.registerModel is null,
            // registerUser returns and nothing is posted.
            EmailVerificationType.EMAIL_FOR_REGISTER -> registerUser(null, args.registerModel)
            EmailVerificationType.EMAIL_FOR_LOGIN -> {
                // Without a login request the call returns silently and loginState does not
                // change.
                val loginRequest = args.loginRequest ?: return
                if (loginRequest is LoginType.EmailAndPassword) {
                    // This changes the request object held in args, not a copy, before it is sent.
                    loginRequest.emailVerificationCode = null
                }
                addDisposable(loginUseCase(loginRequest) {
                    loginLiveData.value = it
                })
            }
            EmailVerificationType.PHONE -> {
                val phoneConfirmation = args.phoneConfirmation
                val phone = phoneConfirmation?.phone
                // A null confirmation or phone throws NullPointerException instead of posting to
                // phoneState; a null type below does the same.
                if (phoneConfirmation == null || phone == null) {
                    throw NullPointerException("Phone number is null or empty")
                }
                val type = phoneConfirmation.type
                    ?: throw NullPointerException("Phone type is null or empty")
                val verificationRequest = VerificationCodeSender.VerificationRequest(phone, type)
                addDisposable(phoneSendCodeUseCase(verificationRequest) {
                    phoneLiveData.value = it
                })
            }
            else -> {
                // Every other verification type sends a confirmation email with Unit as input, so
                // no value from args goes into this request.
                addDisposable(sendEmailUseCase(Unit) {
                    emailLiveData.value = it
                })
            }
        }
    }

    fun registerUser(code: String?, model: RegisterModel?) {
        if (model == null) return
        // copy leaves the model held in args unchanged and sets emailVerificationCode on a new
        // instance; for example, submitVerification passes null, so that request carries a null
        // code.
        val request = model.copy(emailVerificationCode = code)
        addDisposable(registerUseCase(request) {
            registerLiveData.value = it
        })
    }
}
