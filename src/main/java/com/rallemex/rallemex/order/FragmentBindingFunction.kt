/*
 * Binds OrderDetailBinding to the fragment's root view. requireView throws IllegalStateException
 * when the fragment has no view.
 */
package com.rallemex.rallemex.order

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import unnamed.OrderDetailBinding

class FragmentBindingFunction : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return OrderDetailBinding.bind(fragment.requireView())
    }
}
