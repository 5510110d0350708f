/*
 * Turns a list of MessagesModel entries into chat rows for a RecyclerView. getItemViewType picks a
 * layout resource id from the message's type and its first attachment. That id is also the view
 * type, so createViewHolder gets it back, inflates the same layout and wraps the child views it
 * finds in a binding and a holder. Each branch checks its required children and throws a
 * NullPointerException naming the first missing id. onBindViewHolder then hands the item at the
 * position to the holder's bindItem.
 */
package app.solrorex

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.binding.TooltipHeaderBinding
import app.binding.CheckedRowBinding
import app.binding.DateRowBinding
import app.binding.ProductWidgetRecyclerBinding
import app.helper.ViewFinder
import app.holders.MessageViewHolder
import app.model6.MessagesModel
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SenderType
import com.rallemex.corev2.widget.NetworkImageView

/**
 * Rows are diffed by the ItemDiffCallback instance, cast without a check to an ItemCallback of
 * MessagesModel, so that callback must accept MessagesModel items at runtime. showWarning and
 * clickHandler are public vals, so holders given this adapter can read them.
 */
class SellerAskAdapter(val showWarning: Boolean, val clickHandler: (ClickEvent) -> Unit) : StateRestoringListAdapter<MessagesModel>(@Suppress("UNCHECKED_CAST") (ItemDiffCallback(8) as DiffUtil.ItemCallback<MessagesModel>)) {

    /**
     * View types here are layout resource ids from getItemViewType, so each branch inflates
     * exactly the layout it matched. Rows are inflated with attachToRoot false because
     * RecyclerView attaches them itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.ask_to_seller_branch_file_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_branch_file_row, parent, false)
                // The layout's root must be a LinearLayout; any other root fails here with
                // ClassCastException, before any child lookup.
                val layout = view as LinearLayout
                val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.date))
                // The branch file and video rows are built the same way and differ only in the
                // layout and in the numeric arguments to DateRowBinding and MessageViewHolder.
                MessageViewHolder(this, DateRowBinding(layout, date, 0), 1)
            }
            R.layout.ask_to_seller_branch_image_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_branch_image_row, parent, false)
                val layout = view as LinearLayout
                // missingId starts at the last id checked, so when date is found and only rv is
                // missing, the message already names rv. It is overwritten only when date itself
                // is missing.
                var missingId = R.id.rv
                val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                if (date != null) {
                    val recyclerView = ViewFinder.findOrNull<RecyclerView>(R.id.rv, view)
                    if (recyclerView != null) {
                        return MessageViewHolder(this, ProductWidgetRecyclerBinding(layout, date, recyclerView))
                    }
                } else {
                    missingId = R.id.date
                }
                // Reached only after a failed lookup, because a successful build returns from
                // inside the checks.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.ask_to_seller_branch_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_branch_row, parent, false)
                // missingId moves forward as each lookup passes, date first and then
                // txt_branch_message, so the exception names the first view not found.
                var missingId = R.id.date
                val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                if (date != null) {
                    missingId = R.id.txt_branch_message
                    val message = ViewFinder.findOrNull<TextView>(R.id.txt_branch_message, view)
                    if (message != null) {
                        // The root cast happens only after both children are found, so a missing
                        // child reports its id rather than a cast failure.
                        val layout = view as LinearLayout
                        // The branch text row is the one case built with ItemBinder instead of a
                        // MessageViewHolder.
                        return ItemBinder(TooltipHeaderBinding(layout, date, message, 0), 0)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.ask_to_seller_branch_video_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_branch_video_row, parent, false)
                val layout = view as LinearLayout
                val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.date))
                MessageViewHolder(this, DateRowBinding(layout, date, 1), 3)
            }
            R.layout.ask_to_seller_customer_file_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_customer_file_row, parent, false)
                // The content LinearLayout must exist but is not passed on; its lookup only gates
                // the build. missingId defaults to image_check, the last required view, and is
                // replaced by content or date when an earlier lookup fails.
                var missingId = R.id.image_check
                if (ViewFinder.findOrNull<LinearLayout>(R.id.content, view) != null) {
                    val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                    if (date != null) {
                        val check = ViewFinder.findOrNull<AppCompatImageView>(R.id.image_check, view)
                        if (check != null) {
                            // Customer rows need a RelativeLayout root, while branch rows need a
                            // LinearLayout.
                            val layout = view as RelativeLayout
                            return MessageViewHolder(this, CheckedRowBinding(layout, date, check, 0), 4)
                        }
                    } else {
                        missingId = R.id.date
                    }
                } else {
                    missingId = R.id.content
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.ask_to_seller_customer_image_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_customer_image_row, parent, false)
                // Four lookups must pass here: content, date, image_check and rv. The default
                // covers a missing rv.
                var missingId = R.id.rv
                if (ViewFinder.findOrNull<LinearLayout>(R.id.content, view) != null) {
                    val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                    if (date != null) {
                        val check = ViewFinder.findOrNull<AppCompatImageView>(R.id.image_check, view)
                        if (check != null) {
                            val recyclerView = ViewFinder.findOrNull<RecyclerView>(R.id.rv, view)
                            if (recyclerView != null) {
                                val layout = view as RelativeLayout
                                // Only the customer image row uses SellerAskViewHolder. That
                                // holder reads this adapter's showWarning and passes clickHandler
                                // to its attachment list. The date goes in as a plain View, so the
                                // holder's text is the first view, its list the second and its check
                                // the third (a TextView argument picks the thirdView-first overload).
                                return SellerAskViewHolder(this, MultiViewHolder(layout, date as View, check, recyclerView, 1))
                            }
                        } else {
                            missingId = R.id.image_check
                        }
                    } else {
                        missingId = R.id.date
                    }
                } else {
                    missingId = R.id.content
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.ask_to_seller_customer_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_customer_row, parent, false)
                // The customer text row checks content, customer_tv_message, date and image_check
                // in that order. The default id applies only when the last lookup fails.
                var missingId = R.id.image_check
                if (ViewFinder.findOrNull<LinearLayout>(R.id.content, view) != null) {
                    val message = ViewFinder.findOrNull<TextView>(R.id.customer_tv_message, view)
                    if (message != null) {
                        val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                        if (date != null) {
                            val check = ViewFinder.findOrNull<AppCompatImageView>(R.id.image_check, view)
                            if (check != null) {
                                val layout = view as RelativeLayout
                                // Unlike the customer image row, the message TextView goes first
                                // here and the date second.
                                return MessageViewHolder(this, MultiViewHolder(layout, message, date, check, 2), 7)
                            }
                        } else {
                            missingId = R.id.date
                        }
                    } else {
                        missingId = R.id.customer_tv_message
                    }
                } else {
                    missingId = R.id.content
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.ask_to_seller_customer_video_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_customer_video_row, parent, false)
                // Same checks as the customer file row; only the layout and the numeric arguments
                // differ.
                var missingId = R.id.image_check
                if (ViewFinder.findOrNull<LinearLayout>(R.id.content, view) != null) {
                    val date = ViewFinder.findOrNull<TextView>(R.id.date, view)
                    if (date != null) {
                        val check = ViewFinder.findOrNull<AppCompatImageView>(R.id.image_check, view)
                        if (check != null) {
                            val layout = view as RelativeLayout
                            return MessageViewHolder(this, CheckedRowBinding(layout, date, check, 1), 6)
                        }
                    } else {
                        missingId = R.id.date
                    }
                } else {
                    missingId = R.id.content
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.ask_to_seller_warning_row -> {
                val view = inflater.inflate(R.layout.ask_to_seller_warning_row, parent, false)
                // The warning row needs a NetworkImageView at image and a TextView at infoText.
                // missingId moves to infoText once the image is found.
                var missingId = R.id.image
                val image = ViewFinder.findOrNull<NetworkImageView>(R.id.image, view)
                if (image != null) {
                    missingId = R.id.infoText
                    val infoText = ViewFinder.findOrNull<TextView>(R.id.infoText, view)
                    if (infoText != null) {
                        val layout = view as LinearLayout
                        // The root layout is passed twice, as the binding root and again as its
                        // third view.
                        return MessageViewHolder(this, MultiViewHolder(layout, image, infoText, layout, 3), 8)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> createEmptyHolder(parent.context)
        }
    }

    /**
     * createViewHolder's return type makes every holder a BaseViewHolder, so this cast holds. The
     * row receives the MessagesModel at this position in currentList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(currentList[position])
    }

    /**
     * Returns a layout id, not a small index. Type 1 gives customer rows, type 2 gives branch
     * rows, and any other type gives the warning row whatever its files. For example, type 2 with
     * files [FILE] gives the branch file row, type 1 with no files gives the customer text row,
     * and type 5 gives the warning row.
     */
    override fun getItemViewType(position: Int): Int {
        val itemViewType = when (currentList[position].type) {
            1 -> {
                // A null files list counts the same as an empty one.
                val itemHasAttachmentData = !currentList[position].files.isNullOrEmpty()
                when {
                    itemHasAttachmentData -> {
                        // Only the first attachment decides. FILE and VIDEO get their own rows.
                        // Any other type, or a null type, falls to the image row. For
                        // example, attachments [VIDEO, FILE] render as a video row.
                        when (currentList[position].files?.get(0)?.type) {
                            SenderType.FILE.value -> {
                                R.layout.ask_to_seller_customer_file_row
                            }
                            SenderType.VIDEO.value -> {
                                R.layout.ask_to_seller_customer_video_row
                            }
                            else -> {
                                R.layout.ask_to_seller_customer_image_row
                            }
                        }
                    }
                    else -> {
                        R.layout.ask_to_seller_customer_row
                    }
                }
            }
            // Branch messages follow the same first-attachment rule, with the checks in the
            // opposite order; no files gives the plain branch row.
            2 -> {
                when {
                    currentList[position].files.isNullOrEmpty() -> {
                        R.layout.ask_to_seller_branch_row
                    }
                    else -> {
                        // get(0) runs only after the non-empty check above, so the list has at
                        // least one entry here.
                        when (currentList[position].files?.get(0)?.type) {
                            SenderType.FILE.value -> {
                                R.layout.ask_to_seller_branch_file_row
                            }
                            SenderType.VIDEO.value -> {
                                R.layout.ask_to_seller_branch_video_row
                            }
                            else -> {
                                R.layout.ask_to_seller_branch_image_row
                            }
                        }
                    }
                }
            }
            else -> R.layout.ask_to_seller_warning_row
        }
        return itemViewType
    }

    /** Scrolls [recyclerView] to the last message, e.g. when the keyboard opens over the list. */
    fun setScrollToBottom(recyclerView: RecyclerView) {
        // With no items, the position passed is -1.
        recyclerView.scrollToPosition(itemCount - 1)
    }
}
