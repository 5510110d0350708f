/*
 * JSON shape of a product category: a shape type number and its subcategories.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductCategoryModel(
    @field:Json(name = "shapeTypeNewVersion")
    val shapeTypeNewVersion: Int,
    @field:Json(name = "subCategoryList")
    val subCategoryList: List<CategoryModel>
)
