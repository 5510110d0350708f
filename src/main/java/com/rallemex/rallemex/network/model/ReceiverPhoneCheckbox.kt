/*
 * Checkbox data: a nullable checked state, a list of country ids and text.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class ReceiverPhoneCheckbox(
    val isChecked: Boolean?,
    val receiverPhoneCountryIds: List<Int>,
    val text: String
)
