/*
 * Holds one account's profile as a data class: identity, contact, tax and invoice settings, plus
 * boolean flags for which prompts to show.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AccountInfoModel(
        var isNewCustomer: Boolean? = null,
        var district: Int? = null,
        var phoneCountryId: Int? = null,
        var id: String? = null,
        var guid: String? = null,
        var name: String? = null,
        var email: String? = null,
        var tax: TaxInfoModel? = null,
        var address: String?  = null,
        var phone: String? =null,
        var permission: Boolean? = null,
        var isLegalPermissionConfirmed: Boolean,
        var city: Int? = null,
        var country: Int? = null,
        var companyName: String? = null,
        var showUseOfInvoice: Boolean = false,
        var useOfInvoice: Int? = null,
        var useOfInvoiceList: List<UseOfInvoiceModel>? = null,
        var shouldSendCompanyName: Boolean = false,
        var isPhoneNumberVerified: Boolean = false,
        var showCreateOfferLink: Boolean = false,
        var isCustomerHasWallet: Boolean = false,
        val showVerifiedButton: Boolean = false,
        val isEmailVerified: Boolean = false,
        val showTermsOfUseUpdatedInformation: Boolean = false,
        val showPrivacyPolicyUpdatedInformation: Boolean = false,
        val customerType: CustomerType,
        val showPhoneVerify: Boolean,
        val customerToken: String
) {
}
