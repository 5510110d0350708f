package app.datepicker

import app.types.QuickOrderState

/** The quick delivery option the date picker offers: its label and whether it is chosen. */
data class QuickOrderResult(val text: String, val checked: Boolean) : QuickOrderState()
