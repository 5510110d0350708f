/*
 * Binds the generated layout binding to the fragment's root view; requireView throws before that
 * view exists.
 */
package com.rallemex.rallemex.order

import androidx.fragment.app.Fragment
import unnamed.OrderRefundFragmentBinding

internal class ViewBindingFactory : (Fragment) -> OrderRefundFragmentBinding {
    override fun invoke(fragment: Fragment): OrderRefundFragmentBinding = OrderRefundFragmentBinding.bind(fragment.requireView())
}
