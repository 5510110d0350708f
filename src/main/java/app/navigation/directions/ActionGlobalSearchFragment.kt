/*
 * Opens R.id.action_global_searchFragment with an optional keyword under "searchKeyword"; a null
 * keyword is still stored as a null entry.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

data class ActionGlobalSearchFragment(
	val searchKeyword: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_searchFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("searchKeyword", this.searchKeyword)
      return result
    }
}
