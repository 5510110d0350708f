/*
 * Feeds a RecyclerView with TorviTraImageModel rows and reorders them when a step callback reports
 * a move. The items list is the shared state. View holders read it by position, so every change to
 * it is followed by a notify call whose string payload the holder's partial bind matches.
 * handleEvent turns CaptureResult events into those payloads. onRangeChanged carries out a move as
 * a chain of neighbouring swaps that leave each position's file name in place. Outward events such
 * as ImageRefresh and ImageMoveBlocked go to the onEvent lambda.
 */
package app.customize.image

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSCardView
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.checkbox.MaterialCheckBox
import app.ui2.StateRestoringAdapter
import app.touch.StepCallback
import app.binding.ListItemProductCustomizeImageBinding
import app.helper.ViewFinder
import app.torvitra.TorviTraImageModel
import camerastates.CaptureResult
import java.util.Collections

class CustomizeImageAdapter(
    val selectable: Boolean,
    val onEvent: (Any?) -> Unit,
) : StateRestoringAdapter(), StepCallback {

    /**
     * Every position passed to a notify call or read by a holder indexes into this list, so each
     * edit to it needs a matching notify call.
     */
    val items = ArrayList<TorviTraImageModel>()

    val diffCallback = ItemDiffCallback(0, emptyList(), emptyList())

    fun handleEvent(event: CaptureResult) {
        // Only the four listed event types act; any other CaptureResult matches no branch and does
        // nothing.
        when (event) {
            is UpdateItemState -> notifyItemRangeChanged(0, items.size, "UPDATE_IMAGE_STATE")
            is UpdateFirstItemVisibility -> notifyItemChanged(0, "FIRST_ITEM_SELECTION_VISIBILITY")
            is UpdateAllItemSelection -> {
                // Writes the flag into every model before the rebind, so each holder's
                // SELECT_ALL_IMAGES branch reads the new value.
                items.map { it.moveable = event.isChecked }
                notifyItemRangeChanged(0, items.size, "SELECT_ALL_IMAGES")
            }
            is UpdateTitle -> notifyItemChanged(event.position, "UPDATE_TITLE")
        }
    }

    /** Sets every image's moveable (selection) flag, as the select-all event does. */
    fun setAllImagesMoveable(moveable: Boolean) = handleEvent(UpdateAllItemSelection(moveable))

    override fun getItemCount() = items.size

    /**
     * Inflates the row and looks up each required child in turn. missingId always holds the ID
     * being looked up. When a lookup returns null, control drops out of the nested ifs and the
     * thrown message names that view.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_product_customize_image, parent, false)
        var missingId = R.id.checkbox
        val checkbox = ViewFinder.findChildById(R.id.checkbox, view) as MaterialCheckBox?
        if (checkbox != null) {
            missingId = R.id.customize_btn_delete
            val deleteButton = ViewFinder.findChildById(R.id.customize_btn_delete, view) as CSTextView?
            if (deleteButton != null) {
                missingId = R.id.customize_btn_edit
                val editButton = ViewFinder.findChildById(R.id.customize_btn_edit, view) as CSTextView?
                if (editButton != null) {
                    missingId = R.id.customize_btn_movable
                    val movableButton = ViewFinder.findChildById(R.id.customize_btn_movable, view) as AppCompatImageView?
                    if (movableButton != null) {
                        missingId = R.id.customize_image
                        val image = ViewFinder.findChildById(R.id.customize_image, view) as ImageView?
                        if (image != null) {
                            missingId = R.id.customize_tv_error
                            val errorText = ViewFinder.findChildById(R.id.customize_tv_error, view) as TextView?
                            if (errorText != null) {
                                missingId = R.id.customize_tv_name
                                val nameText = ViewFinder.findChildById(R.id.customize_tv_name, view) as TextView?
                                if (nameText != null) {
                                    // The layout root must be a LinearLayout; any other root
                                    // throws ClassCastException here.
                                    val root = view as LinearLayout
                                    missingId = R.id.top_image_area
                                    val topImageArea = ViewFinder.findChildById(R.id.top_image_area, view) as CSCardView?
                                    if (topImageArea != null) {
                                        val binding = ListItemProductCustomizeImageBinding(
                                            root,
                                            checkbox,
                                            deleteButton,
                                            editButton,
                                            movableButton,
                                            image,
                                            errorText,
                                            nameText,
                                            topImageArea,
                                        )
                                        return CustomizeImageViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A full bind reads the model at this position from items; the cast expects a holder built
        // by createViewHolder.
        holder as CustomizeImageViewHolder
        holder.bindData(items[position])
    }

    override fun onFirstAction() {
        onEvent(ImageMoveBlocked)
    }

    /**
     * Moves the item one step at a time. For example, moving from 1 to 3 swaps (1,2) and then
     * (2,3), so each item in between shifts by one. It returns false after notifying the move and
     * sending ImageRefresh.
     */
    override fun onRangeChanged(fromPosition: Int, toPosition: Int): Boolean {
        // Example, 3 to 1: the else branch swaps (3,2) and then (2,1), so items 1 and 2 move to 2
        // and 3. When from equals to, the else range is empty, yet the move is still notified.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition)
                items.swapItems(i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1)
                items.swapItems(i, i - 1)
        }
        // One notifyItemMoved covers the whole range because the list has already reached its
        // final order.
        notifyItemMoved(fromPosition, toPosition)
        onEvent(ImageRefresh)

        return false
    }

    // Swaps two neighbouring images; the file names stay with their positions.
    fun ArrayList<TorviTraImageModel>.swapItems(fromPosition: Int, toPosition: Int) {
        // Example: position 0 holds A named a and position 1 holds B named b. After the swap, B is
        // at 0 renamed a, and A is at 1 renamed b.
        val fromName = this[fromPosition].fileName
        val toName = this[toPosition].fileName

        Collections.swap(this, fromPosition, toPosition)

        this[toPosition].fileName = toName
        this[fromPosition].fileName = fromName

        // Both positions now show a different model, so each gets an UPDATE_TITLE rebind of its
        // subtitle.
        handleEvent(UpdateTitle(fromPosition))
        handleEvent(UpdateTitle(toPosition))
    }
}
