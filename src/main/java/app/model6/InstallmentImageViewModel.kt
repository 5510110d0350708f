/*
 * Says whether to show installments, with a single image and an optional image list.
 */
package app.model6

import com.squareup.moshi.Json

data class InstallmentImageViewModel(
    @field:Json(name = "showInstallment")
    val showInstallment: Boolean,
    @field:Json(name = "installmentImage")
    val installmentImage: String,
    @field:Json(name = "installmentImageList")
    val installmentImageList: List<String>?
)
