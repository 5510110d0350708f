/*
 * OrderResult carrying customer verification data; toString labels it OnVerify.
 */
package api.request

import app.model6.CustomerVerify

data class VerifyResult(
    val customer: CustomerVerify?
) : OrderResult {
    override fun toString(): String {
        return "OnVerify(customer=$customer)"
    }
}
