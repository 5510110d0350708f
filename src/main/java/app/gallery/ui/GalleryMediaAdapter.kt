/*
 * Shows media items as fixed-width image cells, each with a remove button. Submitted lists are
 * diffed with the shared diffCallback. onCreateViewHolder inflates the cell, checks that its views
 * exist and sets its width. onBindViewHolder then loads the item's realPath into the cell and
 * wires the remove tap to CallbackDispatcher with the holder's adapter and the item.
 */
package app.gallery.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.basket.ItemDiffCallback
import app.flow.BucketMedia
import app.viewholders.CallbackDispatcher
import coil.load
import com.rallemex.rallemex.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.MultiKindBinding
import app.ui3.DimensionUtils
import androidx.recyclerview.widget.RecyclerView
import app.helper.ViewFinder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class GalleryMediaAdapter(
    val listener: GalleryCallback
) : ListAdapter<BucketMedia, GalleryItemHolder>(
    @Suppress("UNCHECKED_CAST") (diffCallback as DiffUtil.ItemCallback<BucketMedia>)
) {

    /**
     * Uses the system display metrics once per adapter, so later width changes are not seen. For
     * example, on a 1080-pixel screen where dpToPx(16) returns 42, (1080 - 42) / 3.8 = 273.16,
     * which is stored as 273.
     */
    val itemWidth = ((Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(16)) / 3.8).toInt()

    /** A tapped item is handed to the listener (the gallery removes it from the selection). */
    fun onItemClicked(media: BucketMedia) = listener(media)

    override fun onBindViewHolder(holder: GalleryItemHolder, position: Int) {
        val binding = holder.binding
        // A null item returns early and leaves the holder showing whatever it was last bound to.
        val item = getItem(position) ?: return
        with(binding) {
            (second as ImageView).load(item.realPath)
            val remove = first as ImageView
            // The listener is replaced on every bind, so a recycled holder dispatches the item it
            // currently shows, captured at bind time.
            remove.setOnClickListener { CallbackDispatcher(17, holder.adapter, item).invoke(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemHolder {
        // Passing parent with attachToRoot false lets the parent supply the root's LayoutParams,
        // which the later cast relies on, while RecyclerView attaches the view itself.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.libraries_list_item_gallery_sheet_media, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.card
        // missingId moves to the next id before each lookup, so if card exists but image does not,
        // the exception names image. The card is only checked for presence and is not kept.
        if (ViewFinder.findChildViewById(R.id.card, view) as MaterialCardView? != null) {
            missingId = R.id.image
            val image = ViewFinder.findChildViewById(R.id.image, view) as ShapeableImageView?
            if (image != null) {
                missingId = R.id.remove
                val remove = ViewFinder.findChildViewById(R.id.remove, view) as ImageView?
                if (remove != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException instead of
                    // the missing-view exception.
                    val root = view as ConstraintLayout
                    val binding = MultiKindBinding(root, image, remove)
                    // Fixes every cell to itemWidth. The cast requires the inflated root's layout
                    // params to be RecyclerView.LayoutParams.
                    root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).also { it.width = itemWidth }
                    return GalleryItemHolder(this, binding)
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the id's full
        // package:type/entry name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Exposes diffCallback as a static field for Java callers. This single instance is shared
         * by every adapter.
         */
        @JvmField
        val diffCallback = ItemDiffCallback(11)
    }
}
