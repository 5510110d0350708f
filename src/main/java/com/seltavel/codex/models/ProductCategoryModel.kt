/*
 * Pairs a shape-type value with a list of subcategory models.
 */
package com.seltavel.codex.models

data class ProductCategoryModel(
	val shapeTypeNewVersion: Int,
	val subCategoryList: List<CategoryModel>,
)
