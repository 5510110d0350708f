/*
 * Carries the five arguments of the verification sheet and converts them to and from a Bundle.
 * toBundle stores each field under a key equal to its property name, choosing putParcelable or
 * putSerializable by whether the model's class implements Parcelable or Serializable. fromBundle
 * reads the same keys back and casts them, and fromSavedStateHandle copies every SavedStateHandle
 * entry into a Bundle before delegating to fromBundle. verificationType is the only required
 * value, while the other four become null when their key is absent. equals, hashCode and toString
 * cover all five fields.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import we.H
import java.io.Serializable

/**
 * Only verificationType is required; the other four default to null, so a caller passes just the
 * models its flow needs.
 */
class UserVerifyEmailSheetArgs(
    val verificationType: EmailVerificationType,
    val emailConfirmationModel: SendConfirmationEmailResponse? = null,
    val registerModel: RegisterModel? = null,
    val loginRequest: LoginType? = null,
    val phoneConfirmation: PhoneConfirmationData? = null
) : H {
    /**
     * Each branch tests the declared class, not the runtime value, so the same branch runs for
     * every instance. Parcelable is tried before Serializable, so a type implementing both is
     * stored as Parcelable. Null optional values are still written, so their keys exist with a
     * null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SendConfirmationEmailResponse::class.java)) {
            result.putParcelable("emailConfirmationModel", this.emailConfirmationModel)
        } else if (Serializable::class.java.isAssignableFrom(SendConfirmationEmailResponse::class.java)) {
            // If an optional model's class implements neither interface, no key is written at all
            // and fromBundle later returns null for it, while verificationType throws instead.
            result.putSerializable(
                "emailConfirmationModel",
                this.emailConfirmationModel as Serializable?
            )
        }
        if (Parcelable::class.java.isAssignableFrom(RegisterModel::class.java)) {
            result.putParcelable("registerModel", this.registerModel)
        } else if (Serializable::class.java.isAssignableFrom(RegisterModel::class.java)) {
            result.putSerializable("registerModel", this.registerModel as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(EmailVerificationType::class.java)) {
            // The required type gets a non-null cast because its property is non-null; enums take
            // the Serializable branch, since every Java enum implements Serializable.
            result.putParcelable("verificationType", this.verificationType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailVerificationType::class.java)) {
            result.putSerializable("verificationType", this.verificationType as Serializable)
        } else {
            // Thrown before the remaining fields are written, so no partly filled Bundle is
            // returned.
            throw UnsupportedOperationException(EmailVerificationType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.putParcelable("loginRequest", this.loginRequest)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.putSerializable("loginRequest", this.loginRequest as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(PhoneConfirmationData::class.java)) {
            result.putParcelable("phoneConfirmation", this.phoneConfirmation)
        } else if (Serializable::class.java.isAssignableFrom(PhoneConfirmationData::class.java)) {
            result.putSerializable("phoneConfirmation", this.phoneConfirmation as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Fields are compared with ==, so equality rests on each model class's own equals.
        if (other == null || other !is UserVerifyEmailSheetArgs) return false
        if (this.verificationType != other.verificationType) return false
        if (this.emailConfirmationModel != other.emailConfirmationModel) return false
        if (this.registerModel != other.registerModel) return false
        if (this.loginRequest != other.loginRequest) return false
        if (this.phoneConfirmation != other.phoneConfirmation) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 hash in declaration order, with 0 for each null field;
        // with all four optional fields null the result is verificationType.hashCode() times
        // 923521 (31 to the fourth), wrapping on Int overflow.
        var result = verificationType.hashCode()
        result = 31 * result + (emailConfirmationModel?.hashCode() ?: 0)
        result = 31 * result + (registerModel?.hashCode() ?: 0)
        result = 31 * result + (loginRequest?.hashCode() ?: 0)
        result = 31 * result + (phoneConfirmation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserVerifyEmailSheetArgs(verificationType=$verificationType, emailConfirmationModel=$emailConfirmationModel, registerModel=$registerModel, loginRequest=$loginRequest, phoneConfirmation=$phoneConfirmation)"
    }

    companion object {
        /** The same arguments as the view model's SavedStateHandle holds them (one entry a key). */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserVerifyEmailSheetArgs =
            fromBundle(Bundle().apply {
                // Each key is wrapped in a one-entry Bundle by bundleOf, which chooses the put
                // method from the value's runtime type, and merged with putAll; keys absent from
                // the handle stay absent, so their optional arguments end up null.
                savedStateHandle.keys().forEach { key -> putAll(bundleOf(key to savedStateHandle.get<Any?>(key))) }
            })

        @JvmStatic
        fun fromBundle(bundle: Bundle): UserVerifyEmailSheetArgs {
            // Lets the Bundle find the app's own Parcelable classes when it unmarshals values;
            // without it the default class loader may not resolve them and reading fails.
            bundle.setClassLoader(UserVerifyEmailSheetArgs::class.java.classLoader)
            val _emailConfirmationModel : SendConfirmationEmailResponse?
            if (bundle.containsKey("emailConfirmationModel")) {
                // The interface check runs only when the key is present; an absent key yields null
                // without checking the type.
                if (Parcelable::class.java.isAssignableFrom(SendConfirmationEmailResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(SendConfirmationEmailResponse::class.java)) {
                    // get returns an untyped value, so the cast to the nullable type turns a
                    // stored null into null, while a value of another type fails with
                    // ClassCastException.
                    _emailConfirmationModel =
                        bundle.get("emailConfirmationModel") as SendConfirmationEmailResponse?

                } else {
                    throw UnsupportedOperationException(SendConfirmationEmailResponse::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _emailConfirmationModel = null
            }
            val _registerModel : RegisterModel?
            if (bundle.containsKey("registerModel")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterModel::class.java)) {
                    _registerModel = bundle.get("registerModel") as RegisterModel?
                } else {
                    throw UnsupportedOperationException(RegisterModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _registerModel = null
            }
            val _verificationType : EmailVerificationType
            // There are three outcomes: an absent key throws the missing-argument error, a key
            // holding null throws the non-null error, and otherwise the stored value is used. A
            // Bundle returned by toBundle always has this key with a non-null value.
            if (bundle.containsKey("verificationType")) {
                if (Parcelable::class.java.isAssignableFrom(EmailVerificationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmailVerificationType::class.java)) {
                    _verificationType = bundle.get("verificationType") as EmailVerificationType?
                        ?: throw IllegalArgumentException("Argument \"verificationType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(EmailVerificationType::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verificationType\" is missing and does not have an android:defaultValue")
            }
            val _loginRequest : LoginType?
            if (bundle.containsKey("loginRequest")) {
                if (Parcelable::class.java.isAssignableFrom(LoginType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
                    _loginRequest = bundle.get("loginRequest") as LoginType?
                } else {
                    throw UnsupportedOperationException(LoginType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _loginRequest = null
            }
            val _phoneConfirmation : PhoneConfirmationData?
            if (bundle.containsKey("phoneConfirmation")) {
                if (Parcelable::class.java.isAssignableFrom(PhoneConfirmationData::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhoneConfirmationData::class.java)) {
                    _phoneConfirmation = bundle.get("phoneConfirmation") as PhoneConfirmationData?
                } else {
                    throw UnsupportedOperationException(PhoneConfirmationData::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _phoneConfirmation = null
            }
            // Arguments are passed by position in constructor order, with verificationType first,
            // not in the order they were read.
            return UserVerifyEmailSheetArgs(_verificationType, _emailConfirmationModel,
                    _registerModel, _loginRequest, _phoneConfirmation)
        }
    }
}
