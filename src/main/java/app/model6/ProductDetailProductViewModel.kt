/*
 * Maps one product's details from JSON: identity and codes, variant and group data, images,
 * description, installment, legal and technical sub-models, and service or cargo flags. Each
 * property reads the JSON key named in its annotation. Nullable properties take a null value,
 * while the others always expect one. Nested models such as the description and installment are
 * mapped by their own classes.
 */
package app.model6

import com.rallemex.rallemex.network.model.TechnicalModel
import com.squareup.moshi.Json

/**
 * technicalDetails is the one property whose name differs from its JSON key,
 * productTechnicalDetails, so renaming it must keep that annotation. uniqueIdNumber is a Long,
 * while every other id here is an Int. variantProgressEnabledValue alone has a default, false, so
 * code that builds this class may leave it out.
 */
data class ProductDetailProductViewModel(
    @field:Json(name = "id")
    val id: Int,

    @field:Json(name = "isActive")
    val isActive: Boolean,

    @field:Json(name = "name")
    val name: String,

    @field:Json(name = "code")
    val code: String,

    @field:Json(name = "groupId")
    val groupId: Int,

    @field:Json(name = "description")
    val description: ProductDetailDescriptionViewModel?,

    @field:Json(name = "variantId")
    val variantId: Int,

    @field:Json(name = "marketingCategory")
    val marketingCategory: String,

    @field:Json(name = "link")
    val link: String?,

    @field:Json(name = "isFromPredictEngine")
    val isFromPredictEngine: Boolean?,

    @field:Json(name = "guid")
    val guid: String?,

    @field:Json(name = "groupName")
    val groupName: String?,

    @field:Json(name = "images")
    val images: List<String>,

    @field:Json(name = "isDiscountAvailable")
    val isDiscountAvailable: Boolean,

    @field:Json(name = "installment")
    val installment: InstallmentImageViewModel?,

    @field:Json(name = "showVariants")
    val showVariants: Boolean,

    @field:Json(name = "productTechnicalDetails")
    val technicalDetails: List<TechnicalModel>?,

    @field:Json(name = "ecommerceCategoryName")
    val ecommerceCategoryName: String?,

    @field:Json(name = "legalPermissionData")
    val legalPermissionData: ProductDetailsLegalPermissionData?,

    @field:Json(name = "uniqueIdNumber")
    val uniqueIdNumber: Long?,

    @field:Json(name = "productBranchId")
    val productBranchId: Int,

    @field:Json(name = "categoryId")
    val categoryId: Int,

    @field:Json(name = "productSegmentGroupType")
    val productSegmentGroupType: String?,

    @field:Json(name = "firstProductDetailValueId")
    val firstProductDetailValueId: Int,

    @field:Json(name = "isOnlyService")
    val isOnlyService: Boolean,

    @field:Json(name = "isOnlyCargo")
    val isOnlyCargo: Boolean,

    @field:Json(name = "variantProgressEnabledValue")
    val variantProgressEnabledValue: Boolean = false,
)
