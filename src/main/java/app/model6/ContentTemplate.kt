/*
 * Holds a titled content block whose html property comes from the JSON key description.
 */
package app.model6

import com.squareup.moshi.Json

data class ContentTemplate(@Json(name= "title") val title: String,
                           @Json(name= "description") val html: String)
