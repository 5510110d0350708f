/*
 * Turns a mixed list of support rows into view holders: getItemViewType maps each row's class to a
 * number, createViewHolder inflates the layout for that number, looks up its required children and
 * wraps them in a binding, and onBindViewHolder hands the row at that position to the holder's
 * bindItem. Diffing goes through SupportItemDiffCallback, which is passed to the
 * StateRestoringListAdapter base. If a required child is not found, createViewHolder throws a
 * NullPointerException naming that child's resource.
 */
package app.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.QuestionAnswerHolder
import app.binding.OrderSurveyBinding
import app.binding.OrderUpdateBinding
import app.binding.SeeAllBinding
import app.binding.TextPairBinding
import app.contact.SupportFragmentCallbackAction
import app.contact.SupportViewModel
import app.lorrovo.viewmodel.LorroVoViewModel
import androidx.recyclerview.widget.RecyclerView
import app.support.SupportItemDiffCallback
import supportitems.SupportCustomerItem
import supportitems.SupportHeader
import supportitems.SupportItem
import supportitems.SupportOrderItem
import supportitems.SupportPromptItem
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton

class SupportListAdapter internal constructor(
        val vm: SupportViewModel,
        val actionVm: LorroVoViewModel,
        internal val handler: SupportFragmentCallbackAction?
) : StateRestoringListAdapter<Any>(SupportItemDiffCallback) {
    /**
     * One view type per supportitems row class. The numbers must match the branches in
     * createViewHolder; 3 (the section header) is handled by its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        // The checks run top to bottom and the first class that matches wins, so a row that is an
        // instance of more than one listed class gets the earlier number. A row of any unlisted
        // class gets 3 and so the section layout.
        return when (currentList[position]) {
            is SupportCustomerItem -> 0
            is SupportPromptItem -> 4
            is SupportOrderItem -> 1
            is SupportItem -> 2
            is SupportHeader -> 3
            else -> 3
        }
    }

    /**
     * Each numbered branch looks up its children one by one, moving missingId forward before each
     * lookup, and returns as soon as the last one is found; falling out of the nested ifs ends at
     * the throw. For example, if email and message are found but name is not, the exception names
     * R.id.name.
     */
    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                // attachToRoot is false because the RecyclerView attaches the holder's view
                // itself; the parent is passed so the layout's own layout params are kept.
                val view = layoutInflater.inflate(R.layout.list_item_contact_message, parent, false)
                // the id of the first required child that could not be found
                var missingId = R.id.email
                val email = ViewFinder.find(R.id.email, view) as CSTextInputEditText?
                if (email != null) {
                    missingId = R.id.message
                    val message = ViewFinder.find(R.id.message, view) as CSTextInputEditText?
                    if (message != null) {
                        missingId = R.id.name
                        val name = ViewFinder.find(R.id.name, view) as CSTextInputEditText?
                        if (name != null) {
                            missingId = R.id.orderId
                            val orderId = ViewFinder.find(R.id.orderId, view) as CSTextInputEditText?
                            if (orderId != null) {
                                missingId = R.id.orderIdParent
                                val orderIdParent = ViewFinder.find(R.id.orderIdParent, view) as CSTextInputLayout?
                                if (orderIdParent != null) {
                                    missingId = R.id.send
                                    val send = ViewFinder.find(R.id.send, view) as MaterialButton?
                                    if (send != null) {
                                        // The layout's root must be a LinearLayout here, or this
                                        // cast throws a ClassCastException.
                                        val binding = QuestionAnswerHolder(view as LinearLayout, email, message, name, orderId, orderIdParent, send)
                                        return MultiViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_active, parent, false)
                var missingId = R.id.image
                val image = ViewFinder.find(R.id.image, view) as NetworkImageView?
                if (image != null) {
                    missingId = R.id.name
                    val name = ViewFinder.find(R.id.name, view) as TextView?
                    if (name != null) {
                        missingId = R.id.orderNumber
                        val orderNumber = ViewFinder.find(R.id.orderNumber, view) as TextView?
                        if (orderNumber != null) {
                            missingId = R.id.status
                            val status = ViewFinder.find(R.id.status, view) as TextView?
                            if (status != null) {
                                val binding = OrderSurveyBinding(view as LinearLayout, image, name, orderNumber, status)
                                return OrderItemViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = layoutInflater.inflate(R.layout.list_item_support_subject, parent, false)
                var missingId = R.id.arrow
                // The arrow has to be present, but it is not kept or passed to the binding.
                if (ViewFinder.find(R.id.arrow, view) as ImageView? != null) {
                    missingId = R.id.icon
                    val icon = ViewFinder.find(R.id.icon, view) as NetworkImageView?
                    if (icon != null) {
                        missingId = R.id.title
                        val title = ViewFinder.find(R.id.title, view) as TextView?
                        if (title != null) {
                            // Only the title (extraView) and the icon (secondaryView) are kept for binding.
                            val binding = OrderUpdateBinding(view as FrameLayout, title, icon, 10)
                            return MultiViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val view = layoutInflater.inflate(R.layout.list_item_vivr_live_chat, parent, false)
                var missingId = R.id.ivr
                // As with the arrow above, the ivr button is only checked for presence; just the
                // inner layout goes into SeeAllBinding.
                if (ViewFinder.find(R.id.ivr, view) as MaterialButton? != null) {
                    missingId = R.id.layout
                    val layout = ViewFinder.find(R.id.layout, view) as LinearLayout?
                    if (layout != null) {
                        val binding = SeeAllBinding(18, view as FrameLayout, layout)
                        return MultiViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = layoutInflater.inflate(R.layout.list_item_support_section, parent, false)
                // A null root ends here with a NullPointerException whose message is just
                // "rootView".
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The section layout's root is itself the TextView, so it is passed both as the
                // root and as the text view of the pair binding.
                val textView = view as TextView
                // The let block's result is the last expression of this branch, so it becomes the
                // holder that createViewHolder returns.
                TextPairBinding(textView, textView, 6).let {
                    OrderItemViewHolder(it)
                }
            }
        }
    }

    /**
     * Every holder this adapter creates is a BaseViewHolder, so the cast holds for them; the row
     * is read from currentList at the same position getItemViewType used.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as BaseViewHolder
        val item = currentList[position]
        holder.bindItem(item)
    }

}
