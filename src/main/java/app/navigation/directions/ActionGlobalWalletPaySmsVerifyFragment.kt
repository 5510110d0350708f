/*
 * Passes an SmsVerification to the wallet pay SMS verify destination. It is stored under the key
 * smsVerification in a Bundle that is rebuilt on every read of arguments. Its storage form follows
 * whichever of Parcelable or Serializable its class implements, and Parcelable is checked first.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.payment.states.SmsVerification
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalWalletPaySmsVerifyFragment(
    val smsVerification: SmsVerification
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(SmsVerification::class.java)) {
            putParcelable("smsVerification", smsVerification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SmsVerification::class.java)) {
            putSerializable("smsVerification", smsVerification as Serializable?)
        } else {
            // There is no other encoding to fall back on, so an SmsVerification of neither kind
            // makes every read of arguments throw.
            throw UnsupportedOperationException(
                SmsVerification::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
    override val actionId: Int get() = R.id.action_global_walletPaySmsVerifyFragment
}
