package app.model6

import com.squareup.moshi.Json

/**
 * Seo content
 */
data class SeoContentModel(

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "buttonText")
    val buttonText: String,

    @Json(name = "buttonLink")
    val buttonLink: String,

    @Json(name = "link")
    val link:String,

    @Json(ignore = true)
    val ivrLink:String = "",

)
