package gallery.folders

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.flow.FolderItem
import app.ui.binding.ProductListItemBinding
import com.rallemex.rallemex.R

/**
 * A gallery folder row: cover image (fourth), name (third), item count (second) and the badge with
 * the number of media selected in it (first).
 */
class FolderViewHolder(
    val adapter: GalleryFolderAdapter,
    val binding: ProductListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /** Shown while the cover loads and when it fails. */
    val placeholder: Drawable = ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.grey_neg_100))

    /** The selection badge: hidden while nothing in the folder is selected. */
    fun bind(item: FolderItem) {
        val badge = binding.first as TextView
        badge.text = item.selectedMediaCount.toString()
        badge.visibility = if (item.selectedMediaCount > 0) View.VISIBLE else View.GONE
    }
}
