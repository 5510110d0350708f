/*
 * Describes a complaint popup as a title, a message and its list of buttons.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ComplaintPopup(
    val title: String,

    val message: String,

    val buttons: List<ComplaintPopupButtons>
)
