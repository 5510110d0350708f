/*
 * Sends a slider array and an int position to R.id.action_global_syriNoFragment. As a data class
 * holding an Array, equals and hashCode compare the array by reference, so copies with equal
 * contents are not equal.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SliderAdapterView

data class ActionGlobalSyriNoFragment(
	val slider: Array<SliderAdapterView>,
	val position: Int
) : NavDirections {
  public override val actionId: Int = R.id.action_global_syriNoFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putParcelableArray("slider", this.slider)
      result.putInt("position", this.position)
      return result
    }
}
