/*
 * Turns Notification2 items into list rows. Each new row is inflated from notifications_row, every
 * child it needs is looked up and checked, and the found views are wrapped in a
 * ProductCardBinding. The view holder gets this adapter along with the binding and calls back into
 * the three click lambdas passed to the constructor. Item changes are diffed by a single shared
 * CityItemDiffCallback held in the companion object.
 */
package ui.notifications

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductCardBinding
import app.city.list.CityItemDiffCallback
import app.model6.Notification2
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.helper.ViewFinder

/**
 * RecyclerView adapter for the notification list.
 */
class NotificationAdapter(
    val onItemClick: (Notification2) -> Unit,
    val onCopyClick: (Notification2) -> Unit,
    val onDeleteClick: (Notification2) -> Unit,
    // The shared diff compares rows of any type, so it serves this list of notifications too.
) : app.ui2.StateRestoringListAdapter<Notification2>(
    @Suppress("UNCHECKED_CAST") (DIFF_CALLBACK as DiffUtil.ItemCallback<Notification2>)
) {

    /**
     * Returns a holder only when all ten ids resolve; the first missing one ends the chain and
     * falls through to the exception below.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // still passed so the row's layout params are resolved against it.
        val view = inflater.inflate(R.layout.notifications_row, parent, false)
        // Every required child is looked up in turn; the id being looked up is reported when one is missing
        var missingId = R.id.notif_card
        val card = ViewFinder.findChildView(R.id.notif_card, view) as MaterialCardView?
        if (card != null) {
            missingId = R.id.notification_row_btn_copy
            val copyButton = ViewFinder.findChildView(R.id.notification_row_btn_copy, view) as MaterialButton?
            if (copyButton != null) {
                missingId = R.id.notification_row_btn_delete
                val deleteButton = ViewFinder.findChildView(R.id.notification_row_btn_delete, view) as MaterialButton?
                if (deleteButton != null) {
                    missingId = R.id.notification_row_btn_start
                    val startButton = ViewFinder.findChildView(R.id.notification_row_btn_start, view) as MaterialButton?
                    if (startButton != null) {
                        missingId = R.id.notification_row_tv_detail
                        val detailText = ViewFinder.findChildView(R.id.notification_row_tv_detail, view) as TextView?
                        if (detailText != null) {
                            missingId = R.id.notifications_row_header
                            // The header FrameLayout is only checked for presence and is not
                            // passed into the binding.
                            if (ViewFinder.findChildView(R.id.notifications_row_header, view) as FrameLayout? != null) {
                                missingId = R.id.notifications_row_header_date_tv
                                val dateText =
                                    ViewFinder.findChildView(R.id.notifications_row_header_date_tv, view) as TextView?
                                if (dateText != null) {
                                    missingId = R.id.notifications_row_header_title_tv
                                    val titleText =
                                        ViewFinder.findChildView(R.id.notifications_row_header_title_tv, view) as TextView?
                                    if (titleText != null) {
                                        missingId = R.id.notifications_row_iv
                                        val image =
                                            ViewFinder.findChildView(R.id.notifications_row_iv, view) as NetworkImageView?
                                        if (image != null) {
                                            missingId = R.id.notifications_row_ll
                                            // Like the header, this LinearLayout must exist but is
                                            // not kept.
                                            if (ViewFinder.findChildView(R.id.notifications_row_ll, view) as LinearLayout? != null) {
                                                // The inflated root itself must be a FrameLayout, or
                                                // this cast throws ClassCastException.
                                                val binding = ProductCardBinding(
                                                    view as FrameLayout, card, copyButton, deleteButton, startButton,
                                                    detailText, dateText, titleText, image
                                                )
                                                // The holder keeps this adapter to reach
                                                // onItemClick, onCopyClick and onDeleteClick when
                                                // its views are tapped.
                                                return NotificationViewHolder(this, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name. With no copy button, for
        // example, missingId still holds notification_row_btn_copy and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as NotificationViewHolder
        // A null item returns early without binding, so the holder keeps whatever it showed
        // before.
        val notification = getItem(position) ?: return
        holder.bindData(notification)
    }

    companion object {
        /**
         * One instance is shared by every adapter; the constructor above casts it to the
         * notification item type.
         */
        val DIFF_CALLBACK = CityItemDiffCallback(3)
    }
}
