/*
 * Returns the host activity's default creation extras, for view models shared with the activity.
 */
package com.rallemex.rallemex

import androidx.lifecycle.viewmodel.CreationExtras
import app.datepicker.HiltFragmentBase

class PreCheckoutFragmentCreationExtras(val fragment: HiltFragmentBase) : () -> CreationExtras {

    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
