/*
 * Adds horizontal spacing between product tiles: every item except the one isFirstItem reports as
 * first gets a left inset equal to the product view's item spacing.
 */
package app.additionalproduct

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as BaseItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState
import app.ui3.isFirstItem
import com.base.widget.AdditionalProductView

internal class AdditionalProductItemDecoration(
    productView: AdditionalProductView
) : BaseItemDecoration() {
    /**
     * Read once at construction, so a later change to itemSpacing does not reach this decoration.
     */
    val offset = productView.itemSpacing

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerState
    ) {
        if (!recyclerView.isFirstItem(view)) {
            rect.left = offset
        }
    }
}
