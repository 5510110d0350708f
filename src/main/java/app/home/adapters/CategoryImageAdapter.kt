/*
 * Lists category cards, each with an image and a title. Each row is inflated from
 * list_item_category_with_image, checked for both required views and wrapped in a CategoryHolder.
 * Binding is left to the holder's bindItem.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import app.binding.CardImageBinding2
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView

class CategoryImageAdapter(val callback: (Any?) -> Any?) : StateRestoringListAdapter<Any>(SectionDiffCallback.simpleCallback) {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_category_with_image, parent, false)
        // missingId always names the next view to check, so the exception reports the first one
        // absent. If the image is missing, the title is never looked up.
        var missingId = R.id.image
        val image = ViewFinder.findOrNull<NetworkImageView>(R.id.image, view)
        if (image != null) {
            // The root must be a MaterialCardView; it fills both the root slot and the card slot
            // of the binding.
            val card = view as MaterialCardView
            val title = ViewFinder.findOrNull<TextView>(R.id.title, view)
            if (title != null) {
                return CategoryHolder(this, CardImageBinding2(card, image, card, title))
            }
            missingId = R.id.title
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates must extend BaseViewHolder, or the cast throws.
        holder as BaseViewHolder
        holder.bindItem(currentList[position])
    }
}
