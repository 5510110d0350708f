/*
 * Checks InvoiceInfoMapper's two entry points. toInvoiceInfoRequest turns an account's contact,
 * tax and location details into an InvoiceInfoRequest. from gives null for an account without an
 * email. The account helper varies only the email.
 */
package unnamed

import app.model6.AccountInfoModel
import app.model6.TaxInfoModel
import com.rallemex.rallemex.network.model.CustomerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** After a login or a wallet verification, the account's details become the invoice info kept for checkout. */
class InvoiceInfoMapperTest {

    private fun account(email: String?) = AccountInfoModel(
        name = "Ayla Demir",
        email = email,
        phone = "5551112233",
        permission = true,
        address = "Moda Cd. 5",
        tax = TaxInfoModel("1234567890", "Kadikoy"),
        companyName = "Demir Ltd",
        country = 1,
        city = 34,
        district = 7,
        phoneCountryId = 90,
        isLegalPermissionConfirmed = true,
        customerType = CustomerType.Individual,
        showPhoneVerify = false,
        customerToken = "token"
    )

    @Test
    fun accountDetailsBecomeTheInvoiceInfo() {
        // toInvoiceInfoRequest returns a nullable, and with an email present a result is expected,
        // hence !!.
        val info = InvoiceInfoMapper.toInvoiceInfoRequest(account("ayla@example.com"))!!

        assertEquals("Ayla Demir", info.name)
        assertEquals("ayla@example.com", info.email)
        assertEquals("5551112233", info.phone)
        // The tax number and office come from the nested TaxInfoModel, not from top-level account
        // fields.
        assertEquals("1234567890", info.taxNumber)
        assertEquals("Kadikoy", info.taxOffice)
        assertEquals(34, info.cityId)
        assertEquals(7, info.districtId)
        // The account's phoneCountryId becomes phoneCountryCodeId; country, address and company
        // name are not asserted.
        assertEquals(90, info.phoneCountryCodeId)
    }

    @Test
    fun anAccountWithoutEmailGivesNoInvoiceInfo() {
        // This case goes through from, not toInvoiceInfoRequest.
        assertNull(InvoiceInfoMapper.from(account(null)))
    }
}
