/*
 * Shows gallery folders in a RecyclerView list. onCreateViewHolder inflates the folder row, checks
 * that its four child views exist and wraps them in a ProductListItemBinding. The full bind loads
 * the cover with Coil, sets the name and count texts and sends row taps to listener. Diffing uses
 * the shared ItemDiffCallback, and a bind whose payloads include "UPDATE" skips the full bind and
 * only calls holder.bind.
 */
package gallery.folders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.basket.ItemDiffCallback
import app.flow.FolderItem
import app.ui.binding.ProductListItemBinding
import com.rallemex.rallemex.R
import com.google.android.material.imageview.ShapeableImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import app.helper.ViewFinder
import app.ui3.ViewExtensions

class GalleryFolderAdapter(
    val listener: (FolderItem) -> Unit
) : ListAdapter<FolderItem, FolderViewHolder>(
    // The shared callback compares items of any type; here they are all FolderItem.
    @Suppress("UNCHECKED_CAST") (diffCallback as DiffUtil.ItemCallback<FolderItem>)
) {
    companion object {
        val diffCallback = ItemDiffCallback(15)
    }

    /** A tap on [folder]'s row. */
    fun onFolderClicked(folder: FolderItem) = listener(folder)

    override fun onBindViewHolder(
        holder: FolderViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // For other payloads, including none, the ListAdapter default runs the full bind below. An
        // "UPDATE" payload only calls holder.bind, skipping the Coil load, the text setup and the
        // click setup.
        if ("UPDATE" !in payloads) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        getItem(position)?.let(holder::bind) ?: return
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FolderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.libraries_list_item_gallery_folder,
            parent,
            false
        )
        // Id reported when a required child view is missing
        var missingId = R.id.counterBadge
        // Views are looked up in order and missingId moves ahead after each hit, so the exception
        // names the first absent view. For example, with the badge and count found but no name, it
        // reports folderName.
        val counterBadge = ViewFinder.findChildViewById(R.id.counterBadge, view) as TextView?
        if (counterBadge != null) {
            missingId = R.id.folderCount
            val folderCount = ViewFinder.findChildViewById(R.id.folderCount, view) as TextView?
            if (folderCount != null) {
                missingId = R.id.folderName
                val folderName = ViewFinder.findChildViewById(R.id.folderName, view) as TextView?
                if (folderName != null) {
                    missingId = R.id.image
                    val image = ViewFinder.findChildViewById(R.id.image, view) as ShapeableImageView?
                    if (image != null) {
                        // The inflated root must be a LinearLayout. Otherwise this cast throws
                        // ClassCastException instead of the NullPointerException below. This
                        // constructor puts its arguments in first, third, fourth and second, so
                        // the badge is first, the count second, the name third and the image fourth.
                        val binding = ProductListItemBinding(
                            view as LinearLayout,
                            counterBadge,
                            folderName,
                            image,
                            folderCount,
                            0
                        )
                        return FolderViewHolder(this, binding)
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val data = getItem(position) ?: return

        with(holder) {
            with(holder.binding) {
                val image = fourth as ShapeableImageView
                val imageLoader = Coil.imageLoader(image.context)
                // holder.placeholder is shown both while loading and on failure. enqueue returns
                // at once, and the image is set when the load completes.
                val request = ImageRequest.Builder(image.context)
                    .data(data.cover)
                    .target(image)
                    .placeholder(holder.placeholder)
                    .error(holder.placeholder)
                imageLoader.enqueue(request.build())
                (third as TextView).text = data.name
                (second as TextView).text = "${data.itemCount}"

                // The listener is set again on every full bind, so a tap reports the item
                // currently bound, not the one the row first showed.
                ViewExtensions.setOnClick(root) {
                    adapter.listener(data)
                }
            }
            // Runs after the direct view setup; this is the same call an "UPDATE" payload makes on
            // its own.
            bind(data)
        }
    }
}
