/*
 * Every text defaults to null, so @JvmOverloads gives Java callers constructors that take only the
 * leading arguments.
 */
package app.model6

import com.squareup.moshi.Json

data class LegalPermissionTextData @JvmOverloads constructor(
    @Json(name = "title")
    val title: String?=null,
    @Json(name = "agree")
    val agree: String?=null,
    @Json(name = "information")
    val information: String?=null,
    @Json(name = "notAgree")
    val notAgree: String?=null
)
