/*
 * Returns the host activity's view model store, so the fragment's view models live there.
 */
package com.rallemex.rallemex

import androidx.lifecycle.ViewModelStore
import app.datepicker.HiltFragmentBase

class PreCheckoutFragmentViewModelStore(val fragment: HiltFragmentBase) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
