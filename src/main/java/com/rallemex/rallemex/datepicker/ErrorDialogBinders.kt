package com.rallemex.rallemex.datepicker

import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerViewModel2.ErrorUIState

/**
 * The date picker's warning dialog: the selection cannot be delivered as chosen; continuing
 * submits it again with the screen's stored flags, giving up keeps the picker open.
 */
fun CSMaterialAlertDialogBuilder.bind(state: ErrorUIState.Dialog, fragment: DatePickerFragment) {
    setMessage(R.string.datepicker_warning)
    setPositiveButton(R.string.go_on) { _, _ -> fragment.submitSelection(false, false) }
    setNegativeButton(R.string.warning_give_up, null)
}

/** A check message without text: its title alone, with an okay button. */
fun CSMaterialAlertDialogBuilder.bind(state: ErrorUIState.Message) {
    setTitle(state.title.orEmpty())
    setPositiveButton(R.string.warning_okay, null)
}
