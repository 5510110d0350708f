/*
 * Builds a Binding from a fragment's view; requireView throws unless that view exists.
 */
package com.rallemex.rallemex.torvitra.dialog

import androidx.fragment.app.Fragment

import unnamed.Binding

object FragmentBindingFactory: (Fragment) -> Binding {
    override fun invoke(fragment: Fragment): Binding {
        return Binding.bind(fragment.requireView())
    }
}
