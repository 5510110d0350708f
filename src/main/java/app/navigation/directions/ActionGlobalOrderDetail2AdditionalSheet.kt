/*
 * Gathers a title resource-style Int and three optional values for the orderDetail2AdditionalSheet
 * action. The two arrays go into the Bundle as Parcelable arrays. personalize is stored as
 * Parcelable or Serializable depending on its class, and nulls pass through as null entries.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.Personalize
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalOrderDetail2AdditionalSheet(
  val title: Int,
  val extraItemList: Array<ExtraItem>?,
  val personalize: Personalize?,
  val buttonList: Array<ButtonAttributes>?
) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // putParcelableArray accepts null, so a missing list is stored as a null value under its key.
    _args.putParcelableArray("extraItemList", this.extraItemList)
    // There is no else branch here. If Personalize implements neither interface, nothing throws
    // and the "personalize" key is simply absent from the Bundle.
    if (Parcelable::class.java.isAssignableFrom(Personalize::class.java)) {
      _args.putParcelable("personalize", this.personalize as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Personalize::class.java)) {
      _args.putSerializable("personalize", this.personalize as Serializable?)
    }
    // title is a plain Int and always gets written.
    _args.putInt("title", this.title)
    _args.putParcelableArray("buttonList", this.buttonList)
    return _args
  }

  override val actionId: Int get() = R.id.action_global_orderDetail2AdditionalSheet

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalOrderDetail2AdditionalSheet) return false
    if (this.title != other.title) return false
    if (this.extraItemList != other.extraItemList) return false
    if (this.personalize != other.personalize) return false
    if (this.buttonList != other.buttonList) return false
    return true
  }

  /**
   * The hash starts from title itself. For example, title 5 with all three optional fields null
   * gives ((5*31)*31)*31 = 148955.
   */
  override fun hashCode(): Int {
    var result = title
    result = 31 * result + (extraItemList?.let { java.util.Arrays.hashCode(it) } ?: 0)
    result = 31 * result + (personalize?.hashCode() ?: 0)
    result = 31 * result + (buttonList?.let { java.util.Arrays.hashCode(it) } ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionGlobalOrderDetail2AdditionalSheet(title=$title, extraItemList=${java.util.Arrays.toString(extraItemList)}, personalize=$personalize, buttonList=${java.util.Arrays.toString(buttonList)})"
  }
}
