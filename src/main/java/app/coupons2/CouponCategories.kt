/*
 * List item holding the category list, which buildItems adds after the generic coupons.
 */
package app.coupons2

import app.model6.CouponCategoryModel

data class CouponCategories(val categories: List<CouponCategoryModel>) : CouponListItem()
