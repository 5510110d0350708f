/*
 * Shows the description's show-all control only when the description text reports that it is
 * ellipsized.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.View
import com.rallemex.rallemex.ui.norlalin.EllipsizingTextView

class DescriptionEllipsizeListener(
    private val holder: ProductDetailAdapter.DescriptionVH,
) : EllipsizingTextView.EllipsizeListener {
    override fun ellipsizeStateChanged(ellipsized: Boolean) {
        holder.binding.showAllDescription.visibility = if (ellipsized) View.VISIBLE else View.GONE
        // Unregisters itself after the first report, so the visibility is decided once and later
        // state changes leave it untouched.
        holder.binding.description.removeEllipsizeListener(this)
    }
}
