/*
 * Ties three view-model states to the fragment's view lifecycle: issues navigate, reminders show a
 * message then run updateAction, and statuses show a message then call clearStatus. Call this only
 * once the fragment's view exists.
 */
package com.rallemex.rallemex.ui.order

import androidx.navigation.fragment.findNavController
import app.lorrovo.viewmodel.LorroVoViewModel
import app.ui.sheet.BaseScreenFragment

fun LorroVoViewModel.register(
    baseFragment: BaseScreenFragment,
    updateAction: () -> Unit
) {
    issueState.observe(baseFragment.viewLifecycleOwner, baseFragment.findNavController()::navigate)
    reminderState.observe(baseFragment.viewLifecycleOwner) {
        baseFragment.showErrorMessage(it)
        updateAction()
    }
    statusState.observe(baseFragment.viewLifecycleOwner) {
        baseFragment.showErrorMessage(it)
        clearStatus()
    }
}
