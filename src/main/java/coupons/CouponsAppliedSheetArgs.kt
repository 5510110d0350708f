/*
 * Carries the coupon array for the applied-coupons sheet and rebuilds it from a Bundle. Equality,
 * hashing and toString work on the array contents rather than the array reference, so two args
 * holding equal coupons compare equal.
 */
package coupons

import android.os.Bundle

import androidx.navigation.NavArgs

import com.rallemex.rallemex.network.model.CouponModel

data class CouponsAppliedSheetArgs(
    val coupons: Array<CouponModel>,
) : NavArgs  {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsAppliedSheetArgs) return false
        return coupons.contentEquals(other.coupons)
    }

    override fun hashCode(): Int {
        return coupons.contentHashCode()
    }

    override fun toString(): String {
        return "CouponsAppliedSheetArgs(coupons=${coupons.contentToString()})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponsAppliedSheetArgs {
            // The class loader is set before reading so that the bundle can unparcel the
            // CouponModel elements.
            bundle.classLoader = CouponsAppliedSheetArgs::class.java.classLoader
            val __coupons : Array<CouponModel>?
            if (bundle.containsKey("coupons")) {
                __coupons = bundle.getParcelableArray("coupons")?.map {
                    it as CouponModel
                }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"coupons\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"coupons\" is missing and does not have an android:defaultValue")
            }
            return CouponsAppliedSheetArgs(__coupons)
        }
    }
}
