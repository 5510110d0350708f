/*
 * Carries an optional title and no-data text read from JSON; either may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class ConditionalInfo(@Json(name= "noDataText") val noDataText: String?,
                           @Json(name= "title") val title: String?)
