/*
 * Packs an optional title and an optional array of image URL strings into a Bundle for the
 * imageSliderSheet action. Both values go into the Bundle as given.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

class ActionGlobalImageSliderSheet(val title: String?, val imageUrls: Array<String>?) :
    BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // A null array or title is stored as a null entry under its key, not left out.
    _args.putStringArray("imageUrls", this.imageUrls)
    _args.putString("title", this.title)
    return _args
  }

  override val actionId: Int get() = R.id.action_global_imageSliderSheet

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalImageSliderSheet) return false
    if (this.imageUrls != other.imageUrls) return false
    if (this.title != other.title) return false
    return true
  }

  override fun hashCode(): Int {
    // Arrays.hashCode hashes the array's contents and gives 0 for null. With both fields null, the
    // result is 31*0+0 = 0.
    var result = java.util.Arrays.hashCode(imageUrls)
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionGlobalImageSliderSheet(imageUrls=${java.util.Arrays.toString(imageUrls)}, title=$title)"
  }
}
