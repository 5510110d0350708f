/*
 * Wraps a product list's sort options in one reassignable, non-null list.
 */
package com.seltavel.codex.models

data class ProductListOrderFilterResponse(
    var sortItems: List<SortItem>
)
