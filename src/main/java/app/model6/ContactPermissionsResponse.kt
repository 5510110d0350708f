/*
 * Wraps the ContactPermissions object found under the JSON key permissions.
 */
package app.model6

import com.squareup.moshi.Json

data class ContactPermissionsResponse(@Json(name= "permissions") val permissions: ContactPermissions)
