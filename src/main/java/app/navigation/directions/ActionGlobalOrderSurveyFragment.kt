/*
 * Passes two optional strings, p1 and p2, to the orderSurveyFragment action under keys with the
 * same names.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

class ActionGlobalOrderSurveyFragment(val p1: String?, val p2: String?) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // A null value is still written, as a null entry.
    _args.putString("p1", this.p1)
    _args.putString("p2", this.p2)
    return _args
  }

  override val actionId: Int get() = R.id.action_global_orderSurveyFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalOrderSurveyFragment) return false
    if (this.p1 != other.p1) return false
    if (this.p2 != other.p2) return false
    return true
  }

  /**
   * A null string hashes to 0. For example, p1 null with p2 "a" (hash 97) gives 31*0+97 = 97.
   */
  override fun hashCode(): Int {
    var result = p1.hashCode()
    result = 31 * result + p2.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalOrderSurveyFragment(p1=$p1, p2=$p2)"
  }
}
