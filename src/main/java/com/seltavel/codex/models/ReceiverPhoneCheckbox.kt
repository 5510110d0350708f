/*
 * Immutable holder for a checkbox's checked state, country IDs and label.
 */
package com.seltavel.codex.models

data class ReceiverPhoneCheckbox(
    private val isChecked: Boolean?,
    private val receiverPhoneCountryIds: MutableList<Int>?,
    private val text: String?
)
