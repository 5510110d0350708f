/*
 * Holds a customer's account details as read from JSON by Moshi, with each property bound to the
 * key named in its @Json annotation. The only logic is isCorporate, which derives the account kind
 * from customerType. Everything else is plain data: the earlier fields are mutable, while the
 * flags from showVerifiedButton onward are read-only once the object is built.
 */
package app.model6

import com.rallemex.rallemex.network.model.CustomerType
import com.squareup.moshi.Json

/**
 * Nullable fields and fields with defaults tolerate absent keys. isLegalPermissionConfirmed,
 * customerType, showPhoneVerify and customerToken are non-null with no default, so a Kotlin-aware
 * Moshi adapter throws when any of them is missing or null. useOfInvoiceList is typed List<Any>,
 * so its elements arrive as untyped values rather than a model class.
 */
data class AccountInfoModel (
    @Json(name = "isNewCustomer") var isNewCustomer: Boolean? = null,
    @Json(name = "district") var district: Int? = null,
    @Json(name = "phoneCountryId") var phoneCountryId: Int? = null,
    @Json(name = "id") var id: String? = null,
    @Json(name = "guid") var guid: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "tax") var tax: TaxInfoModel? = null,
    @Json(name = "address") var address: String? = null,
    @Json(name = "phone") var phone: String? = null,
    @Json(name = "permission") var permission: Boolean? = null,
    @Json(name = "isLegalPermissionConfirmed") var isLegalPermissionConfirmed: Boolean,
    @Json(name = "city") var city: Int? = null,
    @Json(name = "country") var country: Int? = null,
    @Json(name = "companyName") var companyName: String? = null,
    @Json(name = "showUseOfInvoice") var showUseOfInvoice: Boolean = false,
    @Json(name = "useOfInvoice") var useOfInvoice: Int? = null,
    @Json(name = "useOfInvoiceList") var useOfInvoiceList: List<Any>? = null,
    @Json(name = "shouldSendCompanyName") var shouldSendCompanyName: Boolean = false,
    @Json(name = "isPhoneNumberVerified") var isPhoneNumberVerified: Boolean = false,
    @Json(name = "showCreateOfferLink") var showCreateOfferLink: Boolean = false,
    @Json(name = "isCustomerHasWallet") var isCustomerHasWallet: Boolean = false,
    @Json(name = "showVerifiedButton") val showVerifiedButton: Boolean = false,
    @Json(name = "isEmailVerified") val isEmailVerified: Boolean = false,
    @Json(name = "showTermsOfUseUpdatedInformation") val showTermsOfUseUpdatedInformation: Boolean = false,
    @Json(name = "showPrivacyPolicyUpdatedInformation") val showPrivacyPolicyUpdatedInformation: Boolean = false,
    @Json(name = "customerType") val customerType: CustomerType,
    @Json(name = "showPhoneVerify") val showPhoneVerify: Boolean,
    @Json(name = "customerToken") val customerToken: String
) {
    /** A corporate (company) account rather than an individual one. */
    fun isCorporate(): Boolean = customerType == CustomerType.Corporate
}
