/*
 * Row of suggestions under a title, keyed by MORE_CATEGORIES.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.Suggest

data class MoreCategories(
        val title: String,
        val suggests: List<Suggest>
) : BaseDetailModel(DetailIds.MORE_CATEGORIES) {

    /**
     * Content never counts as unchanged.
     */
    override fun isSameContent(newItem: BaseDetailModel) = false
}
