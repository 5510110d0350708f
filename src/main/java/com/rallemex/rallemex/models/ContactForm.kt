/*
 * Form row with empty-string defaults and a fixed uniqueId of -99.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep

@Keep
data class ContactForm(
    val name: String = "",
    val email: String = ""
) : ContactAdapterModel(-99)
