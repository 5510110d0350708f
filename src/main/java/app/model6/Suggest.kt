/*
 * Describes one suggestion with a name, image path and URL, plus an optional legal-permission
 * flag.
 */
package app.model6

import com.squareup.moshi.Json

data class Suggest(
    @Json(name = "name")
    val name: String,
    @Json(name = "imagePath")
    private val imagePath: String,
    @Json(name = "url")
    private val url: String,
    @Json(name = "isRequiredLegalPermission")
    private val isRequiredLegalPermission: Boolean?
) {
    val imagePathValue get() = imagePath
    val nameValue get() = name
    val urlValue get() = url
    /**
     * This is a nullable Boolean, so callers must choose how null is handled apart from false.
     */
    val legalPermissionFlag get() = isRequiredLegalPermission
}
