/*
 * Flattens the inputs of the payment screen reached by R.id.action_global_paymentFragment into a
 * Bundle: two nullable tokens, the order id, two flags and an optional PaymentTypeItem. It
 * implements BasketItem, overriding actionId and arguments.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.PaymentTypeItem
import java.io.Serializable

data class ActionGlobalPaymentFragment(
	val orderToken: String?,
	val customerToken: String?,
	val orderId: Int,
	val showBilling: Boolean,
	val paymentType: PaymentTypeItem?,
	val useLoyalty: Boolean
) : BasketItem {
  public override val actionId: Int = R.id.action_global_paymentFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("orderToken", this.orderToken)
      result.putString("customerToken", this.customerToken)
      result.putInt("orderId", this.orderId)
      result.putBoolean("showBilling", this.showBilling)
      if (Parcelable::class.java.isAssignableFrom(PaymentTypeItem::class.java)) {
        result.putParcelable("paymentType", this.paymentType)
      } else if (Serializable::class.java.isAssignableFrom(PaymentTypeItem::class.java)) {
        // With no else branch, a PaymentTypeItem that is neither Parcelable nor Serializable
        // leaves "paymentType" out of the Bundle instead of throwing.
        result.putSerializable("paymentType", this.paymentType as Serializable?)
      }
      result.putBoolean("useLoyalty", this.useLoyalty)
      return result
    }
}
