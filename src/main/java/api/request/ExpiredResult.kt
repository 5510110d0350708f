/*
 * OrderResult for an expired survey, keeping the survey's name and status message.
 */
package api.request

import app.model6.StatusMessage

data class ExpiredResult(
    val name: String?,
    val statusMessage: StatusMessage?
) : OrderResult {
    override fun toString(): String {
        return "Expired(name=$name, statusMessage=$statusMessage)"
    }
}
