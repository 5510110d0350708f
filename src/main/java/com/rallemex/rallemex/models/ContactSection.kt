/*
 * Section header row whose title Int also serves as its uniqueId.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep

@Keep
data class ContactSection(val title: Int) : ContactAdapterModel(title)
