/*
 * Feeds the receiver entries in items into a RecyclerView. Each row inflates
 * list_item_where_to_go, looks up its six required children, wraps them in a
 * ListItemWhereToGoBinding and hands that to a ReceiverGroupViewHolder, which then binds the model
 * at the same position. Row ids come from each receiver's first shopping cart identifier, the same
 * key the view holder uses to group receivers.
 */
package checkout.wheretogo.group

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StateRestoringAdapter
import app.binding.ListItemWhereToGoBinding
import collections.ListUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.shared.views.GroupView
import app.helper.ViewFinder
import app.model6.ReceiverModel

class ReceiverGroupAdapter : StateRestoringAdapter() {

  /**
   * Stable ids are switched on here, before any observer can be attached, and getItemId supplies
   * them.
   */
  init {
    setHasStableIds(true)
  }

  /**
   * Backing list read by position in getItemId and onBindViewHolder, and scanned in full by the
   * view holder when it builds the receiver group.
   */
  val items: ArrayList<ReceiverModel> = ArrayList()

  override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(R.layout.list_item_where_to_go, parent, false)
    // Tracks the id looked up last, so a missing child can be reported by name.
    var missingId = R.id.editGroup
    // Each child is looked up only after the previous one was found, so missingId names the first
    // absent view when the chain falls through to the throw.
    val editGroup = ViewFinder.findChildById(R.id.editGroup, view) as LinearLayout?
    if (editGroup != null) {
      missingId = R.id.error
      val error = ViewFinder.findChildById(R.id.error, view) as TextView?
      if (error != null) {
        missingId = R.id.groupView
        val groupView = ViewFinder.findChildById(R.id.groupView, view) as GroupView?
        if (groupView != null) {
          missingId = R.id.receiverAddress
          val receiverAddress = ViewFinder.findChildById(R.id.receiverAddress, view) as TextView?
          if (receiverAddress != null) {
            missingId = R.id.receiverCompany
            val receiverCompany = ViewFinder.findChildById(R.id.receiverCompany, view) as TextView?
            if (receiverCompany != null) {
              missingId = R.id.receiverNameWithPhone
              val receiverNameWithPhone = ViewFinder.findChildById(R.id.receiverNameWithPhone, view) as TextView?
              if (receiverNameWithPhone != null) {
                // The layout root itself is cast to LinearLayout, so a different root type throws
                // ClassCastException rather than the missing-view error.
                val root = view as LinearLayout
                val binding = ListItemWhereToGoBinding(
                  root,
                  editGroup,
                  error,
                  groupView,
                  receiverAddress,
                  receiverCompany,
                  receiverNameWithPhone
                )
                return ReceiverGroupViewHolder(
                  adapter = this,
                  binding = binding,
                )
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if groupView is absent, missingId is
    // R.id.groupView and its resource name appears in the message.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemId(position: Int): Long {
    // Takes the first cart identifier and widens its hashCode to Long, so an id "A" gives 65. With
    // no list or no first identifier the result is NO_ID, and receivers sharing a first identifier
    // get the same id.
    return items[position].shoppingCartIdentifierList?.let { ListUtils.elementOrNull(0, it) }?.hashCode()?.toLong() ?: RecyclerView.NO_ID
  }

  /**
   * The cast holds because createViewHolder returns a ReceiverGroupViewHolder for every view type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ReceiverGroupViewHolder).bindGroup(items[position])
  }

}
