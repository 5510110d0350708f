/*
 * Detail-screen summary row holding any CharSequence under the summary id.
 */
package com.rallemex.rallemex.productdetail.model

data class Summary(val summary: CharSequence) : BaseDetailModel(DetailIds.SUMMARY){
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // Other model types count as different content rather than failing the cast.
        if (this::class != newItem::class)
            return false
        newItem as Summary
        return summary == newItem.summary
    }
}
