/*
 * Supplies R.id.action_global_reminderProductsSheet with a required subtitle, an optional order
 * product token and a flag; Bundle lookups are by key, so writing them in a different order from
 * the constructor has no effect.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

data class ActionGlobalReminderProductsSheet(
	val subTitle: String,
	val orderProductToken: String?,
	val canAdd: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.action_global_reminderProductsSheet

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("orderProductToken", this.orderProductToken)
      result.putBoolean("canAdd", this.canAdd)
      result.putString("subTitle", this.subTitle)
      return result
    }
}
