/*
 * Hands two nullable card-registration states to R.id.action_global_saveCardInfoFragment, each
 * under its own key. Both keys are written on every read, one holding null whenever its property
 * is null.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCardAfterAddBalance
import java.io.Serializable

data class ActionGlobalSaveCardInfoFragment(
	val registerCard: RegisterCard?,
	val registerCardForAddBalance: RegisterCardAfterAddBalance?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_saveCardInfoFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Even when registerCard is null, an unsupported RegisterCard type still throws, because the
      // check is on the class, not the value.
      if (Parcelable::class.java.isAssignableFrom(RegisterCard::class.java)) {
        result.putParcelable("registerCard", this.registerCard)
      } else if (Serializable::class.java.isAssignableFrom(RegisterCard::class.java)) {
        result.putSerializable("registerCard", this.registerCard as Serializable?)
      } else {
        throw UnsupportedOperationException(RegisterCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(RegisterCardAfterAddBalance::class.java)) {
        result.putParcelable("registerCardForAddBalance", this.registerCardForAddBalance)
      } else if (Serializable::class.java.isAssignableFrom(RegisterCardAfterAddBalance::class.java)) {
        // The nullable cast keeps a null registerCardForAddBalance from failing here; the Bundle
        // stores it as a null entry.
        result.putSerializable("registerCardForAddBalance", this.registerCardForAddBalance as
            Serializable?)
      } else {
        // Reached after "registerCard" was already written, but that partly filled Bundle is
        // dropped along with the exception.
        throw UnsupportedOperationException(RegisterCardAfterAddBalance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
