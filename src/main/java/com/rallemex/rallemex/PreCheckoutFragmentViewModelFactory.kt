/*
 * Returns the host activity's default view model factory, for view models created in its scope.
 */
package com.rallemex.rallemex

import androidx.lifecycle.ViewModelProvider
import app.datepicker.HiltFragmentBase

class PreCheckoutFragmentViewModelFactory(val fragment: HiltFragmentBase) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
