/*
 * Carries four plain values for R.id.action_global_productQuestionsAndAnswers: the product id, a
 * non-null button label and two flags, each written under a key matching its property name.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

data class ActionGlobalProductQuestionsAndAnswers(
	val productId: Int,
	val buttonText: String,
	val isActive: Boolean,
	val showAddToCart: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.action_global_productQuestionsAndAnswers

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("productId", this.productId)
      result.putString("buttonText", this.buttonText)
      result.putBoolean("isActive", this.isActive)
      result.putBoolean("showAddToCart", this.showAddToCart)
      return result
    }
}
