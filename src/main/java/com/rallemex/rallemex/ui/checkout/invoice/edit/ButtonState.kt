package com.rallemex.rallemex.ui.checkout.invoice.edit

import com.google.android.material.button.MaterialButton

/** The save button's states while a save runs: ready, waiting for the answer, saved. */
enum class ButtonState { IDLE, LOADING, SUCCESS }

/** The button takes clicks only when idle, so a running or finished save is not sent again. */
fun MaterialButton.handleFromState(state: ButtonState) {
    isEnabled = state == ButtonState.IDLE
}
