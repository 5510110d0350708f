/*
 * Forwards one SenderInfoArguments object to R.id.action_global_senderInfoFragment under the
 * "fragmentArgs" key.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import java.io.Serializable

data class ActionGlobalSenderInfoFragment(
	val fragmentArgs: SenderInfoArguments
) : NavDirections {
  public override val actionId: Int = R.id.action_global_senderInfoFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Because the class, not the instance, is tested, the branch taken never changes; a type
      // that is neither Parcelable nor Serializable makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(SenderInfoArguments::class.java)) {
        result.putParcelable("fragmentArgs", this.fragmentArgs)
      } else if (Serializable::class.java.isAssignableFrom(SenderInfoArguments::class.java)) {
        result.putSerializable("fragmentArgs", this.fragmentArgs as Serializable)
      } else {
        throw UnsupportedOperationException(SenderInfoArguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
