/*
 * Lists Suggest items as category cards, diffed with SectionDiffCallback type 4, which matches
 * items by urlValue and contents by nameValue. Each holder inflates the card layout and looks up
 * its image and name views by id. A missing view throws with that view's resource name. Binding
 * skips positions that hold no Suggest.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView
import app.binding.CardImageBinding2
import app.helper.ViewFinder
import app.model6.Suggest
import app.productlist.ProductListHandler
import app.ui2.StateRestoringListAdapter

class CategoryListAdapter(
    val callback: ProductListHandler
) : StateRestoringListAdapter<Any>(SectionDiffCallback(4)) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_recommended_category, parent, false)
        // Holds the id to report if the next lookup fails. It is moved forward after each lookup
        // succeeds.
        var missingId = R.id.categoryImage
        val categoryImage = ViewFinder.findChildView(R.id.categoryImage, view) as NetworkImageView?
        if (categoryImage != null) {
            missingId = R.id.categoryName
            val categoryName = ViewFinder.findChildView(R.id.categoryName, view) as TextView?
            if (categoryName != null) {
                // The layout's root must be a MaterialCardView; it serves as both the root and the
                // card in the binding.
                val cardView = view as MaterialCardView
                return CategoryItemHolder(
                    this, CardImageBinding2(cardView, categoryImage, categoryName, cardView, 2)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CategoryItemHolder
        // Returns without binding when position is past the list or the item there is null.
        val category = currentList.getOrNull(position) as Suggest? ?: return
        itemHolder.bind(category)
    }
}
