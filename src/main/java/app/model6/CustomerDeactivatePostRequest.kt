/*
 * Deactivation request body; force stays false unless a caller sets it.
 */
package app.model6

import com.squareup.moshi.Json

data class CustomerDeactivatePostRequest(
    @Json(name = "force") val force: Boolean = false)
