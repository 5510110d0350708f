/*
 * Builds arguments for R.id.action_global_reminderDetailFragment: two flags plus an optional
 * ReminderModel under "reminder".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReminderModel
import java.io.Serializable

data class ActionGlobalReminderDetailFragment(
	val isUpdate: Boolean,
	val reminder: ReminderModel?,
	val isFromOrder: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.action_global_reminderDetailFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isUpdate", this.isUpdate)
      if (Parcelable::class.java.isAssignableFrom(ReminderModel::class.java)) {
        // A null reminder is stored as a null entry; if ReminderModel implemented neither
        // interface, no "reminder" key would be written and no exception raised.
        result.putParcelable("reminder", this.reminder)
      } else if (Serializable::class.java.isAssignableFrom(ReminderModel::class.java)) {
        result.putSerializable("reminder", this.reminder as Serializable?)
      }
      result.putBoolean("isFromOrder", this.isFromOrder)
      return result
    }
}
