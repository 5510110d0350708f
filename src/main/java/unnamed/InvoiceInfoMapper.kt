/*
 * Turns a customer's account into the invoice request kept for checkout, or into null. The from
 * function only forwards to toInvoiceInfoRequest, so either name gives the same result.
 */
package unnamed

import app.model6.AccountInfoModel
import com.rallemex.rallemex.network.model.InvoiceInfoRequest

/**
 * Builds the invoice info kept for checkout from the customer's account.
 */
object InvoiceInfoMapper {

    /**
     * An account without an e-mail address gives no invoice info.
     */
    fun toInvoiceInfoRequest(account: AccountInfoModel): InvoiceInfoRequest? {
        val email = account.email ?: return null
        // A missing name or phone becomes an empty string, and a missing permission becomes false.
        // The other fields, including the tax number and office read through a possibly absent
        // tax, are copied as they are.
        return InvoiceInfoRequest(
            name = account.name.orEmpty(),
            email = email,
            phone = account.phone.orEmpty(),
            isPermitted = account.permission ?: false,
            address = account.address,
            taxNumber = account.tax?.number,
            companyName = account.companyName,
            taxOffice = account.tax?.office,
            countryId = account.country,
            phoneCountryCodeId = account.phoneCountryId,
            isPermittedData = account.isLegalPermissionConfirmed,
            useOfInvoice = account.useOfInvoice,
            cityId = account.city,
            districtId = account.district
        )
    }

    fun from(account: AccountInfoModel): InvoiceInfoRequest? = toInvoiceInfoRequest(account)
}
