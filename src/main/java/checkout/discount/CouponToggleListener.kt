package checkout.discount

import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet

/**
 * Click listener of the discount sheet: action 0 toggles the coupon code group,
 * any other action calls the sheet's validator.
 */
class CouponToggleListener(val sheet: DiscountSheet, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The action is fixed when the listener is built, so one instance always takes the same
        // branch. Only 0 toggles; every other value, negatives included, validates.
        when (action) {
            0 -> with(sheet) {
                // for coupon toggle
                binding.couponCodeText.let { view ->
                    binding.couponCodeGroup.visibility.let { visibility ->
                        View.VISIBLE == visibility
                    }.let {
                        // toggle the group's visibility
                        binding.couponCodeGroup.visibility = if (it) View.GONE else View.VISIBLE

                        // if user hide the group that means we should change the icon to dropdown icon
                        //  when we toggle it (show) if that situation we should change the dropdown icon to up icon
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            if (it) R.drawable.vc_arrow_down else R.drawable.vc_arrow_up,
                            0
                        )
                    }
                }
            }

            else -> with(sheet) {
                // Runs for every action except 0.
                validator.value.validate()
            }
        }
    }
}
