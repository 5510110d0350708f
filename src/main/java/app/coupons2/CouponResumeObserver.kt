/*
 * Reloads the coupons when the state source's ready flag has changed since the last resume. The
 * boolean box is shared, so its owner seeds the starting value.
 */
package app.coupons2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.rallemex.rallemex.coupon.coupons.CouponsFragment
import kotlin.jvm.internal.Ref
import state.StateSource

class CouponResumeObserver(
    val stateSource: StateSource,
    val lastValue: Ref.BooleanRef,
    val fragment: CouponsFragment
) : LifecycleObserver {
    /**
     * Last false and now true stores true and reloads once; resuming again while true does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val isReady = stateSource.isReady
        if (lastValue.element != isReady) {
            lastValue.element = isReady
            fragment.viewModel.handleAction(ReloadCoupons)
        }
    }
}
