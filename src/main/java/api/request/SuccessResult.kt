/*
 * OrderResult for a survey with status 1, keeping its name and status message.
 */
package api.request

import app.model6.StatusMessage

data class SuccessResult(
    val name: String?,
    val statusMessage: StatusMessage?
) : OrderResult {
    override fun toString(): String {
        return "Success(name=$name, statusMessage=$statusMessage)"
    }
}
