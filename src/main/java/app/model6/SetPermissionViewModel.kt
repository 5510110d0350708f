package app.model6

import com.squareup.moshi.Json

/**
 * Set permission response model
 */
data class SetPermissionViewModel(

    @Json(name = "successMessage")
    val successMessage: String?,

)
