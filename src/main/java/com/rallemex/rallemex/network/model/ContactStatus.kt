/*
 * Flags for which contact channels are active: chat, form and IVR.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class ContactStatus(
    val liveChat: Boolean,
    val contactForm: Boolean,
    val isIvrActive: Boolean
)
