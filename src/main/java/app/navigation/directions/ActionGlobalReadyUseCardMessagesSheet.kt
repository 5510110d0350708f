/*
 * Passes an optional type string to R.id.action_global_readyUseCardMessagesSheet; a null type is
 * still written, so "type" is present with a null value.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

data class ActionGlobalReadyUseCardMessagesSheet(
	val type: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_readyUseCardMessagesSheet

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("type", this.type)
      return result
    }
}
