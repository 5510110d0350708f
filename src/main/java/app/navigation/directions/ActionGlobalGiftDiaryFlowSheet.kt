/*
 * Wraps one GiftDiaryFlowParams value as an action. arguments is a getter, so every read builds a
 * fresh Bundle that holds the params under the key "params". Editing a returned Bundle therefore
 * never changes this object.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalGiftDiaryFlowSheet(val params: GiftDiaryFlowParams) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // The type is resolved through class objects at runtime. When both interfaces apply, the
    // Parcelable branch wins. A type with neither makes every arguments read throw.
    if (Parcelable::class.java.isAssignableFrom(GiftDiaryFlowParams::class.java)) {
      _args.putParcelable("params", this.params)
    } else if (Serializable::class.java.isAssignableFrom(GiftDiaryFlowParams::class.java)) {
      _args.putSerializable("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(GiftDiaryFlowParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_giftDiaryFlowSheet

  /**
   * Two actions are equal only when their params are equal. hashCode reuses params.hashCode(), so
   * equal actions hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalGiftDiaryFlowSheet) return false
    if (this.params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    var result = params.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalGiftDiaryFlowSheet(params=$params)"
  }
}
