package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.PopUpModal
import java.io.Serializable
import app.navigation.BasketItem

/**
 * Action to the order summary sheet. It carries one non-null PopUpModal under the "data" key.
 */
class ActionGlobalOrderSummarySheet(val `data`: PopUpModal) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // Parcelable is tried before Serializable. A PopUpModal with neither makes getArguments throw
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(PopUpModal::class.java)) {
      _args.putParcelable("data", this.`data`)
    } else if (Serializable::class.java.isAssignableFrom(PopUpModal::class.java)) {
      _args.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(PopUpModal::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_order_summary_sheet

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalOrderSummarySheet) return false
    if (this.`data` != other.`data`) return false
    return true
  }

  override fun hashCode(): Int {
    var result = `data`.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalOrderSummarySheet(data=${`data`})"
  }
}
