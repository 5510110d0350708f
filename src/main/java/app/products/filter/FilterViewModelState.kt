package app.products.filter

import com.base.models.Enums.RouterType

/**
 * State snapshot for the filter screen.
 */
data class FilterViewModelState(
    val routerType: RouterType,
    var queryParams: String,
    val path: String,
    var isRegionRequired: Boolean
)
