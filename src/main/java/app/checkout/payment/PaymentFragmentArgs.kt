/*
 * Holds the payment screen's navigation arguments and rebuilds them from a Bundle. Each key is
 * looked up by its property name, and each absent key falls back to the same default the
 * constructor declares.
 */
package app.checkout.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.PaymentTypeItem
import java.io.Serializable

/**
 * The defaults here must stay in step with the fallbacks in fromBundle: null tokens and
 * paymentType, orderId 0, showBilling true, useLoyalty false.
 */
public data class PaymentFragmentArgs(
  public val orderToken: String? = null,
  public val customerToken: String? = null,
  public val orderId: Int = 0,
  public val showBilling: Boolean = true,
  public val paymentType: PaymentTypeItem? = null,
  public val useLoyalty: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
      // The bundle's class loader is set so that a Parcelable paymentType can be unmarshalled with
      // this app's classes.
      bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
      val __orderToken : String?
      if (bundle.containsKey("orderToken")) {
        // A key that is present with a null value also gives null.
        __orderToken = bundle.getString("orderToken")
      } else {
        __orderToken = null
      }
      val __customerToken : String?
      if (bundle.containsKey("customerToken")) {
        __customerToken = bundle.getString("customerToken")
      } else {
        __customerToken = null
      }
      val __orderId : Int
      if (bundle.containsKey("orderId")) {
        // The fallback 0 applies only when the key is absent; a key that is present is read with
        // getInt.
        __orderId = bundle.getInt("orderId")
      } else {
        __orderId = 0
      }
      val __showBilling : Boolean
      if (bundle.containsKey("showBilling")) {
        __showBilling = bundle.getBoolean("showBilling")
      } else {
        // Unlike the other flags, billing is shown unless the bundle explicitly holds false.
        __showBilling = true
      }
      val __paymentType : PaymentTypeItem?
      if (bundle.containsKey("paymentType")) {
        // This checks the declared class, not the stored value. If PaymentTypeItem implemented
        // neither interface, any bundle containing the key would throw.
        if (Parcelable::class.java.isAssignableFrom(PaymentTypeItem::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentTypeItem::class.java)) {
          // A present key mapped to null gives a null paymentType.
          __paymentType = bundle.get("paymentType") as PaymentTypeItem?
        } else {
          throw UnsupportedOperationException(PaymentTypeItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __paymentType = null
      }
      val __useLoyalty : Boolean
      if (bundle.containsKey("useLoyalty")) {
        __useLoyalty = bundle.getBoolean("useLoyalty")
      } else {
        __useLoyalty = false
      }
      return PaymentFragmentArgs(__orderToken, __customerToken, __orderId, __showBilling,
          __paymentType, __useLoyalty)
    }
  }
}
