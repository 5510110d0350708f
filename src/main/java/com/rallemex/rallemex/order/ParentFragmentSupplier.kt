/*
 * Returns the same Fragment instance it was constructed with, as a () -> Fragment.
 */
package com.rallemex.rallemex.order

import androidx.fragment.app.Fragment

class ParentFragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
